/*
 * Request map for an IR mode setting, where irType and mode are ints autoboxed into the map and pw
 * goes under the key p_w.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class IrModeParams extends HashMap<String, Object> {

    public final int irType;

    public final String sn;

    public final String pw;

    public final int mode;

    public final String pp;

    public final String xh;

    public IrModeParams(int irType, String sn, String pw, int mode, String pp, String xh) {
        this.irType = irType;
        this.sn = sn;
        this.pw = pw;
        this.mode = mode;
        this.pp = pp;
        this.xh = xh;

        put("ir_type", this.irType);
        put("sn", this.sn);
        put("p_w", this.pw);
        put("mode", this.mode);
        put("pp", this.pp);
        put("xh", this.xh);
        // The user id is read from AuthStore at construction, so a map built earlier keeps
        // whatever id was current then.
        put("user_id", AuthStore.instance.getUserId());
    }
}
