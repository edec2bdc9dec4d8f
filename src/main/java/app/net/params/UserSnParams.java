/*
 * Request map pairing the given user id with the given sn, both stored as passed.
 */
package app.net.params;

import java.util.HashMap;

public final class UserSnParams extends HashMap<String, Object> {

    public final String userId;

    public final String sn;

    public UserSnParams(String userId, String sn) {
        this.userId = userId;
        this.sn = sn;

        put("user_id", this.userId);
        put("sn", this.sn);
    }
}
