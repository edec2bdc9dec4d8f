/*
 * Request map that sets one scene condition on or off: the passed user id, scene_cdt_id boxed as
 * Integer, and enable boxed as Boolean.
 */
package app.net.params;

import java.util.HashMap;

public final class SceneEnableRequest extends HashMap<String, Object> {
    public final String userId;
    public final int sceneCdtId;
    public final boolean enable;

    public SceneEnableRequest(String str, int i, boolean z) {
        this.userId = str;
        this.sceneCdtId = i;
        this.enable = z;
        put("user_id", str);
        put("scene_cdt_id", Integer.valueOf(i));
        put("enable", Boolean.valueOf(z));
    }
}
