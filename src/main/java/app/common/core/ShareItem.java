package app.common.core;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Read-only row telling whether the device was shared to this account; tapping does nothing.
 */
public class ShareItem extends HashMap<String, Object> {

    public ShareItem(ActivityDeviceInfo act, JSONObject json) {
        this.put("name", act.getString(R.string.text_device_shared));
        this.put("value", act.getString(json.optBoolean("shared") ? R.string.text_yes : R.string.text_no));
        this.put("callback", (ActivityDeviceInfo.ItemClickCallback) (v, item) -> {});
    }
}
