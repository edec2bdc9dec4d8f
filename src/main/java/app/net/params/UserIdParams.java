/*
 * Map holding just the user id that AuthStore reports at construction.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class UserIdParams extends HashMap<String, Object> {

    public UserIdParams() {
        put("user_id", AuthStore.instance.getUserId());
    }
}
