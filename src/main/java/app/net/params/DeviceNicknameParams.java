/*
 * Request map for setting a device nickname: the three constructor arguments are kept as public
 * fields and stored as passed under user_id, sn and nickname.
 */
package app.net.params;

import java.util.HashMap;

public final class DeviceNicknameParams extends HashMap<String, Object> {

    public final String userId;

    public final String sn;

    public final String nickname;

    public DeviceNicknameParams(String userId, String sn, String nickname) {
        this.userId = userId;
        this.sn = sn;
        this.nickname = nickname;

        put("user_id", this.userId);
        put("sn", this.sn);
        put("nickname", this.nickname);
    }
}
