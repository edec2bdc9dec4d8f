/*
 * Single-entry parameter map that sets hw_temp_set to 24; its constructor takes the KP1C5
 * activity.
 */
package app.on.preset;

import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C5;

import java.util.HashMap;

public class Kp1c5ComfortPreset extends HashMap<String, Object> {
    public Kp1c5ComfortPreset(ActivityDeviceThermostatKP1C5 m) {
        put("hw_temp_set", 24);
    }
}
