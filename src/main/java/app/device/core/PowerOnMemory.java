package app.device.core;

import android.app.Activity;

import java.util.HashMap;

/**
 * Power-off memory setting of a socket: after power returns it comes back on ("recover" 2).
 */
public final class PowerOnMemory extends HashMap<String, Object> {
    public PowerOnMemory(Activity activity) {
        put("recover", 2);
    }
}
