/*
 * Parameter map that sets ir_selfdef_study to 0 and ir_selfdef_index to -1, the reverse of the
 * study maps that set study to 1.
 */
package app.device.airconditioner.ui;

import com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketCustom;

import java.util.HashMap;

public class SelfDefStudyOffParams extends HashMap<String, Object> {

    public SelfDefStudyOffParams(ActivityDeviceAirConditionerSocketCustom activityDeviceAirConditionerSocketCustom) {
        super();
        this.put("ir_selfdef_study", 0);
        this.put("ir_selfdef_index", -1);

    }
}
