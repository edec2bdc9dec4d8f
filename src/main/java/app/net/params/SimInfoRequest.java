/*
 * Request map with the given value under p_w and sim_info_index fixed to -1.
 */
package app.net.params;

import java.util.HashMap;

public final class SimInfoRequest extends HashMap<String, Object> {
    public final String pw;

    public SimInfoRequest(String str) {
        this.pw = str;
        put("p_w", str);
        put("sim_info_index", -1);
    }
}
