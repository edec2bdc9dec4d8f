package app.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import app.base.app.BaseApplication;

import e.c.a.b.b_2;

import g.b.f0.a_2;
import g.b.n_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Process-wide singleton over the "UserInfo" preferences; observers get this same instance on
 * every change and must re-read its fields.
 */
public class UserManager implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static class Holder {
        public static final UserManager instance = new UserManager();
    }

    public static UserManager getInstance() {
        return Holder.instance;
    }

    public final SharedPreferences preferences;

    public final a_2<UserManager> subject;

    public final b_2 cache;

    public UserManager() {
        Context context = BaseApplication.getAppContext();
        // the subject starts out holding this instance as its current value
        a_2<UserManager> behaviorSubject = new a_2<>();
        AtomicReference value = behaviorSubject.a;
        g.b.b0.b.b_2.a(this, "defaultValue is null");
        value.lazySet(this);
        subject = behaviorSubject;
        preferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Because of this registration, the setters below reach observers through
        // onSharedPreferenceChanged rather than emitting themselves.
        preferences.registerOnSharedPreferenceChangeListener(this);
        cache = b_2.b("UserInfo");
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

    public n_2<UserManager> observe() {
        return subject.b();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Fires for any key in "UserInfo", including keys written directly through preferences
        // elsewhere.
        subject.a(this);
    }

    public Drawable getCachedAvatar() {
        return cache.a("AvatarCache");
    }

    public void cacheAvatar(Drawable drawable) {
        // The avatar cache is not a preference, so the change listener never fires for it and the
        // emit has to be done here.
        cache.a("AvatarCache", drawable, 43200);
        subject.a(this);
    }
}
