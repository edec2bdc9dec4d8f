/*
 * Login map built from a DeviceInfoBean, taking access_token from name and openid from
 * serialNumber, with platform 0 and lang.
 */
package app.net.params;

import java.util.HashMap;

import b.g.e.q;

public final class WechatLoginParams extends HashMap<String, Object> {

    public final DeviceInfoBean tokenInfo;

    public WechatLoginParams(DeviceInfoBean tokenInfo) {
        this.tokenInfo = tokenInfo;

        // A null tokenInfo throws NullPointerException here.
        put("access_token", this.tokenInfo.name);
        put("openid", this.tokenInfo.serialNumber);
        put("platform", 0);
        put("lang", q.f());
    }
}
