package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ Connect SDK (not served). The QQ app is not installed here, so a login
 * answers as it does on a phone without it: an error when the result comes back without a
 * token. Only a test's own call to
 * {@link #onActivityResultData} with a token answer completes a login.
 */
public class Tencent {

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
        try {
            token.expireTimeMillis = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            token.expireTimeMillis = 0;
        }
    }

    /** Without the QQ app the SDK's web login answers through onActivityResult (request 11101). */
    public int login(Activity activity, String scope, IUiListener listener) {
        return 0;
    }

    public void logout(Context context) {
        token.openId = null;
        token.accessToken = null;
        token.expireTimeMillis = 0;
    }

    /** Hands the login answer (a JSON token object in "key_response") to the listener. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        IUiListener target = listener;
        if (target == null) {
            return false;
        }
        if (data == null || !data.hasExtra("key_response")) { // no token: as on a phone without QQ
            target.onError(new UiError(-6, "QQ is not installed", "no QQ app on this phone"));
            return true;
        }
        try {
            target.onComplete(new org.json.JSONObject(data.getStringExtra("key_response")));
        } catch (org.json.JSONException e) {
            target.onError(new UiError(-4, "bad response", e.getMessage()));
        }
        return true;
    }
}
