/*
 * Single-entry parameter map that sets hw_temp_set to 18; its constructor takes the KP1C5
 * activity.
 */
package app.on.preset;

import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C5;

import java.util.HashMap;

public class Kp1c5Preset18 extends HashMap<String, Object> {
    public Kp1c5Preset18(ActivityDeviceThermostatKP1C5 m) {
        put("hw_temp_set", 18);
    }
}
