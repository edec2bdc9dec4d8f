/*
 * Single-entry parameter map: ir_delay_shutdown maps to the delay passed in, stored as a Long, and
 * the delay field holds the same number.
 */
package app.device.airconditioner.ui;

import com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketKP5C1;

import java.util.HashMap;

/**
 * KP5C1
 */
public class KP5C1DelayShutdownParams extends HashMap<String, Object> {
    /**
     * 延时关机
     */
    public final long delay;

    public KP5C1DelayShutdownParams(ActivityDeviceAirConditionerSocketKP5C1 activity, long delay) {
        super();
        this.delay = delay;
        this.put("ir_delay_shutdown", this.delay);
    }
}
