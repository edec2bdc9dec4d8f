/*
 * Phone login map. The password is stored under password as passed, with no md5Password step,
 * alongside pin, the fixed flavor and lang from q.f().
 */
package app.net.params;

import java.util.HashMap;

import b.g.e.q;

public final class PhoneLoginParams extends HashMap<String, Object> {

    public final String phone;

    public final String password;

    public final String pin;

    public PhoneLoginParams(String phone, String password, String pin) {
        this.phone = phone;
        this.password = password;
        this.pin = pin;

        put("phone", this.phone);
        put("lang", q.f());
        put("password", this.password);
        put("pin", this.pin);
        put("flavor", "Brightway");
    }
}
