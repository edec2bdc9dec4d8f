/*
 * Fixed parameter map (work_mode 0, hw_temp_set 20, fan_mode 0), sent by Kp1c4ModeSelector's
 * fourth button on the winter layout.
 */
package app.on.preset;

import java.util.HashMap;

public class SavePreset extends HashMap<String, Object> {
    public SavePreset(Kp1c4ModeSelector m) {
        put("work_mode", 0);
        put("hw_temp_set", 20);
        put("fan_mode", 0);
    }
}
