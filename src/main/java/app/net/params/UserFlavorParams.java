/*
 * Map of the given user id with lang from q.f() and the fixed flavor value.
 */
package app.net.params;

import java.util.HashMap;

import b.g.e.q;

public final class UserFlavorParams extends HashMap<String, Object> {

    public final String userId;

    public UserFlavorParams(String userId) {
        this.userId = userId;

        put("user_id", this.userId);
        put("lang", q.f());
        put("flavor", "Brightway");
    }
}
