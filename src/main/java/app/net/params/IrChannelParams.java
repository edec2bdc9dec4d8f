/*
 * Request map for an IR channel, storing ir_type, sn and channel as passed and adding the user id
 * read from AuthStore at construction.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class IrChannelParams extends HashMap<String, Object> {

    public final String irType;

    public final String sn;

    public final String channel;

    public IrChannelParams(String irType, String sn, String channel) {
        this.irType = irType;
        this.sn = sn;
        this.channel = channel;

        put("ir_type", this.irType);
        put("sn", this.sn);
        put("channel", this.channel);
        put("user_id", AuthStore.instance.getUserId());
    }
}
