/*
 * Request map for IR control that always sends ir_type, sn and the AuthStore user id, and sends pp
 * and xh only as a pair.
 */
package app.net.params;

import android.text.TextUtils;

import java.util.HashMap;

import app.user.AuthStore;

public final class IrControlParams extends HashMap<String, Object> {

    public final String irType;

    public final String sn;

    public final String pp;

    public final String xh;

    public IrControlParams(String irType, String sn, String pp, String xh) {
        this.irType = irType;
        this.sn = sn;
        this.pp = pp;
        this.xh = xh;

        put("ir_type", this.irType);
        put("sn", this.sn);

        // TextUtils.isEmpty treats null and empty alike, so pp "a" with xh "" sends neither key.
        if (!TextUtils.isEmpty(this.pp) && !TextUtils.isEmpty(this.xh)) {
            put("pp", this.pp);
            put("xh", this.xh);
        }

        put("user_id", AuthStore.instance.getUserId());
    }
}
