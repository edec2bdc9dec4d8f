package app.common.core;

import com.fenmedex.app.ActivityDeviceInfo;

import java.util.HashMap;

/**
 * The camera's address as ActivityDeviceInfo reads it: "ip" and "mac".
 */
public class MacIpMap extends HashMap<String, Object> {

    public MacIpMap(ActivityDeviceInfo activity, String mac, String ip) {
        put("mac", mac);
        put("ip", ip);
    }
}
