package com.tencent.stat.common;

/**
 * Stand-in for the Tencent MTA statistics SDK's user record (not served).
 */
public class User {

    private final String uid;

    public User(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
