/*
 * Request map carrying a device list, the user id passed in rather than the one from AuthStore,
 * and format fixed to true.
 */
package app.net.params;

import java.util.HashMap;
import java.util.List;

public final class DevicesFormatRequest extends HashMap<String, Object> {
    public final List devices;
    public final String userId;

    public DevicesFormatRequest(List list, String str) {
        this.devices = list;
        this.userId = str;
        put("devices", list);
        put("user_id", str);
        put("format", true);
    }
}
