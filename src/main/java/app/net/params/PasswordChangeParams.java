package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;
import b.g.k.a_2;

public final class PasswordChangeParams extends HashMap<String, String> {

    public final String oldPassword;

    public final String newPassword;

    public PasswordChangeParams(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;

        put("user_id", AuthStore.instance.getUserId());
        // Both passwords pass through a_2.a, while the fields keep the values as passed. Map
        // values must be Strings.
        put("passwd_o", a_2.a(this.oldPassword));
        put("passwd_n", a_2.a(this.newPassword));
    }
}
