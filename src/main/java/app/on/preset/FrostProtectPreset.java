/*
 * Fixed parameter map (work_mode 0, hw_temp_set 5, fan_mode 1) that Kp1c4ModeSelector's second
 * button sends on the winter layout.
 */
package app.on.preset;

import java.util.HashMap;

public class FrostProtectPreset extends HashMap<String, Object> {
    public FrostProtectPreset(Kp1c4ModeSelector m) {
        put("work_mode", 0);
        put("hw_temp_set", 5);
        put("fan_mode", 1);
    }
}
