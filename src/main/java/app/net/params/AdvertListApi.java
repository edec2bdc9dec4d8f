/*
 * Fetches the advert list as a Single of parsed JSON, sending only a fixed flavor parameter.
 */
package app.net.params;

import java.util.HashMap;

import org.json.JSONObject;

import app.http.HttpClient;
import e.k.a.http.ImageApi;
import io.reactivex.Single;

public class AdvertListApi {

    public static Single<JSONObject> fetchAdvertList() {
        final HashMap<String, Object> params = new HashMap<String, Object>() {
            {
                put("flavor", "Brightway");
            }
        };

        // The text response is parsed to JSON before compose, so handleServerError receives the
        // JSONObject and not the raw text.
        return ImageApi.defaultInstance.client
                .getText("http://m.appserver.example/index" + "/advert/list", params, null)
                .map(HttpClient::parseJson)
                .compose(ImageApi::handleServerError);
    }
}
