/*
 * Builds one ActivityDeviceInfo list row as a map with a localized label under "name", the JSON's
 * MAC under "value" and an empty click callback.
 */
package app.common.core;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Read-only camera info row; tapping does nothing.
 */
public class MacAddressItem extends HashMap<String, Object> {

    public MacAddressItem(ActivityDeviceInfo act, JSONObject json) {
        this.put("name", act.getString(R.string.text_device_mac_address));
        // optString gives an empty string when "mac" is absent, so the value is never null.
        this.put("value", json.optString("mac"));
        this.put("callback", (ActivityDeviceInfo.ItemClickCallback) (v, item) -> {});
    }
}
