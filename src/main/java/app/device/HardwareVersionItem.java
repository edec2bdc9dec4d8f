/*
 * Hardware version row for the device info list, showing the passed version with a V prefix; its
 * click callback does nothing.
 */
package app.device;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

public class HardwareVersionItem extends HashMap<String, Object> {

    public final ActivityDeviceInfo activity;
    public final String version;

    public HardwareVersionItem(ActivityDeviceInfo act, String v) {
        this.activity = act;
        this.version = v;
        this.put("name", activity.getString(R.string.text_hardware_version));
        // For example "1.2" shows as "V1.2", and a null version shows as "Vnull".
        this.put("value", String.format("V%s", version));
        this.put("callback", (ActivityDeviceInfo.ItemClickCallback) (v1, item) -> {});
    }
}
