/*
 * Request map with p_w, smart_cfg_index boxed as Integer, and the JSON array under smart_cfg.
 * These are the keys SmartSwitchRequest sends, without is_smart_on.
 */
package app.net.params;

import java.util.HashMap;

import org.json.JSONArray;

public final class SmartCfgRequest extends HashMap<String, Object> {
    public final String pw;
    public final int smartCfgIndex;
    public final JSONArray smartCfg;

    public SmartCfgRequest(String str, int i, JSONArray jSONArray) {
        this.pw = str;
        this.smartCfgIndex = i;
        this.smartCfg = jSONArray;
        put("p_w", str);
        put("smart_cfg_index", Integer.valueOf(i));
        put("smart_cfg", jSONArray);
    }
}
