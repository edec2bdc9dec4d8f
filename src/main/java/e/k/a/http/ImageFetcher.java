/*
 * Holds an HttpClient built with the given timeout. fetchString forwards url, query params and
 * headers unchanged to getText and returns its Single of the response text.
 */
package e.k.a.http;

import app.http.HttpClient;

import io.reactivex.Single;

import java.util.Map;

public class ImageFetcher {

    public static ImageFetcher defaultInstance = new ImageFetcher(10000);

    public final HttpClient client;

    public ImageFetcher(int timeout) {
        this.client = new HttpClient(timeout);
    }

    public Single<String> fetchString(String url, Map<String, Object> params, Map<String, String> headers) {
        return this.client.getText(url, params, headers);
    }

}
