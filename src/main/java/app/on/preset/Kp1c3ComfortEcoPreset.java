/*
 * Fixed parameter map (work_mode 4, hw_temp_set 24, fan_mode 0) that Kp1c3ModeSelector's third
 * button sends on the winter layout.
 */
package app.on.preset;

import java.util.HashMap;

public class Kp1c3ComfortEcoPreset extends HashMap<String, Object> {
    public Kp1c3ComfortEcoPreset(Kp1c3ModeSelector m) {
        put("work_mode", 4);
        put("hw_temp_set", 24);
        put("fan_mode", 0);
    }
}
