/*
 * RxJava mapping step that runs PhoneAccount.applyAvatar on a UserManager and passes it
 * downstream.
 */
package app.user;

import io.reactivex.functions.Function;

public final class AvatarLoader implements Function<UserManager, UserManager> {

    public static final AvatarLoader instance = new AvatarLoader();

    private AvatarLoader() {
    }

    @Override
    public final UserManager apply(UserManager source) throws Exception {
        PhoneAccount.applyAvatar(source);
        // Returns the same instance it was given, so later stages see it after applyAvatar has
        // run.
        return source;
    }
}
