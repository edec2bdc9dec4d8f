/*
 * Parameter map with a single timer_set entry that starts as an empty org.json JSONArray.
 */
package app.device.freshair.items;

import com.fenmedex.app.device.freshAirSystem.ActivityDeviceFreshAirSystemK9C5Timer;

import java.util.HashMap;

import org.json.JSONArray;

public class FreshAirK9C5TimerParams extends HashMap<String, Object> {

    public FreshAirK9C5TimerParams(ActivityDeviceFreshAirSystemK9C5Timer activity) {
        this.put("timer_set", new JSONArray());
    }
}
