/*
 * QQ login on top of the Tencent SDK. loginByQq starts the SDK login and waits on a SingleSubject,
 * which uiListener completes once the host Activity forwards its result through onActivityResult.
 * The reply is checked, its token is stored in the SDK and in AuthStore, and it is traded through
 * q.b for the app session. The constructor restores the saved token, so getUserInfo can later ask
 * the SDK for the nickname and avatar. Auth failures in either path post AuthFailureEvent on
 * EventBus.
 */
package app.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import b.g.e.q;

import com.fenmedex.app.exception.AuthFailureException;

import e.k.a.event.AuthFailureEvent;

import com.orhanobut.logger.Logger;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.SingleSubject;

import java.util.concurrent.CancellationException;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public class QqAccount extends Account {

    /**
     * Must be set before the first getInstance call; it is read only when the instance is created.
     */
    public static String appId;

    @SuppressLint("StaticFieldLeak")
    public static QqAccount instance;

    /**
     * Holds the result of the login in progress and is replaced by each loginByQq call.
     */
    public SingleSubject<JSONObject> resultSubject;

    /**
     * SDK listener that forwards each outcome to the current subject, and drops it if no login has
     * started.
     */
    public IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            Logger.d("onComplete", new Object[0]);
            if (resultSubject != null) {
                resultSubject.onSuccess((JSONObject) response);
            }
        }

        @Override
        public void onError(UiError error) {
            Logger.e("onError:", "code:" + error.errorCode + ", msg:" + error.errorMessage + ", detail:" + error.errorDetail);
            if (resultSubject != null) {
                resultSubject.onError(new Exception(error.errorCode + ":" + error.errorDetail));
            }
        }

        @Override
        public void onCancel() {
            Logger.w("onCancel", "");
            if (resultSubject != null) {
                resultSubject.onError(new CancellationException("onCancel"));
            }
        }
    };

    /**
     * Applies checkResponse, so a non-zero ret fails the stream.
     */
    public SingleTransformer<JSONObject, JSONObject> userInfoMapper = s -> s.map(QQResponseChecker.instance);

    public Tencent tencent;

    public QqAccount(String appId) {
        // These values come from AuthStore, which logout clears, so after a logout the defaults
        // are used, with an expiry of "0".
        this.tencent = Tencent.createInstance(appId, context);
        this.tencent.setOpenId(AuthStore.SingletonHolder.instance.prefs.getString("openId", ""));
        this.tencent.setAccessToken(
                AuthStore.SingletonHolder.instance.prefs.getString("accessToken", ""),
                AuthStore.SingletonHolder.instance.prefs.getString("QQExpires", "0"));
    }

    public static synchronized QqAccount getInstance() {
        // Fails fast rather than creating an SDK instance without an app ID.
        if (QqAccount.appId == null) {
            throw new RuntimeException("请先设置AppId");
        }
        if (instance == null) {
            instance = new QqAccount(QqAccount.appId);
        }
        return instance;
    }

    @Override
    public UserType getAccountType() {
        return UserType.QQ;
    }

    @Override
    public Single<Boolean> checkLogin() {
        return super.checkLogin();
    }

    @Override
    public Single<UserManager> getUserInfo() {
        // Asks the SDK for the profile with the stored token, bridged into a Single by
        // QQLoginEmitter. After the ret check, "nickname" and "figureurl_qq_2" are copied into the
        // UserManager singleton.
        return super.getUserInfo()
                .flatMap((Function<UserManager, Single<JSONObject>>) userManager -> Single.create((SingleOnSubscribe<JSONObject>) e -> new UserInfo(context, tencent.getQQToken()).getUserInfo(new QQLoginEmitter(QqAccount.this, e))))
                .compose(userInfoMapper)
                .map(s -> {
                    final String userName = s.optString("nickname");
                    final String avatar = s.optString("figureurl_qq_2");
                    final UserManager user = UserManager.getInstance();
                    user.setUserName(userName);
                    user.setAvatar(avatar);
                    return user;
                })
                .doOnError(throwable -> {
                    if (throwable instanceof AuthFailureException) {
                        EventBus.getDefault().post(new AuthFailureEvent(throwable.getLocalizedMessage()));
                    }
                });
    }

    public static JSONObject checkResponse(JSONObject s) throws Exception {
        // A missing ret reads as 0 and counts as success. The listed codes raise
        // AuthFailureException; any other code, such as ret 5 with msg "x", raises a plain
        // Exception "5:x".
        int ret = s.optInt("ret");
        String msg = s.optString("msg");
        if (ret == 0) {
            return s;
        } else if (ret == -21 || ret == -22 ||
                ret == -23 || ret == -24 ||
                ret == -71 || ret == -73 || ret == 100013 || ret == 100014 ||
                ret == 100015 || ret == 100016 || ret == 100030) {
            throw new AuthFailureException();
        } else {
            throw new Exception(ret + ":" + msg);
        }
    }

    @Override
    public void logout() {
        // The SDK session is ended before the shared stores are wiped.
        tencent.logout(context);
        super.logout();
    }

    public Single<JSONObject> loginByQq(Activity activity) {
        // A still-subscribed earlier login is ended with CancellationException, since uiListener
        // now reports only to the new subject and the old one would never complete.
        if (resultSubject != null && resultSubject.hasObservers()) {
            resultSubject.onError(new CancellationException("onCancel"));
        }
        resultSubject = SingleSubject.create();
        Logger.d("发送QQ登录请求", new Object[0]);
        // The request is sent before the caller subscribes; SingleSubject keeps its result, so a
        // reply that arrives first is still delivered.
        tencent.login(activity, "get_simple_userinfo,get_user_info", uiListener);
        return resultSubject.compose(userInfoMapper).doOnSuccess(tokenForGettingUserInfo -> {
                    final String accessToken = tokenForGettingUserInfo.optString("access_token");
                    final String openId = tokenForGettingUserInfo.optString("openid");
                    // expires_in is in seconds and becomes an absolute time in milliseconds: 7200
                    // s gives now + 7,200,000 ms. This stored string is what the constructor
                    // restores on the next start.
                    final long expires_in = tokenForGettingUserInfo.optLong("expires_in") * 1000L + System.currentTimeMillis();
                    tencent.setOpenId(openId);
                    tencent.setAccessToken(accessToken, String.valueOf(expires_in));
                    AuthStore.SingletonHolder.instance.prefs.edit().putString("accessToken", accessToken).apply();
                    AuthStore.SingletonHolder.instance.prefs.edit().putString("openId", openId).apply();
                    AuthStore.SingletonHolder.instance.prefs.edit().putString("QQExpires", String.valueOf(expires_in)).apply();
                })
                .flatMap((Function<JSONObject, Single<JSONObject>>) tokenForGettingUserInfo -> q.b(tokenForGettingUserInfo.optString("access_token"), tokenForGettingUserInfo.optString("openid")))
                .doOnSuccess(loginCompleted -> {
                    // The local login time set by saveSession is then replaced by "login_time" (0
                    // if absent). An empty "user_name" falls back to "phone".
                    saveSession(loginCompleted.optString("user_id"), "key", loginCompleted.optString("session"));
                    final String userName = loginCompleted.optString("user_name");
                    final String phone = loginCompleted.optString("phone");
                    final long loginTime = loginCompleted.optLong("login_time");
                    final UserManager user = UserManager.getInstance();
                    user.setUserName(TextUtils.isEmpty(userName) ? phone : userName);
                    user.setPhone(phone);
                    AuthStore.SingletonHolder.instance.setLoginTime(loginTime);
                })
                .doOnError(throwable -> {
                    if (throwable instanceof AuthFailureException) {
                        EventBus.getDefault().post(new AuthFailureEvent(throwable.getLocalizedMessage()));
                    }
                });
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are left to the caller, signalled by false. Matching
        // ones are parsed by the SDK and dispatched to uiListener, which completes resultSubject.
        if (requestCode != 11101) {
            return false;
        }
        return Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }
}
