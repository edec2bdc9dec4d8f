package app.device.core;

import android.app.Activity;

import java.util.HashMap;

/**
 * Power-off memory setting of a socket: after power returns it comes back the state before power loss ("recover" 0).
 */
public final class PowerOffMemoryLastStateParams extends HashMap<String, Object> {
    public PowerOffMemoryLastStateParams(Activity activity) {
        put("recover", 0);
    }
}
