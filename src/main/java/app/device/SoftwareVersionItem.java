/*
 * Software version row for the device info list with an upgrade icon that shows only when an
 * upgrade is available; in that case tapping opens ActivityDeviceUpgrade with the device and the
 * target version.
 */
package app.device;

import android.content.Intent;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.app.ActivityDeviceUpgrade;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

public class SoftwareVersionItem extends HashMap<String, Object> {

    public final ActivityDeviceInfo activity;
    public final String version;
    public final boolean upgradable;
    public final String upgradeVersion;

    public SoftwareVersionItem(ActivityDeviceInfo act, String v, boolean up, String upVersion) {
        super();
        this.activity = act;
        this.version = v;
        this.upgradable = up;
        this.upgradeVersion = upVersion;
        this.put("name", activity.getString(R.string.text_device_software_version));
        this.put("value", version);
        this.put("image", R.drawable.device_icon_upgrade);
        // showImage mirrors upgradable, so the same flag drives both the icon and the tap action.
        this.put("showImage", upgradable);
        this.put("callback", (ActivityDeviceInfo.ItemClickCallback) (v1, item) -> {
            // When not upgradable the tap does nothing, and no result is expected back from the
            // upgrade screen.
            if (upgradable) {
                Intent intent = new Intent(act, ActivityDeviceUpgrade.class);
                intent.putExtra("device", activity.device);
                intent.putExtra("version", upgradeVersion);
                act.startActivity(intent);
            }
        });
    }
}
