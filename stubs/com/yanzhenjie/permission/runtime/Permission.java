package com.yanzhenjie.permission.runtime;

// Stand-in (see com.yanzhenjie.permission.AndPermission): readable names of permissions.

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Permission {

    /**
     * Names come from the string itself: android.permission.CAMERA gives camera.
     */
    public static List<String> transformText(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name = permission.substring(permission.lastIndexOf('.') + 1).replace('_', ' ').toLowerCase();
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
