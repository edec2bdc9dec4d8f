/*
 * Name/value map with both entries set to empty strings, the blank counterpart of the other item
 * maps.
 */
package app.device.freshair.items;

import com.fenmedex.app.device.freshAirSystem.ActivityDeviceFreshAirSystemK9C5;

import java.util.HashMap;

public class EmptyFreshAirK9C5Item extends HashMap<String, String> {

    public EmptyFreshAirK9C5Item(ActivityDeviceFreshAirSystemK9C5 activity) {
        this.put("name", "");
        this.put("value", "");

    }
}
