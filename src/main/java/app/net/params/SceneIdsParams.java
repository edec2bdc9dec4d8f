/*
 * Request map for several scenes at once, sending the whole int array under the single key
 * scene_id, together with user id, flavor and lang.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;
import b.g.e.q;

public final class SceneIdsParams extends HashMap<String, Object> {

    public final int[] sceneIds;

    public SceneIdsParams(int[] sceneIds) {
        this.sceneIds = sceneIds;

        put("user_id", AuthStore.instance.getUserId());
        put("scene_id", this.sceneIds);
        put("flavor", "Brightway");
        put("lang", q.f());
    }
}
