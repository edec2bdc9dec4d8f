/*
 * Fixed parameter map (work_mode 0, hw_temp_set 24, fan_mode 0) that Kp1c4ModeSelector's third
 * button sends on the winter layout.
 */
package app.on.preset;

import java.util.HashMap;

public class ComfortPreset extends HashMap<String, Object> {
    public ComfortPreset(Kp1c4ModeSelector m) {
        put("work_mode", 0);
        put("hw_temp_set", 24);
        put("fan_mode", 0);
    }
}
