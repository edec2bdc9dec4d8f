/*
 * Request map pairing a phone number with a pin, plus lang taken from q.f() and a fixed flavor
 * string; it has no user id.
 */
package app.net.params;

import java.util.HashMap;

import b.g.e.q;

public final class PhonePinRequest extends HashMap<String, Object> {
    public final String phone;
    public final String pin;

    public PhonePinRequest(String str, String str2) {
        this.phone = str;
        this.pin = str2;
        put("lang", q.f());
        put("phone", str);
        put("pin", str2);
        put("flavor", "TianCheng");
    }
}
