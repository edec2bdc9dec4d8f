/*
 * Request map with a fixed flavor string, the device array under devices, and the current
 * AuthStore user id.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class DeviceListRequest extends HashMap<String, Object> {
    public final String[] devices;

    public DeviceListRequest(String[] strArr) {
        this.devices = strArr;
        put("flavor", "TianCheng");
        put("devices", strArr);
        put("user_id", AuthStore.SingletonHolder.instance.getUserId());
    }
}
