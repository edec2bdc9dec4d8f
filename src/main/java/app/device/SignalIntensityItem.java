/*
 * Signal strength row for the device info list: the activity's signalLevelText turns the rssi
 * field of the given JSON into display text, and tapping does nothing.
 */
package app.device;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

import org.json.JSONObject;

public class SignalIntensityItem extends HashMap<String, Object> {

    public final ActivityDeviceInfo activity;
    public final JSONObject json;

    public SignalIntensityItem(ActivityDeviceInfo act, JSONObject j) {
        this.activity = act;
        this.json = j;
        this.put("name", activity.getString(R.string.text_device_signal_intensity));
        // A missing rssi reaches signalLevelText as an empty string.
        this.put("value", act.signalLevelText(json.optString("rssi")));
        this.put("callback", (ActivityDeviceInfo.ItemClickCallback) (v, item) -> {});
    }
}
