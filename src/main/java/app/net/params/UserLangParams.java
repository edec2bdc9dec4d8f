/*
 * Same three keys as UserFlavorParams, put in a different order, which a HashMap does not keep
 * anyway.
 */
package app.net.params;

import java.util.HashMap;

import b.g.e.q;

public final class UserLangParams extends HashMap<String, Object> {

    public final String userId;

    public UserLangParams(String userId) {
        this.userId = userId;

        put("lang", q.f());
        put("flavor", "Brightway");
        put("user_id", this.userId);
    }
}
