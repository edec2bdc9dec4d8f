/*
 * Request map for renaming a group, storing the group id, user id and new name under group_id,
 * user_id and new_name exactly as passed.
 */
package app.net.params;

import java.util.HashMap;

public final class GroupRenameParams extends HashMap<String, Object> {

    public final int groupId;

    public final String userId;

    public final String newName;

    public GroupRenameParams(int groupId, String userId, String newName) {
        this.groupId = groupId;
        this.userId = userId;
        this.newName = newName;

        put("group_id", this.groupId);
        put("user_id", this.userId);
        put("new_name", this.newName);
    }
}
