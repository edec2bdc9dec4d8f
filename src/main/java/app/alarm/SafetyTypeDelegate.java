/*
 * Chooses a view type from the DeviceInfo wrapped in each DeviceSection: 1 for SmartSwitch, 2 for
 * SmartSocket, and 0 for any other kind, including a null kind.
 */
package app.alarm;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.fenmedex.app.adapter.SafetyRecyclerAdapter;

public class SafetyTypeDelegate extends MultiTypeDelegate {
    public SafetyTypeDelegate(SafetyRecyclerAdapter adapter) {}

    @Override
    public int getItemType(Object obj) {
        DeviceInfo deviceInfo = (DeviceInfo) ((SafetyRecyclerAdapter.DeviceSection) obj).t;
        if (deviceInfo.kind == DeviceType2.SmartSwitch) {
            return 1;
        }
        return deviceInfo.kind == DeviceType2.SmartSocket ? 2 : 0;
    }
}
