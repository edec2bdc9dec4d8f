/*
 * Request map that addresses one detail entry by two indices, smart_cfg_index and
 * smart_cfg_dtl_index, both boxed as Integer; no p_w is included.
 */
package app.net.params;

import java.util.HashMap;

public final class SmartCfgDtlIndexRequest extends HashMap<String, Object> {
    public final int smartCfgIndex;
    public final int smartCfgDtlIndex;

    public SmartCfgDtlIndexRequest(int i, int i2) {
        this.smartCfgIndex = i;
        this.smartCfgDtlIndex = i2;
        put("smart_cfg_index", Integer.valueOf(i));
        put("smart_cfg_dtl_index", Integer.valueOf(i2));
    }
}
