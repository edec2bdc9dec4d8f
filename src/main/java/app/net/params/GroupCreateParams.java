/*
 * Request map for creating a group from a type, subtype and name, with the user id read from
 * AuthStore at construction.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class GroupCreateParams extends HashMap<String, Object> {

    public final int gType;

    public final int gSubtype;

    public final String groupName;

    public GroupCreateParams(int gType, int gSubtype, String groupName) {
        this.gType = gType;
        this.gSubtype = gSubtype;
        this.groupName = groupName;

        // The int arguments are autoboxed to Integer values in the map.
        put("g_type", this.gType);
        put("g_subtype", this.gSubtype);
        put("group_name", this.groupName);
        put("user_id", AuthStore.instance.getUserId());
    }
}
