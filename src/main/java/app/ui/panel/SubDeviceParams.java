/*
 * Request parameter map that starts with subdev_index set to -1; callers can add or overwrite
 * entries like any HashMap.
 */
package app.ui.panel;

import com.fenmedex.app.fragment.KP5C3HostSubDeviceFragment;

import java.util.HashMap;

public class SubDeviceParams  extends HashMap<String, Object> {
    public SubDeviceParams(KP5C3HostSubDeviceFragment KP5C3HostSubDeviceFragment) {
        put("subdev_index", -1);     // 子设备索引号
    }
}
