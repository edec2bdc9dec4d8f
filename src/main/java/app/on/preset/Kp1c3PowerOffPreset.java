/*
 * Single-entry map that sets k_close to true; Kp1c3ModeSelector's second button sends it on
 * non-winter layouts.
 */
package app.on.preset;

import java.util.HashMap;

public class Kp1c3PowerOffPreset extends HashMap<String, Object> {
    public Kp1c3PowerOffPreset(Kp1c3ModeSelector m) {
        put("k_close", true);
    }
}
