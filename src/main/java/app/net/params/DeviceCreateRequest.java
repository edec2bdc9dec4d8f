/*
 * Device-creation request map holding the sn, productCode under pp, model under xh, ir_type, the
 * JSON model list under xh_list, and operator. The int arguments are autoboxed to Integer when
 * put, and no user id is added.
 */
package app.net.params;

import java.util.HashMap;

import org.json.JSONArray;

public final class DeviceCreateRequest extends HashMap<String, Object> {
    public final String sn;
    public final String productCode;
    public final String model;
    public final int irType;
    public final JSONArray modelList;
    public final int operator;

    public DeviceCreateRequest(String str, String str2, String str3, int i, JSONArray jSONArray, int i2) {
        this.sn = str;
        this.productCode = str2;
        this.model = str3;
        this.irType = i;
        this.modelList = jSONArray;
        this.operator = i2;
        put("sn", str);
        put("pp", str2);
        put("xh", str3);
        put("ir_type", i);
        put("xh_list", jSONArray);
        put("operator", i2);
    }
}
