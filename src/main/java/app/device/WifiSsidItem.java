/*
 * Wi-Fi SSID row for the device info list, showing the ssid field of the given JSON object; its
 * click callback does nothing.
 */
package app.device;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

import org.json.JSONObject;

public class WifiSsidItem extends HashMap<String, Object> {

    public final ActivityDeviceInfo activity;
    public final JSONObject json;

    public WifiSsidItem(ActivityDeviceInfo act, JSONObject j) {
        this.activity = act;
        this.json = j;
        this.put("name", activity.getString(R.string.text_wireless_ssid));
        // A missing ssid yields an empty string rather than an exception.
        this.put("value", json.optString("ssid"));
        this.put("callback", (ActivityDeviceInfo.ItemClickCallback) (v, item) -> {});
    }
}
