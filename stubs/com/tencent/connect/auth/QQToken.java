package com.tencent.connect.auth;

/** Stand-in for the QQ Connect SDK (not served): the app id, open id and access token. */
public class QQToken {
    public String appId;
    public String openId;
    public String accessToken;
    public long expireTimeMillis;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
