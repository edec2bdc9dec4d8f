/*
 * Request map with productCode under pp and model under xh. It sends irType as a string under
 * ir_type, where DeviceCreateRequest sends an int. user_id comes from AuthStore.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class IrChannelBaseRequest extends HashMap<String, Object> {
    public final String productCode;
    public final String model;
    public final String irType;

    public IrChannelBaseRequest(String str, String str2, String str3) {
        this.productCode = str;
        this.model = str2;
        this.irType = str3;
        put("pp", str);
        put("xh", str2);
        put("ir_type", str3);
        put("user_id", AuthStore.SingletonHolder.instance.getUserId());
    }
}
