/*
 * Parameters for exchanging an authorization code: appid, secret and code as passed, plus
 * grant_type fixed to authorization_code, the OAuth 2.0 code grant value.
 */
package app.net.params;

import java.util.HashMap;

public final class WechatAuthCodeParams extends HashMap<String, Object> {

    public final String appid;

    public final String secret;

    public final String code;

    public WechatAuthCodeParams(String appid, String secret, String code) {
        this.appid = appid;
        this.secret = secret;
        this.code = code;

        put("appid", this.appid);
        put("secret", this.secret);
        put("code", this.code);
        put("grant_type", "authorization_code");
    }
}
