/*
 * Fixed parameter map (work_mode 0, hw_temp_set 18, fan_mode 1) that Kp1c4ModeSelector's first
 * button sends on the winter layout.
 */
package app.on.preset;

import java.util.HashMap;

public class Kp1c4LeaveHomePreset extends HashMap<String, Object> {
    public Kp1c4LeaveHomePreset(Kp1c4ModeSelector m) {
        put("work_mode", 0);
        put("hw_temp_set", 18);
        put("fan_mode", 1);
    }
}
