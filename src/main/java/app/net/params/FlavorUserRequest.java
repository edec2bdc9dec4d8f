/*
 * Request map with only the current AuthStore user id and a fixed flavor string.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class FlavorUserRequest extends HashMap<String, Object> {
    public FlavorUserRequest() {
        put("user_id", AuthStore.SingletonHolder.instance.getUserId());
        put("flavor", "TianCheng");
    }
}
