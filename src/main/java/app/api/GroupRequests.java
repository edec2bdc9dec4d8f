package app.api;

import org.json.JSONObject;

/**
 * The app's own cloud request helpers reached under the name GroupRequests.
 */
public class GroupRequests {

    /**
     * The code a share or sign-in code request answers with.
     */
    public static String parseAuthCode(JSONObject reply) {
        return reply.optString("auth_code");
    }
}
