/*
 * Maps the version JSON into an Update, covering the download url, version code and name, update
 * text, forced and ignorable flags, and md5. Missing keys fall back to the opt defaults of empty
 * string, 0 or false.
 */
package e.k.a.http.update;

import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

import org.json.JSONObject;

public class UpdateInfoParser extends UpdateParser {

    @Override
    public Update parse(String response) throws Exception {
        // A response that is not a JSON object throws JSONException out of parse.
        JSONObject json = new JSONObject(response);

        Update updateInfo = new Update();
        updateInfo.setUpdateUrl(json.optString("url"));
        updateInfo.setVersionCode(json.optInt("versionCode"));
        updateInfo.setVersionName(json.optString("versionName"));
        updateInfo.setUpdateContent(json.optString("updateContent"));
        updateInfo.setForced(json.optBoolean("isForce"));
        updateInfo.setIgnore(json.optBoolean("isIgnorable"));
        updateInfo.setMd5(json.optString("md5"));

        return updateInfo;
    }

}
