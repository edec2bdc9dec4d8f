/*
 * Request map for renaming a scene: the user id from AuthStore, the new scene_name and scene_id as
 * passed, and lang from q.f() at construction.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;
import b.g.e.q;

public final class SceneRenameParams extends HashMap<String, Object> {

    public final String sceneName;

    public final String sceneId;

    public SceneRenameParams(String sceneName, String sceneId) {
        this.sceneName = sceneName;
        this.sceneId = sceneId;

        put("user_id", AuthStore.instance.getUserId());
        put("scene_name", this.sceneName);
        put("scene_id", this.sceneId);
        put("lang", q.f());
    }
}
