/*
 * Single-entry map that sets k_close to true; Kp1c4ModeSelector's second button sends it on
 * non-winter layouts.
 */
package app.on.preset;

import java.util.HashMap;

public class PowerOffPreset extends HashMap<String, Object> {
    public PowerOffPreset(Kp1c4ModeSelector m) {
        put("k_close", true);
    }
}
