/*
 * Parameter map with a single entry, k_close, set to Boolean true. The activity argument is not
 * stored.
 */
package app.device.airconditioner.ui;

import com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketLearnCode;

import java.util.HashMap;

public class LearnCodeParams extends HashMap<String, Object> {

    public LearnCodeParams(ActivityDeviceAirConditionerSocketLearnCode code) {
        super();
        this.put("k_close", true);
    }
}
