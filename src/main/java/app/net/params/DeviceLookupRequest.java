/*
 * Lookup request map whose arguments come in the order model (xh), productCode (pp), then sn. This
 * order differs from DeviceInfoRequest. The AuthStore user id is added at construction.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class DeviceLookupRequest extends HashMap<String, Object> {
    public final String model;
    public final String productCode;
    public final String sn;

    public DeviceLookupRequest(String str, String str2, String str3) {
        this.model = str;
        this.productCode = str2;
        this.sn = str3;
        put("xh", str);
        put("pp", str2);
        put("sn", str3);
        put("user_id", AuthStore.SingletonHolder.instance.getUserId());
    }
}
