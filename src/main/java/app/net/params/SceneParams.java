/*
 * Request map naming a single scene by its string id, together with the AuthStore user id.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class SceneParams extends HashMap<String, Object> {

    public final String sceneId;

    public SceneParams(String sceneId) {
        this.sceneId = sceneId;

        put("user_id", AuthStore.instance.getUserId());
        put("scene_id", this.sceneId);
    }
}
