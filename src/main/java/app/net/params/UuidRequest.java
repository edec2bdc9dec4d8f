/*
 * Request map with the given uuid and the AuthStore user id captured when the map is built.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class UuidRequest extends HashMap<String, Object> {
    public final String uuid;

    public UuidRequest(String str) {
        this.uuid = str;
        put("uuid", str);
        put("user_id", AuthStore.SingletonHolder.instance.getUserId());
    }
}
