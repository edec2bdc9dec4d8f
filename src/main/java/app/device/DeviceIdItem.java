/*
 * Device id row for the device info list: a label, the device title as value, and a click callback
 * that does nothing.
 */
package app.device;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

public class DeviceIdItem extends HashMap<String, Object> {

    public final ActivityDeviceInfo activity;

    public DeviceIdItem(ActivityDeviceInfo act) {
        this.activity = act;
        this.put("name", activity.getString(R.string.text_device_id));
        // Reads device.title once, so a later reassignment does not update this row.
        this.put("value", activity.device.title);
        this.put("callback", (ActivityDeviceInfo.ItemClickCallback) (v, item) -> {});
    }
}
