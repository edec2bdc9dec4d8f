package app.net.params;

import java.util.HashMap;

import b.g.e.q;

public final class WechatOpenidParams extends HashMap<String, Object> {

    public final String accessToken;

    public final String openid;

    /**
     * Unlike WechatLoginParams, the token and openid arrive as plain strings; lang and the fixed
     * flavor are added.
     */
    public WechatOpenidParams(String accessToken, String openid) {
        this.accessToken = accessToken;
        this.openid = openid;

        put("lang", q.f());
        put("access_token", this.accessToken);
        put("openid", this.openid);
        put("flavor", "Brightway");
    }
}
