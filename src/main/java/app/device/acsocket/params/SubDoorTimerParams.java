/*
 * Builds a two-entry parameter map: subdev_index is set to the given index and get_ds to 1, and
 * subdevIndex keeps the same index as a field.
 */
package app.device.acsocket.params;

import com.fenmedex.app.device.airConditionerSocket.kp5c3.ActivityKP5C3SubDeviceDoorSetTimer;

import java.util.HashMap;

public class SubDoorTimerParams extends HashMap<String, Object> {
    public final int subdevIndex;

    public SubDoorTimerParams(ActivityKP5C3SubDeviceDoorSetTimer activity,
                              int subdevIndex) {
        this.subdevIndex = subdevIndex;
        this.put("subdev_index", subdevIndex);
        this.put("get_ds", 1);
    }
}
