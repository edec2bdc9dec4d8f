/*
 * Request map setting a device's timezone, where the int timezone is autoboxed next to sn and the
 * AuthStore user id.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class TimezoneParams extends HashMap<String, Object> {

    public final int timezone;

    public final String sn;

    public TimezoneParams(int timezone, String sn) {
        this.timezone = timezone;
        this.sn = sn;

        put("user_id", AuthStore.instance.getUserId());
        put("timezone", this.timezone);
        put("sn", this.sn);
    }
}
