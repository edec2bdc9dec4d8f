/*
 * Fixed parameter map (work_mode 4, hw_temp_set 5, fan_mode 1) that Kp1c3ModeSelector's second
 * button sends on the winter layout.
 */
package app.on.preset;

import java.util.HashMap;

public class Kp1c3FrostPreset extends HashMap<String, Object> {
    public Kp1c3FrostPreset(Kp1c3ModeSelector m) {
        put("work_mode", 4);
        put("hw_temp_set", 5);
        put("fan_mode", 1);
    }
}
