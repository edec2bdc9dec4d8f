/*
 * Request map with the AuthStore user id and lang, passed through String.valueOf so the value is
 * always a String.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;
import b.g.e.q;

public final class UserLangRequest extends HashMap<String, Object> {
    public UserLangRequest() {
        put("user_id", AuthStore.SingletonHolder.instance.getUserId());
        put("lang", String.valueOf(q.f()));
    }
}
