package app.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.jsonrpc.JsonRpcClient;
import io.reactivex.Single;

/**
 * Cloud requests for scenes, share codes and history (smallest copy for BannerView2; the scenes
 * slice keeps the fuller one).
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

    /** The code a share or sign-in code request answers with. */
    public static String parseAuthCode(JSONObject reply) {
        return reply.optString("auth_code");
    }

    // thermostat schedule screens (KP1C6SmartConfig, KP1C6SmartConfigSetTime): the weekly smart schedules of a
    // device, read and written through the device's own get/set
    /**
     * The schedule groups: "smart_cfg" holds one day mask per group, bit 7 the group's on state.
     */
    public static Single<JSONObject> getSmartConfig(String sn, int index) {
        return JsonRpcClient.instance.call(sn, "get", put(new JSONObject(), "smart_cfg_index", index));
    }

    public static Single<JSONObject> setSmartConfig(String sn, String password, int[] groups, int index) {
        JSONObject params = put(new JSONObject(), "smart_cfg_index", index);
        put(params, "p_w", password);
        put(params, "smart_cfg", array(groups));
        return JsonRpcClient.instance.call(sn, "set", params);
    }

    /**
     * Sends the groups left after removing the one at position.
     */
    public static Single<JSONObject> removeSmartConfig(String sn, String password, int[] groups, int index, int position) {
        JSONObject params = put(new JSONObject(), "smart_cfg_index", index);
        put(params, "p_w", password);
        put(params, "smart_cfg", array(groups));
        put(params, "smart_cfg_del_index", position);
        return JsonRpcClient.instance.call(sn, "set", params);
    }

    /**
     * One group's detail: "smart_cfg_dtl" is [day mask, slot 1, slot 2, ...].
     */
    public static Single<JSONObject> querySmartConfigDetail(String sn, int index, int group) {
        JSONObject params = put(new JSONObject(), "smart_cfg_index", index);
        put(params, "smart_cfg_dtl_index", group);
        return JsonRpcClient.instance.call(sn, "get", params);
    }

    public static Single<JSONObject> updateSmartConfigDetail(String sn, String password, int index, int group, int[] slots) {
        JSONObject params = put(new JSONObject(), "smart_cfg_index", index);
        put(params, "p_w", password);
        put(params, "smart_cfg_dtl_index", group);
        put(params, "smart_cfg_dtl", array(slots));
        return JsonRpcClient.instance.call(sn, "set", params);
    }

    static JSONObject put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    static JSONArray array(int[] values) {
        JSONArray array = new JSONArray();
        for (int value : values) {
            array.put(value);
        }
        return array;
    }
}
