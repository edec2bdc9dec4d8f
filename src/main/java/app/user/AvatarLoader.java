package app.user;

import g.b.a0.h_2;

public final class AvatarLoader implements h_2<UserManager, UserManager> {

    public static final AvatarLoader instance = new AvatarLoader();

    private AvatarLoader() {
    }

    @Override
    public final UserManager a(UserManager source) throws Exception {
        PhoneAccount.applyAvatar(source);
        return source;
    }
}
