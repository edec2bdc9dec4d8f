/*
 * Request map naming a scene condition by scene_cdt_id, for the user id passed in.
 */
package app.net.params;

import java.util.HashMap;

public final class SceneCdtRequest extends HashMap<String, Object> {
    public final String userId;
    public final int sceneCdtId;

    public SceneCdtRequest(String str, int i) {
        this.userId = str;
        this.sceneCdtId = i;
        put("user_id", str);
        put("scene_cdt_id", Integer.valueOf(i));
    }
}
