package e.k.a.http.update;

import l.b.a.a.f.b_2;

import org.json.JSONObject;

public class UpdateInfoParser {

    /**
     * Missing keys fall back to opt defaults: empty string, 0 or false. Only text that is not
     * valid JSON throws.
     */
    public b_2 parseUpdateInfo(String response) throws Exception {
        JSONObject json = new JSONObject(response);

        b_2 updateInfo = new b_2();
        updateInfo.d = json.optString("url");
        updateInfo.e_4 = json.optInt("versionCode");
        updateInfo.f = json.optString("versionName");
        updateInfo.c = json.optString("updateContent");
        updateInfo.a = json.optBoolean("isForce");
        updateInfo.b = json.optBoolean("isIgnorable");
        updateInfo.g = json.optString("md5");

        return updateInfo;
    }

}
