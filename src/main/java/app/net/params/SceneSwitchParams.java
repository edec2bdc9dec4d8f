/*
 * Request map for switching the current scene, sending the caller's user id and the int scene id
 * under scene_now_id.
 */
package app.net.params;

import java.util.HashMap;

public final class SceneSwitchParams extends HashMap<String, Object> {

    public final String userId;

    public final int sceneNowId;

    public SceneSwitchParams(String userId, int sceneNowId) {
        this.userId = userId;
        this.sceneNowId = sceneNowId;

        put("user_id", this.userId);
        put("scene_now_id", this.sceneNowId);
    }
}
