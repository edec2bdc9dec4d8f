/*
 * Request map for a channel on a device: the channel string, channel_num boxed as Integer, ir_type
 * as a string, and sn. The AuthStore user id is captured at construction.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class IrChannelRequest extends HashMap<String, Object> {
    public final String channel;
    public final int channelNum;
    public final String irType;
    public final String sn;

    public IrChannelRequest(String str, int i, String str2, String str3) {
        this.channel = str;
        this.channelNum = i;
        this.irType = str2;
        this.sn = str3;
        put("channel", str);
        put("channel_num", Integer.valueOf(i));
        put("ir_type", str2);
        put("sn", str3);
        put("user_id", AuthStore.SingletonHolder.instance.getUserId());
    }
}
