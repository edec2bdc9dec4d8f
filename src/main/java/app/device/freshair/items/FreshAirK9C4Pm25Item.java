/*
 * Name/value map whose name is the pm25 string resolved through the activity and whose value
 * starts as "--"; the activity is kept in a field.
 */
package app.device.freshair.items;

import com.fenmedex.app.device.freshAirSystem.ActivityDeviceFreshAirSystemK9C4;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

public class FreshAirK9C4Pm25Item extends HashMap<String, String> {

    public final ActivityDeviceFreshAirSystemK9C4 activity;

    public FreshAirK9C4Pm25Item(ActivityDeviceFreshAirSystemK9C4 activity) {
        this.activity = activity;
        this.put("name", activity.getString(R.string.pm25));
        this.put("value", "--");
    }
}
