/*
 * Carries the same two entries as SelfDefIndexStudyParams: ir_selfdef_index taken from the
 * activity's selectedButtonIndex at construction, and ir_selfdef_study set to 1.
 */
package app.device.airconditioner.ui;

import com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketCustom;

import java.util.HashMap;

/**
 * 红外码学习
 */
public class SelfDefStudyParams extends HashMap<String, Object> {

    public final ActivityDeviceAirConditionerSocketCustom activity;

    public SelfDefStudyParams(ActivityDeviceAirConditionerSocketCustom custom) {
        super();
        this.activity = custom;
        this.put("ir_selfdef_index", this.activity.selectedButtonIndex);
        this.put("ir_selfdef_study", 1);
    }
}
