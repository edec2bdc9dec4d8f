/*
 * Request map with platform fixed to 0, a fixed flavor string, and the user id passed in.
 */
package app.net.params;

import java.util.HashMap;

public final class PlatformRequest extends HashMap<String, Object> {
    public final String userId;

    public PlatformRequest(String str) {
        this.userId = str;
        put("platform", 0);
        put("flavor", "TianCheng");
        put("user_id", str);
    }
}
