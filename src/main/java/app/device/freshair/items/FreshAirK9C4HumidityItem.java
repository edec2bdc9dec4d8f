/*
 * Name/value map whose name is the label_status_humidity string followed by "(%)", so a label of
 * "Humidity" becomes "Humidity(%)", and whose value starts as "--".
 */
package app.device.freshair.items;

import com.fenmedex.app.device.freshAirSystem.ActivityDeviceFreshAirSystemK9C4;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

public class FreshAirK9C4HumidityItem extends HashMap<String, String> {

    public final ActivityDeviceFreshAirSystemK9C4 activity;

    public FreshAirK9C4HumidityItem(ActivityDeviceFreshAirSystemK9C4 activity) {
        this.activity = activity;
        this.put("name", String.format("%s(%%)", activity.getString(R.string.label_status_humidity)));
        this.put("value", "--");
    }
}
