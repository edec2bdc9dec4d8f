/*
 * Builds a two-entry parameter map for one sub-device: subdev_index holds the given index, which
 * the subdevIndex field also keeps, and get_gjcs is set to 1.
 */
package app.device.acsocket.params;

import com.fenmedex.app.device.airConditionerSocket.kp5c3.ActivityDeviceACSocketKP5C3SubSmartDoorSetParam;

import java.util.HashMap;

public class SubDoorGjcsParams extends HashMap<String, Object> {
    public final int subdevIndex;

    public SubDoorGjcsParams(ActivityDeviceACSocketKP5C3SubSmartDoorSetParam activity,
                             int subdevIndex) {
        this.subdevIndex = subdevIndex;
        this.put("subdev_index", subdevIndex);
        this.put("get_gjcs", 1);
    }
}
