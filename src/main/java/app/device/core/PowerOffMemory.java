package app.device.core;

import android.app.Activity;

import java.util.HashMap;

/**
 * Power-off memory setting of a socket: after power returns it comes back off ("recover" 1).
 */
public final class PowerOffMemory extends HashMap<String, Object> {
    public PowerOffMemory(Activity activity) {
        put("recover", 1);
    }
}
