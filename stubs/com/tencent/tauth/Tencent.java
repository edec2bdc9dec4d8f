package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ Connect SDK (not served). A login hands the request to the QQ app, addressed
 * by this stand-in's own action {@link #ACTION_LOGIN}; on a phone without it, it answers at once
 * with an error. The QQ app is not rebuilt: only a test's own answer with a token, passed on to
 * {@link #onActivityResultData}, completes a login.
 */
public class Tencent {

    public static final String ACTION_LOGIN = "com.tencent.tauth.action.LOGIN";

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

    /** The QQ app answers through onActivityResult (request 11101); without it, an error at once. */
    public int login(Activity activity, String scope, IUiListener listener) {
        Intent request = new Intent(ACTION_LOGIN).putExtra("app_id", token.appId).putExtra("scope", scope);
        if (request.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(new UiError(-6, "QQ is not installed", "no QQ app on this phone"));
            return -1;
        }
        activity.startActivityForResult(request, 11101);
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
        if (resultCode == Activity.RESULT_CANCELED) { // the user backed out of the QQ app
            target.onCancel();
            return true;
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
