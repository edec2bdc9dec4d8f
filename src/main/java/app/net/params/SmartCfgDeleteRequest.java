/*
 * Request map with p_w, smart_cfg_index, the JSON array under smart_cfg, and smart_cfg_del_index.
 * Both indices are boxed as Integer. The JSONArray is stored by reference, so later changes to it
 * show up in the map.
 */
package app.net.params;

import java.util.HashMap;

import org.json.JSONArray;

public final class SmartCfgDeleteRequest extends HashMap<String, Object> {
    public final String pw;
    public final int smartCfgIndex;
    public final JSONArray smartCfg;
    public final int smartCfgDelIndex;

    public SmartCfgDeleteRequest(String str, int i, JSONArray jSONArray, int i2) {
        this.pw = str;
        this.smartCfgIndex = i;
        this.smartCfg = jSONArray;
        this.smartCfgDelIndex = i2;
        put("p_w", str);
        put("smart_cfg_index", Integer.valueOf(i));
        put("smart_cfg", jSONArray);
        put("smart_cfg_del_index", Integer.valueOf(i2));
    }
}
