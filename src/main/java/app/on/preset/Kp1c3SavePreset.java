/*
 * Fixed parameter map (work_mode 4, hw_temp_set 20, fan_mode 0) that Kp1c3ModeSelector's fourth
 * button sends on the winter layout.
 */
package app.on.preset;

import java.util.HashMap;

public class Kp1c3SavePreset extends HashMap<String, Object> {
    public Kp1c3SavePreset(Kp1c3ModeSelector m) {
        put("work_mode", 4);
        put("hw_temp_set", 20);
        put("fan_mode", 0);
    }
}
