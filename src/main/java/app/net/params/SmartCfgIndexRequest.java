/*
 * Request map carrying only smart_cfg_index, boxed as Integer.
 */
package app.net.params;

import java.util.HashMap;

public final class SmartCfgIndexRequest extends HashMap<String, Object> {
    public final int smartCfgIndex;

    public SmartCfgIndexRequest(int i) {
        this.smartCfgIndex = i;
        put("smart_cfg_index", Integer.valueOf(i));
    }
}
