/*
 * Builds one info row as a map keyed name, value and callback, taking its value from the reply's
 * ip field.
 */
package app.common.core;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Read-only camera info row; tapping does nothing.
 */
public class CameraIpItem extends HashMap<String, Object> {

    public CameraIpItem(ActivityDeviceInfo act, JSONObject json) {
        this.put("name", act.getString(R.string.text_device_ip_address));
        // optString gives an empty string when the reply has no ip.
        this.put("value", json.optString("ip"));
        this.put("callback", (ActivityDeviceInfo.ItemClickCallback) (v, item) -> {});
    }
}
