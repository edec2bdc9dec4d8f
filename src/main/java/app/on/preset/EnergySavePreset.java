/*
 * Fixed parameter map (work_mode 1, hw_temp_set 26, fan_mode 0) that Kp1c4ModeSelector's fourth
 * button sends on non-winter layouts.
 */
package app.on.preset;

import java.util.HashMap;

public class EnergySavePreset extends HashMap<String, Object> {
    public EnergySavePreset(Kp1c4ModeSelector m) {
        put("work_mode", 1);
        put("hw_temp_set", 26);
        put("fan_mode", 0);
    }
}
