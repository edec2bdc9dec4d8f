/*
 * Header map that buildRequest applies to each request before any caller headers.
 */
package app.http;

import java.util.HashMap;

/**
 * 默认的Http头部
 */
public class DefaultHeaders extends HashMap<String, String> {

    public DefaultHeaders(HttpClient httpClient) {
        super();
        put("X-Requested-With", "XMLHttpRequest");
    }
}
