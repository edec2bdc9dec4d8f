/*
 * Builds a map whose only entry sets ir_selfdef_index to -1, as the KD7P2 control-type and default
 * self-def maps also do.
 */
package app.device.airconditioner.ui;

import com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketSelectControlType;

import java.util.HashMap;

/**
 * 选择控制类型
 */
public class SelectControlTypeParams extends HashMap<String, Object> {

    public SelectControlTypeParams(ActivityDeviceAirConditionerSocketSelectControlType activity) {
        super();
        this.put("ir_selfdef_index", -1);
    }
}
