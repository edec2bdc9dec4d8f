/*
 * Name/value map whose name is the humidity string resolved through the K9C5 activity, with no
 * percent suffix, and whose value starts as "--".
 */
package app.device.freshair.items;

import com.fenmedex.app.device.freshAirSystem.ActivityDeviceFreshAirSystemK9C5;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

public class FreshAirK9C5HumidityItem extends HashMap<String, String> {

    public final ActivityDeviceFreshAirSystemK9C5 activity;

    public FreshAirK9C5HumidityItem(ActivityDeviceFreshAirSystemK9C5 activity) {
        this.activity = activity;
        this.put("name", activity.getString(R.string.humidity));
        this.put("value", "--");
    }
}
