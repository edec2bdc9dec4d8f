/*
 * Request map for an IR password, storing ir_type, sn, channel and the password under p_w exactly
 * as passed, with the user id read from AuthStore at construction.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class IrPasswordParams extends HashMap<String, Object> {

    public final String irType;

    public final String sn;

    public final String channel;

    public final String pw;

    public IrPasswordParams(String irType, String sn, String channel, String pw) {
        this.irType = irType;
        this.sn = sn;
        this.channel = channel;
        this.pw = pw;

        put("ir_type", this.irType);
        put("sn", this.sn);
        put("channel", this.channel);
        put("p_w", this.pw);
        put("user_id", AuthStore.instance.getUserId());
    }
}
