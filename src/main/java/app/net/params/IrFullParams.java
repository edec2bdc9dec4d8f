/*
 * Request map carrying every IR field at once: ir_type, sn, channel, pp and xh are stored as
 * passed, even when null or empty, unlike IrControlParams, which drops an incomplete pp and xh
 * pair. The AuthStore user id is added.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class IrFullParams extends HashMap<String, Object> {

    public final String irType;

    public final String sn;

    public final String channel;

    public final String pp;

    public final String xh;

    public IrFullParams(String irType, String sn, String channel, String pp, String xh) {
        this.irType = irType;
        this.sn = sn;
        this.channel = channel;
        this.pp = pp;
        this.xh = xh;

        put("ir_type", this.irType);
        put("sn", this.sn);
        put("channel", this.channel);
        put("pp", this.pp);
        put("xh", this.xh);
        put("user_id", AuthStore.instance.getUserId());
    }
}
