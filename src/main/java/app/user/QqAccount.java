package app.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import b.g.e.q;

import com.fenmedex.app.exception.AuthFailureException;

import e.k.a.event.AuthFailureEvent;

import e.p.a.e_2;
import e.s.e.b_2;
import e.s.e.d_2;

import g.b.a0.h_2;
import g.b.f0.c_2;
import g.b.g_2;
import g.b.k_2;
import g.b.m_2;

import org.json.JSONObject;

public class QqAccount extends Account {

    public static String appId;

    @SuppressLint("StaticFieldLeak")
    public static QqAccount instance;

    public c_2<JSONObject> resultSubject;

    public b_2 uiListener = new b_2() {
        @Override
        public void a(Object response) {
            e_2.a.a("onComplete", new Object[0]);
            if (resultSubject != null) {
                resultSubject.onSuccess((JSONObject) response);
            }
        }

        @Override
        public void a(d_2 error) {
            e_2.b("onError:", "code:" + error.a + ", msg:" + error.b + ", detail:" + error.c);
            if (resultSubject != null) {
                resultSubject.b(new Exception(error.a + ":" + error.c));
            }
        }

        @Override
        public void a() {
            e_2.d("onCancel", "");
            if (resultSubject != null) {
                resultSubject.c();
            }
        }
    };

    public m_2<JSONObject, JSONObject> userInfoMapper = s -> s.c(QQResponseChecker.instance);

    public e.s.e.c_2 tencent;

    public QqAccount(String appId) {
        this.tencent = e.s.e.c_2.a(appId, context);
        this.tencent.a(AuthStore.SingletonHolder.instance.prefs.getString("openId", ""));
        this.tencent.a(
                AuthStore.SingletonHolder.instance.prefs.getString("accessToken", ""),
                AuthStore.SingletonHolder.instance.prefs.getString("QQExpires", "0"));
    }

    public static synchronized QqAccount getInstance() {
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
    public g_2<Boolean> checkLogin() {
        return super.checkLogin();
    }

    @Override
    public g_2<UserManager> getUserInfo() {
        return super.getUserInfo()
                .a((h_2<UserManager, g_2<JSONObject>>) userManager -> g_2.a((k_2<JSONObject>) e -> new e.s.b.a_2(tencent.a.b_4).a(new QQLoginEmitter(QqAccount.this, e))))
                .a(userInfoMapper)
                .c(s -> {
                    final String userName = s.optString("nickname");
                    final String avatar = s.optString("figureurl_qq_2");
                    final UserManager user = UserManager.getInstance();
                    user.setUserName(userName);
                    user.setAvatar(avatar);
                    return user;
                })
                .b(throwable -> {
                    if (throwable instanceof AuthFailureException) {
                        l.a.a.c_2.c().a(new AuthFailureEvent(throwable.getLocalizedMessage()));
                    }
                });
    }

    public static JSONObject checkResponse(JSONObject s) throws Exception {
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
        tencent.a();
        super.logout();
    }

    public g_2 loginByQq(Activity activity) {
        if (resultSubject != null && resultSubject.h()) {
            resultSubject.c();
        }
        resultSubject = c_2.i();
        e_2.a.a("发送QQ登录请求", new Object[0]);
        tencent.a(activity, "get_simple_userinfo,get_user_info", uiListener);
        return resultSubject.a(userInfoMapper).d(tokenForGettingUserInfo -> {
                    final String accessToken = tokenForGettingUserInfo.optString("access_token");
                    final String openId = tokenForGettingUserInfo.optString("openid");
                    final long expires_in = tokenForGettingUserInfo.optLong("expires_in") * 1000L + System.currentTimeMillis();
                    tencent.a(openId);
                    tencent.a(accessToken, String.valueOf(expires_in));
                    AuthStore.SingletonHolder.instance.prefs.edit().putString("accessToken", accessToken).apply();
                    AuthStore.SingletonHolder.instance.prefs.edit().putString("openId", openId).apply();
                    AuthStore.SingletonHolder.instance.prefs.edit().putString("QQExpires", String.valueOf(expires_in)).apply();
                })
                .a((h_2<JSONObject, g_2<JSONObject>>) tokenForGettingUserInfo -> q.b(tokenForGettingUserInfo.optString("access_token"), tokenForGettingUserInfo.optString("openid")))
                .d(loginCompleted -> {
                    saveSession(loginCompleted.optString("user_id"), "key", loginCompleted.optString("session"));
                    final String userName = loginCompleted.optString("user_name");
                    final String phone = loginCompleted.optString("phone");
                    final long loginTime = loginCompleted.optLong("login_time");
                    final UserManager user = UserManager.getInstance();
                    user.setUserName(TextUtils.isEmpty(userName) ? phone : userName);
                    user.setPhone(phone);
                    AuthStore.SingletonHolder.instance.setLoginTime(loginTime);
                })
                .b(throwable -> {
                    if (throwable instanceof AuthFailureException) {
                        l.a.a.c_2.c().a(new AuthFailureEvent(throwable.getLocalizedMessage()));
                    }
                });
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 11101) {
            return false;
        }
        return e.s.e.c_2.a(requestCode, resultCode, data, uiListener);
    }
}
