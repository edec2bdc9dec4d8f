/*
 * Request map naming the device to delete by sn, with user_id taken from AuthStore at
 * construction.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class DeviceDeleteRequest extends HashMap<String, Object> {
    public final String sn;

    public DeviceDeleteRequest(String str) {
        this.sn = str;
        put("user_id", AuthStore.SingletonHolder.instance.getUserId());
        put("sn", str);
    }
}
