/*
 * Parameter map whose only entry, ir_selfdef_index, holds the given index as an Integer. Any int,
 * -1 included, is stored as passed.
 */
package app.device.airconditioner.ui;

import com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketCustom;

import java.util.HashMap;

public class SelfDefIndexParams extends HashMap<String, Object> {
    /**
     * 自定义索引
     */
    public final int index;

    public SelfDefIndexParams(ActivityDeviceAirConditionerSocketCustom custom, int index) {
        super();
        this.index = index;
        this.put("ir_selfdef_index", this.index);
    }
}
