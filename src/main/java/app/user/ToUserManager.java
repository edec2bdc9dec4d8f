/*
 * An RxJava mapping function that ignores its Drawable and emits the UserManager singleton in its
 * place.
 */
package app.user;

import android.graphics.drawable.Drawable;

import io.reactivex.functions.Function;

public final class ToUserManager implements Function<Drawable, UserManager> {
    public static final ToUserManager INSTANCE = new ToUserManager();

    private ToUserManager() {}

    @Override
    public UserManager apply(Drawable unused) {
        return UserManager.getInstance();
    }
}
