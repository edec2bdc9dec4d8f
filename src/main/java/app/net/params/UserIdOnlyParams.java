/*
 * String map holding only the given user id, unlike UserIdParams, which reads it from AuthStore.
 */
package app.net.params;

import java.util.HashMap;

public final class UserIdOnlyParams extends HashMap<String, String> {

    public final String userId;

    public UserIdOnlyParams(String userId) {
        this.userId = userId;

        put("user_id", this.userId);
    }
}
