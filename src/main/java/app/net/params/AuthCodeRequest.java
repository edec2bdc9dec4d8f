/*
 * Request map with the given code under auth_code, also kept in a final field.
 */
package app.net.params;

import java.util.HashMap;

public final class AuthCodeRequest extends HashMap<String, Object> {
    public final String authCode;

    public AuthCodeRequest(String str) {
        this.authCode = str;
        put("auth_code", str);
    }
}
