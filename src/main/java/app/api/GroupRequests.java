package app.api;

import android.content.res.Resources;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.jsonrpc.JsonRpcClient;
import app.net.params.SceneDevicesParams;
import app.net.params.SceneIdsParams;
import app.user.AuthStore;
import io.reactivex.Single;

/**
 * Cloud requests for scenes, share codes and history, plus the small conversions their screens
 * use.
 */
public class GroupRequests {

    /** The ids of all scenes of the user: {all_scene:[…]}. */
    public static Single<JSONObject> getAllScenes(String userId) {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", userId);
        } catch (JSONException e) {
            return Single.error(e);
        }
        return JsonRpcClient.instance.call("scene_mgr", "user_get_all_scene", params);
    }

    /** The configuration and devices of the given scenes. */
    public static Single<JSONObject> getSceneInfo(int[] sceneIds) {
        return JsonRpcClient.instance.call("scene_mgr", "user_get_scene_info", new JSONObject(new SceneIdsParams(sceneIds)));
    }

    /** Saves the actions of a scene: actions[i] is the action of device devices[i]. */
    public static Single<JSONObject> setSceneActions(JSONArray actions, String[] devices, int sceneId) {
        return JsonRpcClient.instance.call("scene_mgr", "user_set_scene_act",
                new JSONObject(new SceneDevicesParams(devices, sceneId, actions)));
    }

    /** The share code of a get_auth_code reply. */
    public static String parseAuthCode(JSONObject reply) {
        return reply.optString("auth_code");
    }

    /** Device-independent pixels to screen pixels. */
    public static float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Recorded values of a device for a year, month, day or hour (a null field is left out):
     * {x:[…], y:[{…}]}, one series per key.
     */
    public static Single<JSONObject> requestHistory(String sn, Integer year, Integer month, Integer day, Integer hour, String... keys) {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", AuthStore.instance.getUserId());
            params.put("sn", sn);
            params.putOpt("year", year);
            params.putOpt("month", month);
            params.putOpt("day", day);
            params.putOpt("hour", hour);
            params.put("key", new JSONArray(keys));
        } catch (JSONException e) {
            return Single.error(e);
        }
        return JsonRpcClient.instance.call("db_agent4", "get_history_data", params);
    }

    public static Single<JSONObject> requestHistoryData(String sn, Integer year, Integer month, Integer day, Integer hour, String... keys) {
        return requestHistory(sn, year, month, day, hour, keys);
    }
}
