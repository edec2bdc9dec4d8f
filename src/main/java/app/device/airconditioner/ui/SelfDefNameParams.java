/*
 * Rename request map with ir_selfdef_index set to the given index and ir_selfdef_name to the given
 * name. A null name is kept as a null value, which HashMap allows.
 */
package app.device.airconditioner.ui;

import com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketCustom;

import java.util.HashMap;

public class SelfDefNameParams extends HashMap<String, Object> {
    /**
     * 自定义索引
     */
    public final int index;
    /**
     * 自定义名称
     */
    public final String name;

    public SelfDefNameParams(ActivityDeviceAirConditionerSocketCustom custom, int index, String name) {
        super();
        this.index = index;
        this.name = name;
        this.put("ir_selfdef_index", this.index);
        this.put("ir_selfdef_name", this.name);
    }
}
