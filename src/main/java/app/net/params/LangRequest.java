/*
 * Request map with lang taken from q.f(), the device sn, and the current AuthStore user id.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;
import b.g.e.q;

public final class LangRequest extends HashMap<String, Object> {
    public final String sn;

    public LangRequest(String str) {
        this.sn = str;
        put("lang", q.f());
        put("sn", str);
        put("user_id", AuthStore.SingletonHolder.instance.getUserId());
    }
}
