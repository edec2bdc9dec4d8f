/*
 * Holds the same two keys as GroupMemberParams, group_id and user_id, built from an int group id
 * and a user id.
 */
package app.net.params;

import java.util.HashMap;

public final class GroupUserParams extends HashMap<String, Object> {

    public final int groupId;

    public final String userId;

    public GroupUserParams(int groupId, String userId) {
        this.groupId = groupId;
        this.userId = userId;

        put("group_id", this.groupId);
        put("user_id", this.userId);
    }
}
