/*
 * Holds the user's profile in the UserInfo preferences and an avatar in the UserInfo disk cache.
 * It publishes itself through a BehaviorSubject whenever either one changes. The preference
 * listener covers every setter write, while cacheAvatar emits explicitly because the disk cache
 * has no listener.
 */
package app.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import app.base.app.BaseApplication;

import com.blankj.utilcode.util.CacheDiskUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class UserManager implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The Holder class creates the singleton on the first getInstance call, lazily and
     * thread-safely under class-initialization rules.
     */
    public static class Holder {
        public static final UserManager instance = new UserManager();
    }

    public static UserManager getInstance() {
        return Holder.instance;
    }

    public final SharedPreferences preferences;

    public final BehaviorSubject<UserManager> subject;

    public final CacheDiskUtils cache;

    public UserManager() {
        Context context = BaseApplication.getAppContext();
        // the subject starts out holding this instance as its current value
        BehaviorSubject<UserManager> behaviorSubject = BehaviorSubject.createDefault(this);
        subject = behaviorSubject;
        preferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // The singleton stays referenced from Holder, which keeps this listener registration
        // alive.
        preferences.registerOnSharedPreferenceChangeListener(this);
        cache = CacheDiskUtils.getInstance("UserInfo");
    }

    public void setUserName(String value) {
        preferences.edit().putString("UserName", value).apply();
    }

    public void setAvatar(String url) {
        preferences.edit().putString("Avatar", url).apply();
    }

    public void setPhone(String phone) {
        preferences.edit().putString("UserPhone", phone).apply();
    }

    /**
     * hide stops observers from casting back to the subject and pushing values. New subscribers
     * receive the current instance first.
     */
    public Observable<UserManager> observe() {
        return subject.hide();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        subject.onNext(this);
    }

    public Drawable getCachedAvatar() {
        return cache.getDrawable("AvatarCache");
    }

    public void cacheAvatar(Drawable drawable) {
        cache.put("AvatarCache", drawable, 43200);
        subject.onNext(this);
    }
}
