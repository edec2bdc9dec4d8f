/*
 * Request map for one device: sn, model under xh, productCode under pp, and user_id read from
 * AuthStore at construction. It builds the same keys as DeviceInfoSaveRequest.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class DeviceInfoRequest extends HashMap<String, Object> {
    public final String sn;
    public final String model;
    public final String productCode;

    public DeviceInfoRequest(String str, String str2, String str3) {
        this.sn = str;
        this.model = str2;
        this.productCode = str3;
        put("sn", str);
        put("xh", str2);
        put("pp", str3);
        put("user_id", AuthStore.SingletonHolder.instance.getUserId());
    }
}
