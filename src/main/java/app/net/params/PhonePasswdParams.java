package app.net.params;

import java.util.HashMap;

import b.g.e.q;
import b.g.k.AppHelper;

public final class PhonePasswdParams extends HashMap<String, Object> {

    public final String phone;

    public final String password;

    public PhonePasswdParams(String phone, String password) {
        this.phone = phone;
        this.password = password;

        put("lang", q.f());
        put("phone", this.phone);
        // The password goes through AppHelper.md5Password before it is sent; the public field keeps the value as
        // passed.
        put("passwd", AppHelper.md5Password(this.password));
        put("flavor", "Brightway");
    }
}
