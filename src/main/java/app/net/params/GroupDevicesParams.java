/*
 * Request map for a group's devices, where group_id and devices are optional.
 */
package app.net.params;

import java.util.HashMap;

public final class GroupDevicesParams extends HashMap<String, Object> {

    public final String userId;

    public final Integer groupId;

    public final String[] devices;

    public GroupDevicesParams(String userId, Integer groupId, String[] devices) {
        this.userId = userId;
        this.groupId = groupId;
        this.devices = devices;

        put("user_id", this.userId);
        // A null groupId or devices leaves the key out entirely rather than storing a null value,
        // so containsKey is false for it.
        if (this.groupId != null) {
            put("group_id", this.groupId);
        }
        if (this.devices != null) {
            put("devices", this.devices);
        }
    }
}
