/*
 * IP address row for the device info list, taking the ip field from the given JSON object; tapping
 * does nothing.
 */
package app.device;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

import org.json.JSONObject;

public class IpAddressItem extends HashMap<String, Object> {

    public final ActivityDeviceInfo activity;
    public final JSONObject json;

    public IpAddressItem(ActivityDeviceInfo act, JSONObject j) {
        this.activity = act;
        this.json = j;
        this.put("name", activity.getString(R.string.text_device_ip_address));
        // optString returns an empty string when ip is absent; a null json throws here.
        this.put("value", json.optString("ip"));
        this.put("callback", (ActivityDeviceInfo.ItemClickCallback) (v, item) -> {});
    }
}
