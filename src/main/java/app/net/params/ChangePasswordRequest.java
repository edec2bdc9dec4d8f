/*
 * Password-change request map with uuid, old_pwd and new_pwd taken from the arguments. It adds the
 * user_id read from the AuthStore singleton when the object is built, not when it is sent.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class ChangePasswordRequest extends HashMap<String, Object> {
    public final String uuid;
    public final String oldPwd;
    public final String newPwd;

    public ChangePasswordRequest(String str, String str2, String str3) {
        this.uuid = str;
        this.oldPwd = str2;
        this.newPwd = str3;
        put("uuid", str);
        put("old_pwd", str2);
        put("new_pwd", str3);
        put("user_id", AuthStore.SingletonHolder.instance.getUserId());
    }
}
