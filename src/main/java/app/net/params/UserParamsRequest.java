/*
 * Builds the same single user_id entry as UserOnlyParams, read from AuthStore when the map is
 * constructed.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class UserParamsRequest extends HashMap<String, Object> {
    public UserParamsRequest() {
        put("user_id", AuthStore.SingletonHolder.instance.getUserId());
    }
}
