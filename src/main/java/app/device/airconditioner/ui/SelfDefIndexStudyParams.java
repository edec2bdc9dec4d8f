/*
 * Study request map: ir_selfdef_index takes the activity's selectedButtonIndex at construction and
 * ir_selfdef_study is 1. Reassigning selectedButtonIndex later does not change the map.
 */
package app.device.airconditioner.ui;

import com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketCustom;

import java.util.HashMap;

/**
 * 自定义索引
 */
public class SelfDefIndexStudyParams extends HashMap<String, Object> {

    public final ActivityDeviceAirConditionerSocketCustom activity;

    public SelfDefIndexStudyParams(ActivityDeviceAirConditionerSocketCustom custom) {
        super();
        this.activity = custom;
        this.put("ir_selfdef_index", this.activity.selectedButtonIndex);
        this.put("ir_selfdef_study", 1);
    }
}
