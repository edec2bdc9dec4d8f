package app.user;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebStorage;

import com.fenmedex.tiancheng.R;
import com.tencent.android.tpush.XGPushManager;

import e.c.a.b.b_2;
import e.c.a.b.d_2;
import e.k.a.http.ImageApi;

import app.base.app.BaseApplication;

import b.g.f.a_2;

import g.b.g_2;

import java.io.File;

public abstract class Account {

    public abstract UserType getAccountType();

    public final Context context = BaseApplication.getAppContext().getApplicationContext();

    /**
     * 保存Session等登录信息
     *
     * @param userId    用户ID
     * @param key          用于验证session的字符串
     * @param sessionId         session的ID
     */
    public void saveSession(String userId, String key, String sessionId) {
        AuthStore as = AuthStore.SingletonHolder.instance;
        as.prefs.edit().putInt(AuthStore.USER_TYPE, getAccountType().value).apply();
        as.prefs.edit().putString(AuthStore.USER_ID, userId).apply();
        as.prefs.edit().putString(AuthStore.AUTH_KEY, key).apply();
        as.prefs.edit().putString(AuthStore.COOK_SESSION_ID, sessionId).apply();
        as.setLoginTime(System.currentTimeMillis() / 1000);
    }

    public final Drawable getDefaultAvatar() {
        return a_2.c(context, R.mipmap.ic_launcher);
    }

    public g_2<Boolean> checkLogin() {
        return g_2.b(true).d(user -> logout());
    }

    public g_2<UserManager> getUserInfo() {
        return g_2.b(UserManager.getInstance());
    }

    public g_2<Drawable> loadAvatar(UserManager user) {
        String avatar = user.preferences.getString("Avatar", "");
        if (!URLUtil.isNetworkUrl(avatar)) {
            Drawable defaultAvatar = getDefaultAvatar();
            user.cacheAvatar(defaultAvatar);
            return g_2.b(defaultAvatar);
        } else {
            return ImageApi.slowInstance.loadBitmap(avatar)
                    .c(s -> (Drawable) new BitmapDrawable(context.getResources(), s))
                    .c(ToBitmapDrawable.INSTANCE)
                    .d(drawable -> user.cacheAvatar(drawable));
        }
    }

    public void logout() {
        XGPushManager.delAccount(BaseApplication.getAppContext(), AuthStore.SingletonHolder.instance.getUserId());
        AuthStore.SingletonHolder.instance.prefs.edit().clear().apply();

        UserManager um = UserManager.getInstance();
        um.preferences.edit().clear().apply();
        b_2.b_3 diskCache = um.cache.a();
        if (diskCache != null) {
            File[] files = diskCache.f.listFiles(new d_2(diskCache));
            if (files != null && files.length > 0) {
                boolean completed = true;
                for (File file : files) {
                    if (!file.delete()) {
                        completed = false;
                    } else {
                        diskCache.a.addAndGet(-file.length());
                        diskCache.b.addAndGet(-1);
                        diskCache.e_4.remove(file);
                    }
                }
                if (completed) {
                    diskCache.e_4.clear();
                    diskCache.a.set(0);
                    diskCache.b.set(0);
                }
            }
        }

        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
        }
        WebStorage.getInstance().deleteAllData();
        l.a.a.c_2.c().b();
    }
}
