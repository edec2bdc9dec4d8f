/*
 * Registration request map with uuid, pwd, device_type boxed as Integer, an optional nickname, and
 * the current AuthStore user id.
 */
package app.net.params;

import android.text.TextUtils;

import java.util.HashMap;

import app.user.AuthStore;

public final class RegisterRequest extends HashMap<String, Object> {
    public final String uuid;
    public final String pwd;
    public final int deviceType;
    public final String nickname;

    public RegisterRequest(String str, String str2, int i, String str3) {
        this.uuid = str;
        this.pwd = str2;
        this.deviceType = i;
        this.nickname = str3;
        put("uuid", str);
        put("pwd", str2);
        put("device_type", Integer.valueOf(i));
        // nickname is sent only when it is non-null and non-empty; for null or "" the key is left
        // out, though the field still holds the argument.
        if (!TextUtils.isEmpty(str3)) {
            put("nickname", str3);
        }
        put("user_id", AuthStore.SingletonHolder.instance.getUserId());
    }
}
