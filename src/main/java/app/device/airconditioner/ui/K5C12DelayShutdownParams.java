/*
 * Parameter map with one entry, ir_delay_shutdown, set to the given delay and boxed as a Long. The
 * delay field keeps the same value for direct reads.
 */
package app.device.airconditioner.ui;

import com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketK5C12;

import java.util.HashMap;

/**
 * K5C12
 */
public class K5C12DelayShutdownParams extends HashMap<String, Object> {
    /**
     * 延时关机
     */
    public final long delay;

    public K5C12DelayShutdownParams(ActivityDeviceAirConditionerSocketK5C12 activity, long delay) {
        super();
        this.delay = delay;
        this.put("ir_delay_shutdown", this.delay);
    }
}
