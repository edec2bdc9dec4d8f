package app.device.core;

import java.util.HashMap;

/**
 * The action of a scene delay entry: wait "delay" seconds before the next action.
 */
public final class DelayActionParams extends HashMap<String, Object> {

    public final int delay;

    public DelayActionParams(Object owner, int delay) {
        this.delay = delay;
        put("delay", this.delay);
    }
}
