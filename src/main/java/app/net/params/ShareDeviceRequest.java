/*
 * Request map sharing device sn from the current AuthStore user to dst_user_id. The first argument
 * is the target user and the second is the serial number.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class ShareDeviceRequest extends HashMap<String, Object> {
    public final String dstUserId;
    public final String sn;

    public ShareDeviceRequest(String str, String str2) {
        this.dstUserId = str;
        this.sn = str2;
        put("user_id", AuthStore.SingletonHolder.instance.getUserId());
        put("dst_user_id", str);
        put("sn", str2);
    }
}
