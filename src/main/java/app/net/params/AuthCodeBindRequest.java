/*
 * Request map carrying the auth code under auth_code and the user id under user_id; the same
 * values also stay readable as final fields.
 */
package app.net.params;

import java.util.HashMap;

public final class AuthCodeBindRequest extends HashMap<String, Object> {
    public final String authCode;
    public final String userId;

    public AuthCodeBindRequest(String str, String str2) {
        this.authCode = str;
        this.userId = str2;
        put("auth_code", str);
        put("user_id", str2);
    }
}
