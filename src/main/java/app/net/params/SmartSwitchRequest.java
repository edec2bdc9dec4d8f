/*
 * Request map with p_w, smart_cfg_index and smart_cfg, laid out as in SmartCfgRequest, plus
 * is_smart_on boxed as Boolean.
 */
package app.net.params;

import java.util.HashMap;

import org.json.JSONArray;

public final class SmartSwitchRequest extends HashMap<String, Object> {
    public final String pw;
    public final int smartCfgIndex;
    public final JSONArray smartCfg;
    public final boolean isSmartOn;

    public SmartSwitchRequest(String str, int i, JSONArray jSONArray, boolean z) {
        this.pw = str;
        this.smartCfgIndex = i;
        this.smartCfg = jSONArray;
        this.isSmartOn = z;
        put("p_w", str);
        put("smart_cfg_index", Integer.valueOf(i));
        put("smart_cfg", jSONArray);
        put("is_smart_on", Boolean.valueOf(z));
    }
}
