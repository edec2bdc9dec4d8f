/*
 * String map holding the fixed flavor and the user id that AuthStore reports when the map is
 * constructed.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class DefaultUserParams extends HashMap<String, String> {

    public DefaultUserParams() {
        put("flavor", "Brightway");
        put("user_id", AuthStore.instance.getUserId());
    }
}
