/*
 * Request map holding only the current AuthStore user id, read at construction.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class UserOnlyParams extends HashMap<String, Object> {
    public UserOnlyParams() {
        put("user_id", AuthStore.SingletonHolder.instance.getUserId());
    }
}
