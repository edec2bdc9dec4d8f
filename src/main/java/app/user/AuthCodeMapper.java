package app.user;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import g.b.a0.h_2;

public final class AuthCodeMapper implements h_2<SendAuth.Resp, String> {

    public static final AuthCodeMapper instance = new AuthCodeMapper();

    private AuthCodeMapper() {
    }

    @Override
    public final String a(SendAuth.Resp resp) {
        return resp.code;
    }
}
