/*
 * RxJava mapping step, shared as one stateless instance, that turns a WeChat SendAuth response
 * into its auth code string.
 */
package app.user;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.functions.Function;

public final class AuthCodeMapper implements Function<SendAuth.Resp, String> {

    public static final AuthCodeMapper instance = new AuthCodeMapper();

    private AuthCodeMapper() {
    }

    @Override
    public final String apply(SendAuth.Resp resp) {
        return resp.code;
    }
}
