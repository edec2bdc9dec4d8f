/*
 * Request map with p_w, smart_cfg_index and smart_cfg_dtl_index boxed as Integer, and the detail
 * JSON array under smart_cfg_dtl. The array is held by reference, so later changes to it show up
 * in the map.
 */
package app.net.params;

import java.util.HashMap;

import org.json.JSONArray;

public final class SmartCfgDtlRequest extends HashMap<String, Object> {
    public final String pw;
    public final int smartCfgIndex;
    public final int smartCfgDtlIndex;
    public final JSONArray smartCfgDtl;

    public SmartCfgDtlRequest(String str, int i, int i2, JSONArray jSONArray) {
        this.pw = str;
        this.smartCfgIndex = i;
        this.smartCfgDtlIndex = i2;
        this.smartCfgDtl = jSONArray;
        put("p_w", str);
        put("smart_cfg_index", Integer.valueOf(i));
        put("smart_cfg_dtl_index", Integer.valueOf(i2));
        put("smart_cfg_dtl", jSONArray);
    }
}
