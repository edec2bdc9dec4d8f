/*
 * Request map that sends a list of serial numbers under dev_sn, with format fixed to true, lang
 * taken from q.f() and the current AuthStore user id.
 */
package app.net.params;

import java.util.HashMap;
import java.util.List;

import app.user.AuthStore;
import b.g.e.q;

public final class DevSnListRequest extends HashMap<String, Object> {
    public final List devSn;

    public DevSnListRequest(List list) {
        this.devSn = list;
        put("dev_sn", list);
        put("format", true);
        put("lang", q.f());
        put("user_id", AuthStore.SingletonHolder.instance.getUserId());
    }
}
