package app.api;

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
}
