/*
 * Request map with p_w and an int array under timer_set; the raw array is stored as is, not
 * converted to a JSONArray.
 */
package app.net.params;

import java.util.HashMap;

public final class TimerSetPwRequest extends HashMap<String, Object> {
    public final int[] timerSet;
    public final String pw;

    public TimerSetPwRequest(int[] iArr, String str) {
        this.timerSet = iArr;
        this.pw = str;
        put("timer_set", iArr);
        put("p_w", str);
    }
}
