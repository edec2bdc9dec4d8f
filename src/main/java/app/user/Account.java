/*
 * Base for the guest, phone, QQ and unknown accounts. Subclasses supply getAccountType; the shared
 * code writes login data into the AuthStore preferences, builds the user's avatar, and wipes a
 * session on logout. A login flow calls saveSession once the server answers, and getUserInfo and
 * loadAvatar then fill the UserManager singleton. logout undoes both preference stores, the user
 * cache, cookies, web storage and sticky events.
 */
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

import androidx.core.content.ContextCompat;

import e.k.a.http.ImageApi;

import app.base.app.BaseApplication;

import io.reactivex.Single;

import org.greenrobot.eventbus.EventBus;

public abstract class Account {

    public abstract UserType getAccountType();

    /**
     * Taken from the application context rather than from any Activity.
     */
    public final Context context = BaseApplication.getAppContext().getApplicationContext();

    /**
     * 保存Session等登录信息
     *
     * @param userId    用户ID
     * @param key          用于验证session的字符串
     * @param sessionId         session的ID
     */
    public void saveSession(String userId, String key, String sessionId) {
        // Each key is applied in its own edit. The login time is saved in seconds, so 12,345,678
        // ms becomes 12345, and subclasses may overwrite it afterwards with a server value.
        AuthStore as = AuthStore.SingletonHolder.instance;
        as.prefs.edit().putInt(AuthStore.USER_TYPE, getAccountType().value).apply();
        as.prefs.edit().putString(AuthStore.USER_ID, userId).apply();
        as.prefs.edit().putString(AuthStore.AUTH_KEY, key).apply();
        as.prefs.edit().putString(AuthStore.COOK_SESSION_ID, sessionId).apply();
        as.setLoginTime(System.currentTimeMillis() / 1000);
    }

    public final Drawable getDefaultAvatar() {
        return ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
    }

    public Single<Boolean> checkLogin() {
        // Subscribing runs logout() and then emits true; the guest, phone and QQ accounts inherit
        // this unchanged.
        return Single.just(true).doOnSuccess(user -> logout());
    }

    public Single<UserManager> getUserInfo() {
        return Single.just(UserManager.getInstance());
    }

    public Single<Drawable> loadAvatar(UserManager user) {
        // A missing or non-http(s) avatar falls back to the launcher icon, which is cached on the
        // user just like a downloaded one.
        String avatar = user.preferences.getString("Avatar", "");
        if (!URLUtil.isNetworkUrl(avatar)) {
            Drawable defaultAvatar = getDefaultAvatar();
            user.cacheAvatar(defaultAvatar);
            return Single.just(defaultAvatar);
        } else {
            // The bitmap is wrapped as a drawable and passed through ToBitmapDrawable. It is
            // cached only when the whole chain succeeds; a load error reaches the subscriber
            // without caching anything.
            return ImageApi.slowInstance.loadBitmap(avatar)
                    .map(s -> (Drawable) new BitmapDrawable(context.getResources(), s))
                    .<Drawable>map(ToBitmapDrawable.INSTANCE)
                    .doOnSuccess(drawable -> user.cacheAvatar(drawable));
        }
    }

    public void logout() {
        // The push account is removed first because its user ID comes from the AuthStore
        // preferences, which the next line clears.
        XGPushManager.delAccount(BaseApplication.getAppContext(), AuthStore.SingletonHolder.instance.getUserId());
        AuthStore.SingletonHolder.instance.prefs.edit().clear().apply();

        UserManager um = UserManager.getInstance();
        um.preferences.edit().clear().apply();
        um.cache.clear();

        CookieManager cookieManager = CookieManager.getInstance();
        // Before Lollipop only the synchronous removeAllCookie and CookieSyncManager exist; later
        // releases remove cookies asynchronously and flush so the removal is persisted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
        }
        WebStorage.getInstance().deleteAllData();
        EventBus.getDefault().removeAllStickyEvents();
    }
}
