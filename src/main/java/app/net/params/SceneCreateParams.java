/*
 * Request map for creating a scene from a name, with the user id read from AuthStore at
 * construction.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class SceneCreateParams extends HashMap<String, Object> {

    public final String sceneName;

    public SceneCreateParams(String sceneName) {
        this.sceneName = sceneName;

        put("user_id", AuthStore.instance.getUserId());
        put("scene_name", this.sceneName);
    }
}
