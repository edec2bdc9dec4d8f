package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;
import b.g.k.AppHelper;

public final class PasswordChangeParams extends HashMap<String, String> {

    public final String oldPassword;

    public final String newPassword;

    public PasswordChangeParams(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;

        put("user_id", AuthStore.instance.getUserId());
        // Both passwords pass through AppHelper.md5Password, while the fields keep the values as passed. Map
        // values must be Strings.
        put("passwd_o", AppHelper.md5Password(this.oldPassword));
        put("passwd_n", AppHelper.md5Password(this.newPassword));
    }
}
