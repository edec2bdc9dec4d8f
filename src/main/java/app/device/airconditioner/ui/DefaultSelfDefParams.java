/*
 * Parameter map holding only ir_selfdef_index = -1, the same single entry that both
 * select-control-type parameter maps build.
 */
package app.device.airconditioner.ui;

import com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketCustom;

import java.util.HashMap;

public class DefaultSelfDefParams extends HashMap<String, Object> {

    public DefaultSelfDefParams(ActivityDeviceAirConditionerSocketCustom activityDeviceAirConditionerSocketCustom) {
        super();
        this.put("ir_selfdef_index", -1);
    }
}
