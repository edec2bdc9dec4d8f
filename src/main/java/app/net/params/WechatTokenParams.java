/*
 * Token map built from a DeviceInfoBean: access_token from name, refresh_token from model, openid
 * from serialNumber and unionid from ipAddress. A null bean throws NullPointerException.
 */
package app.net.params;

import java.util.HashMap;

public final class WechatTokenParams extends HashMap<String, Object> {

    public final DeviceInfoBean tokenInfo;

    public WechatTokenParams(DeviceInfoBean tokenInfo) {
        this.tokenInfo = tokenInfo;

        put("access_token", this.tokenInfo.name);
        put("refresh_token", this.tokenInfo.model);
        put("openid", this.tokenInfo.serialNumber);
        put("unionid", this.tokenInfo.ipAddress);
    }
}
