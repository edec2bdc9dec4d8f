package app.common.core;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

/**
 * Camera firmware row: the camera's version, with the upgrade icon when the published version is
 * newer; tapping does nothing.
 */
public class FirmwareVersionItem extends HashMap<String, Object> {

    public FirmwareVersionItem(ActivityDeviceInfo act, int firmware, int latest) {
        this.put("name", act.getString(R.string.text_device_software_version));
        this.put("value", String.valueOf(firmware));
        this.put("image", R.drawable.device_icon_upgrade);
        this.put("showImage", latest > firmware);
        this.put("callback", (ActivityDeviceInfo.ItemClickCallback) (v, item) -> {});
    }
}
