/*
 * Implements the WeChat account. login gets an auth code through WeChatAuth and passes it with
 * appId and the first device argument to q.b. It then stores the session, profile and WeChat
 * tokens from the result. getUserInfo uses the saved tokens to load the WeChat profile into
 * UserManager, refreshing the access token once on AuthFailureException. The static appId must be
 * set before getInstance.
 */
package app.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import e.k.a.event.AuthFailureEvent;
import e.k.a.http.ImageFetcher;
import app.wechat.WeChatAuth;

import b.g.e.q;

import com.fenmedex.app.exception.AuthFailureException;
import com.fenmedex.app.exception.JSONFormatException;

import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatAccount extends Account {

    /**
     * The cached singleton. UserType.getAccountProvider clears it when the configured app id
     * changes, so the next getInstance rebuilds it.
     */
    @SuppressLint("StaticFieldLeak")
    public static WechatAccount instance;

    public final WeChatAuth authProvider;

    public WechatAccount(String appId) {
        // a different app id invalidates the registered auth instance
        if (!appId.equals(WeChatAuth.appId)) {
            WeChatAuth current = WeChatAuth.instance;
            if (current != null) {
                // The old auth object's registration is undone before it is dropped.
                // WeChatAuth.appId is set before getInstance, so the rebuilt instance uses the new
                // id.
                current.api.unregisterApp();
                WeChatAuth.instance = null;
            }
        }
        WeChatAuth.appId = appId;
        this.authProvider = WeChatAuth.getInstance(context);
    }

    public static String appId;

    /**
     * appId must be assigned first, otherwise this throws. Once built, the instance is reused
     * until something sets it to null.
     */
    public static synchronized WechatAccount getInstance() {
        if (appId == null) {
            throw new RuntimeException("\u8bf7\u5148\u8bbe\u7f6eAppId");
        }
        if (instance == null) {
            instance = new WechatAccount(appId);
        }
        return instance;
    }

    /**
     * Parses a response string into a JSONObject and turns malformed text into
     * JSONFormatException. The result then passes through UserInfoMapper.instance.
     */
    public final SingleTransformer<String, JSONObject> jsonParser = s -> s
            .map(t -> {
                try {
                    return new JSONObject(t);
                } catch (JSONException e) {
                    throw new JSONFormatException();
                }
            }).map(UserInfoMapper.instance);

    @Override
    public UserType getAccountType() {
        return UserType.Wechat;
    }

    @Override
    public Single<UserManager> getUserInfo() {
        // refreshToken and openId are read once per call. The access token is read inside defer,
        // so a resubscription after a refresh picks up the newly saved token.
        final String refreshToken = AuthStore.SingletonHolder.instance.prefs.getString("refreshToken", "");
        final String openId = AuthStore.SingletonHolder.instance.prefs.getString("openId", "");
        final AtomicBoolean refreshed = new AtomicBoolean();

        return Single.defer(
                () -> this.fetchUserInfo(AuthStore.SingletonHolder.instance.prefs.getString("accessToken", ""), openId)
        ).map(jsonObject -> {
            // 设置用户信息
            UserManager user = UserManager.getInstance();
            // Each setter and the Gender write fire UserManager's preference listener, so
            // observers may see several updates for one fetch.
            user.setUserName(jsonObject.optString("nickname"));
            int sex = jsonObject.optInt("sex");
            user.preferences.edit().putInt("Gender", sex).apply();
            user.setAvatar(jsonObject.optString("headimgurl"));
            return user;
        }).retryWhen(f -> f.flatMap(e -> {
            // Only the first AuthFailureException leads to a token refresh and save. Any other
            // error, or a second AuthFailureException, is handed back unchanged.
            if (!(e instanceof AuthFailureException) || refreshed.getAndSet(true)) {
                return Flowable.error(e);
            } else {
                // The refresh result serves only to save the new access token. Its emission makes
                // retryWhen resubscribe, which reruns the deferred fetch with that token. A failed
                // refresh ends the chain with its own error.
                return refreshToken(appId, refreshToken).doOnSuccess(this::saveAccessToken).toFlowable();
            }
        })).observeOn(AndroidSchedulers.mainThread()).doOnError(throwable -> {
            if (throwable instanceof AuthFailureException) {
                EventBus.getDefault().post(new AuthFailureEvent(throwable.getLocalizedMessage()));
            }
        });
    }

    public void saveAccessToken(JSONObject jsonObject) throws Exception {
        String newAccessToken = jsonObject.optString("access_token");
        AuthStore.SingletonHolder.instance.prefs.edit()
                .putString("accessToken", newAccessToken)
                .apply();
    }

    /**
     * devices must hold at least one element, because devices[0] is read.
     */
    public Single<JSONObject> login(Activity activity, String... devices) {
        return authProvider.login(activity)
                .map(AuthCodeMapper.instance)
                .flatMap((Function<String, SingleSource<JSONObject>>) code -> q.b(appId, devices[0], code)) // 调服务器登录
                .doOnSuccess(jsonObject -> {
                    // The session, name, phone and login time are saved before the wechat object
                    // is checked. A response without that object still leaves them stored, while
                    // the AssertionError fails the returned Single.
                    saveSession(
                            jsonObject.optString("user_id"),
                            "key",
                            jsonObject.optString("session")); // 保存 Session

                    String userName = jsonObject.optString("user_name");
                    String phone = jsonObject.optString("phone");
                    long loginTime = jsonObject.optLong("login_time");
                    UserManager.getInstance().setUserName(TextUtils.isEmpty(userName) ? phone : userName);
                    UserManager.getInstance().setPhone(phone);

                    AuthStore.SingletonHolder.instance.setLoginTime(loginTime);
                    // 保存 微信信息
                    JSONObject wechatInfo = jsonObject.optJSONObject("wechat");
                    if (wechatInfo == null) {
                        throw new AssertionError();
                    }

                    // Each token gets its own apply. The access token, open id and refresh token
                    // written here are what getUserInfo reads later.
                    String accessToken = wechatInfo.optString("access_token");
                    AuthStore.SingletonHolder.instance.prefs.edit()
                            .putString("accessToken", accessToken)
                            .apply();

                    String openId = wechatInfo.optString("openid");
                    AuthStore.SingletonHolder.instance.prefs.edit()
                            .putString("openId", openId)
                            .apply();

                    String unionId = wechatInfo.optString("unionid");
                    AuthStore.SingletonHolder.instance.prefs.edit()
                            .putString("unionId", unionId)
                            .apply();

                    String refreshToken = wechatInfo.optString("refresh_token");
                    AuthStore.SingletonHolder.instance.prefs.edit()
                            .putString("refreshToken", refreshToken)
                            .apply();
                });
    }

    /**
     * Sends access_token and openid to WeChat's user info endpoint and parses the reply through
     * jsonParser.
     */
    public final Single<JSONObject> fetchUserInfo(final String accessToken, final String openId) {
        return ImageFetcher.defaultInstance.fetchString("https://api.weixin.qq.com/sns/userinfo",
                new HashMap<String, Object>() {
                    {
                        this.put("access_token", accessToken);
                        this.put("openid", openId);
                    }
                }, null).compose(jsonParser);
    }

    /**
     * Uses the same request pattern for the token refresh endpoint, sending appid, the stored
     * refresh token and grant_type refresh_token.
     */
    public final Single<JSONObject> refreshToken(final String appId, final String refreshToken) {
        return ImageFetcher.defaultInstance.fetchString("https://api.weixin.qq.com/sns/oauth2/refresh_token",
                new HashMap<String, Object>() {
                    {
                        this.put("appid", appId);
                        this.put("refresh_token", refreshToken);
                        this.put("grant_type", "refresh_token");
                    }
                }, null).compose(jsonParser);
    }

    @Override
    public Single<Boolean> checkLogin() {
        return super.checkLogin();
    }

    /**
     * Returns responses without errcode unchanged. Otherwise it logs errmsg; the listed codes
     * become AuthFailureException, the type getUserInfo retries on and reports, and any other code
     * becomes an Exception carrying errmsg.
     */
    public static JSONObject checkResponse(JSONObject jsonObject) throws Exception {
        if (jsonObject.has("errcode")) {
            int errCode = jsonObject.optInt("errcode");
            String errMsg = jsonObject.optString("errmsg");
            Logger.e(errMsg);

            switch (errCode) {
                case 40014:
                case 40030:
                case 40003:
                case 40001:
                case 41001:
                case 41003:
                case 41009:
                case 42001:
                case 42002:
                    throw new AuthFailureException();
                default:
                    throw new Exception(errMsg);
            }

        } else {
            return jsonObject;
        }
    }
}
