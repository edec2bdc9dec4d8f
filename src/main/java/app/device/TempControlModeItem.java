/*
 * Temperature control mode row for the device info list: a localized label, the mode string given
 * as value, and a click callback that does nothing.
 */
package app.device;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

public class TempControlModeItem extends HashMap<String, Object> {

    public final ActivityDeviceInfo activity;
    public final String mode;

    public TempControlModeItem(ActivityDeviceInfo act, String m) {
        this.activity = act;
        this.mode = m;
        this.put("name", activity.getString(R.string.text_temp_control_mode));
        this.put("value", mode);
        this.put("callback", (ActivityDeviceInfo.ItemClickCallback) (v, item) -> {});
    }
}
