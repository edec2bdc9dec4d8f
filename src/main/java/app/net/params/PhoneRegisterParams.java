/*
 * Phone registration map holding the same keys as PhoneLoginParams: phone, lang from q.f(),
 * password as passed, pin and the fixed flavor.
 */
package app.net.params;

import java.util.HashMap;

import b.g.e.q;

public final class PhoneRegisterParams extends HashMap<String, Object> {

    public final String phone;

    public final String password;

    public final String pin;

    public PhoneRegisterParams(String phone, String password, String pin) {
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
