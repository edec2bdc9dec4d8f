package app.user;

import android.graphics.drawable.Drawable;

import g.b.a0.h_2;

/**
 * Ignores the Drawable it receives and always returns the UserManager singleton.
 */
public final class ToUserManager implements h_2<Drawable, UserManager> {
    public static final ToUserManager INSTANCE = new ToUserManager();

    private ToUserManager() {}

    @Override
    public UserManager a(Drawable unused) {
        return UserManager.getInstance();
    }
}
