package app.net.params;

import java.util.HashMap;

import b.g.e.q;
import b.g.k.a_2;

public final class PhonePasswdParams extends HashMap<String, Object> {

    public final String phone;

    public final String password;

    public PhonePasswdParams(String phone, String password) {
        this.phone = phone;
        this.password = password;

        put("lang", q.f());
        put("phone", this.phone);
        // The password goes through a_2.a before it is sent; the public field keeps the value as
        // passed.
        put("passwd", a_2.a(this.password));
        put("flavor", "Brightway");
    }
}
