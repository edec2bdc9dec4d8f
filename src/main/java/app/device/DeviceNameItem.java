/*
 * Device name row for the device info list; tapping it opens ActivityAppDeviceModify with op
 * change_name, and the result comes back to ActivityDeviceInfo under request code 3.
 */
package app.device;

import android.content.Intent;
import android.os.Bundle;

import com.fenmedex.app.ActivityAppDeviceModify;
import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

public class DeviceNameItem extends HashMap<String, Object> {

    public final ActivityDeviceInfo activity;

    public DeviceNameItem(ActivityDeviceInfo act) {
        this.activity = act;
        this.put("name", activity.getString(R.string.text_device_name));
        this.put("value", activity.device.subtitle);
        this.put("callback", (ActivityDeviceInfo.ItemClickCallback) (v, item) -> {
            Intent intent = new Intent(act, ActivityAppDeviceModify.class);
            Bundle bundle = new Bundle();
            // The extras read activity.device at tap time, so they can differ from the value
            // captured when the row was built.
            bundle.putString("dev_id", activity.device.title);
            bundle.putString("dev_name", activity.device.subtitle);
            bundle.putString("op", "change_name");
            intent.putExtras(bundle);
            act.startActivityForResult(intent, 3);
        });
    }
}
