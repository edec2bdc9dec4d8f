/*
 * Profile request map with the passed user id, uuid and nickname. Unlike in RegisterRequest,
 * nickname is put even when it is null or empty.
 */
package app.net.params;

import java.util.HashMap;

public final class UserProfileRequest extends HashMap<String, Object> {
    public final String userId;
    public final String uuid;
    public final String nickname;

    public UserProfileRequest(String str, String str2, String str3) {
        this.userId = str;
        this.uuid = str2;
        this.nickname = str3;
        put("user_id", str);
        put("uuid", str2);
        put("nickname", str3);
    }
}
