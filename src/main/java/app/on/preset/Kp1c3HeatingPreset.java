/*
 * Fixed parameter map (work_mode 1, hw_temp_set 24, fan_mode 0) that Kp1c3ModeSelector's third
 * button sends on non-winter layouts.
 */
package app.on.preset;

import java.util.HashMap;

public class Kp1c3HeatingPreset extends HashMap<String, Object> {
    public Kp1c3HeatingPreset(Kp1c3ModeSelector m) {
        put("work_mode", 1);
        put("hw_temp_set", 24);
        put("fan_mode", 0);
    }
}
