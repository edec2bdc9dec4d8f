/*
 * Request map pairing an int group id, autoboxed into the map, with a user id under group_id and
 * user_id.
 */
package app.net.params;

import java.util.HashMap;

public final class GroupMemberParams extends HashMap<String, Object> {

    public final int groupId;

    public final String userId;

    public GroupMemberParams(int groupId, String userId) {
        this.groupId = groupId;
        this.userId = userId;

        put("group_id", this.groupId);
        put("user_id", this.userId);
    }
}
