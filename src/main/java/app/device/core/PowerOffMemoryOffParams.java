package app.device.core;

import android.app.Activity;

import java.util.HashMap;

/**
 * Power-off memory setting of a socket: after power returns it comes back off ("recover" 1).
 */
public final class PowerOffMemoryOffParams extends HashMap<String, Object> {
    public PowerOffMemoryOffParams(Activity activity) {
        put("recover", 1);
    }
}
