/*
 * Request map whose only entry is a new, empty JSONArray under timer_set.
 */
package app.net.params;

import java.util.HashMap;

import org.json.JSONArray;

public final class TimerSetRequest extends HashMap<String, Object> {
    public TimerSetRequest() {
        put("timer_set", new JSONArray());
    }
}
