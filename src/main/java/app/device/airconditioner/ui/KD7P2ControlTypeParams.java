/*
 * Parameter map with the one entry ir_selfdef_index = -1, the same content as the default self-def
 * and select-control-type maps.
 */
package app.device.airconditioner.ui;

import com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketKD7P2SelectControlType;

import java.util.HashMap;

/**
 * KD7P2选择控制类型
 */
public class KD7P2ControlTypeParams extends HashMap<String, Object> {

    public KD7P2ControlTypeParams(ActivityDeviceAirConditionerSocketKD7P2SelectControlType activity) {
        super();
        this.put("ir_selfdef_index", -1);
    }
}
