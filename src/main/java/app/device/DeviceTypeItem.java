/*
 * Device type row for the device info list: a localized label, the type string passed in as value,
 * and a click callback that does nothing.
 */
package app.device;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

public class DeviceTypeItem extends HashMap<String, Object> {

    public final ActivityDeviceInfo activity;
    public final String type;

    public DeviceTypeItem(ActivityDeviceInfo act, String t) {
        this.activity = act;
        this.type = t;
        this.put("name", activity.getString(R.string.text_device_type));
        this.put("value", type);
        this.put("callback", (ActivityDeviceInfo.ItemClickCallback) (v, item) -> {});
    }
}
