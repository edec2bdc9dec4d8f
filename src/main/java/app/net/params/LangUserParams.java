/*
 * Map of a user id plus lang, where lang is whatever q.f() returns at construction.
 */
package app.net.params;

import java.util.HashMap;

import b.g.e.q;

public final class LangUserParams extends HashMap<String, Object> {

    public final String userId;

    public LangUserParams(String userId) {
        this.userId = userId;

        put("user_id", this.userId);
        put("lang", q.f());
    }
}
