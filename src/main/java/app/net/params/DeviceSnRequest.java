/*
 * Request map with a single sn and the user id read from AuthStore when the map is built.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class DeviceSnRequest extends HashMap<String, Object> {
    public final String sn;

    public DeviceSnRequest(String str) {
        this.sn = str;
        put("sn", str);
        put("user_id", AuthStore.SingletonHolder.instance.getUserId());
    }
}
