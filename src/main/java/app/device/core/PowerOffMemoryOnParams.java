package app.device.core;

import android.app.Activity;

import java.util.HashMap;

/**
 * Power-off memory setting of a socket: after power returns it comes back on ("recover" 2).
 */
public final class PowerOffMemoryOnParams extends HashMap<String, Object> {
    public PowerOffMemoryOnParams(Activity activity) {
        put("recover", 2);
    }
}
