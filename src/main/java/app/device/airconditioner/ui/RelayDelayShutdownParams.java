/*
 * Single-entry parameter map keyed relay_delay_shutdown rather than ir_delay_shutdown. It holds
 * the given delay as a Long, mirrored by the delay field.
 */
package app.device.airconditioner.ui;

import com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketSelectControlType;

import java.util.HashMap;

public class RelayDelayShutdownParams extends HashMap<String, Object> {
    /**
     * 延时关机
     */
    public final long delay;

    public RelayDelayShutdownParams(ActivityDeviceAirConditionerSocketSelectControlType activity, long delay) {
        super();
        this.delay = delay;
        this.put("relay_delay_shutdown", this.delay);
    }
}
