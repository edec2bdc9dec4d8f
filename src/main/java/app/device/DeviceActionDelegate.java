/*
 * Chooses the adapter view type for scene device actions: one fixed device id maps to type 1, and
 * every other action maps to type 0.
 */
package app.device;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.fenmedex.app.ActivitySceneDetails;

import app.base.ui.DeviceAction;

public class DeviceActionDelegate extends MultiTypeDelegate {

    public DeviceActionDelegate(ActivitySceneDetails.DeviceActionAdapter sceneForDeviceAdapter) {}

    @Override
    public int getItemType(Object o) {
        // Items must be DeviceAction; anything else fails the cast.
        DeviceAction deviceAction = (DeviceAction) o;
        if("000100000000".equals(deviceAction.deviceId)) {
            return 1;
        }
        return 0;
    }
}
