/*
 * Holds the requested delay under ir_delay_shutdown, autoboxed to Long, as the map's only entry.
 * The public delay field repeats the value.
 */
package app.device.airconditioner.ui;

import com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketKD7P2;

import java.util.HashMap;

/**
 * KD7P2
 */
public class KD7P2DelayShutdownParams extends HashMap<String, Object> {
    /**
     * 延时关机
     */
    public final long delay;

    public KD7P2DelayShutdownParams(ActivityDeviceAirConditionerSocketKD7P2 activity, long delay) {
        super();
        this.delay = delay;
        this.put("ir_delay_shutdown", this.delay);
    }
}
