/*
 * Map of the given user id and lang from q.f(); it has the same keys as LangUserParams.
 */
package app.net.params;

import java.util.HashMap;

import b.g.e.q;

public final class UserInfoParams extends HashMap<String, Object> {

    public final String userId;

    public UserInfoParams(String userId) {
        this.userId = userId;

        put("user_id", this.userId);
        put("lang", q.f());
    }
}
