/*
 * Fixed parameter map (work_mode 1, hw_temp_set 26, fan_mode 1) that Kp1c3ModeSelector's first
 * button sends on non-winter layouts.
 */
package app.on.preset;

import java.util.HashMap;

public class Kp1c3ComfortPreset extends HashMap<String, Object> {
    public Kp1c3ComfortPreset(Kp1c3ModeSelector m) {
        put("work_mode", 1);
        put("hw_temp_set", 26);
        put("fan_mode", 1);
    }
}
