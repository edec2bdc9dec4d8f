/*
 * Request map tying devices and a JSON info array to a scene for the AuthStore user.
 */
package app.net.params;

import java.util.HashMap;

import org.json.JSONArray;

import app.user.AuthStore;

public final class SceneDevicesParams extends HashMap<String, Object> {

    public final String[] devices;

    public final Integer sceneId;

    public final JSONArray info;

    public SceneDevicesParams(String[] devices, Integer sceneId, JSONArray info) {
        this.devices = devices;
        this.sceneId = sceneId;
        this.info = info;

        put("user_id", AuthStore.instance.getUserId());
        // Unlike GroupDevicesParams, a null devices, sceneId or info is stored as a null value, so
        // all four keys are always present.
        put("devices", this.devices);
        put("scene_id", this.sceneId);
        put("info", this.info);
    }
}
