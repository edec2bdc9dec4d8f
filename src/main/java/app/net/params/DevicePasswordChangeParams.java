/*
 * Request map for changing a device password, keeping the arguments as public fields and storing
 * them under user_id, sn, passwd_n and passwd_o.
 */
package app.net.params;

import java.util.HashMap;

public final class DevicePasswordChangeParams extends HashMap<String, Object> {

    public final String userId;

    public final String sn;

    public final String passwdNew;

    public final String passwdOld;

    public DevicePasswordChangeParams(String userId, String sn, String passwdNew, String passwdOld) {
        this.userId = userId;
        this.sn = sn;
        this.passwdNew = passwdNew;
        this.passwdOld = passwdOld;

        put("user_id", this.userId);
        put("sn", this.sn);
        // Both passwords are stored exactly as passed; unlike PasswordChangeParams, no md5Password
        // step happens here.
        put("passwd_n", this.passwdNew);
        put("passwd_o", this.passwdOld);
    }
}
