package app.user;

import g.b.a0.h_2;

public final class MidValidator implements h_2<String, String> {

    public static final MidValidator instance = new MidValidator();

    private MidValidator() {
    }

    @Override
    public final String a(String mid) throws Exception {
        GuestAccount.checkMid(mid);
        return mid;
    }
}
