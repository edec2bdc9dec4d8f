package org.lzh.framework.updatepluginlib.util;

// Stand-in for UpdatePlugin (not served): remembers the ignored version.

import android.content.Context;

public class UpdatePreference {
    public static void saveIgnoreVersion(int versionCode) {
        ActivityManager.get().getApplicationContext().getSharedPreferences("update_plugin", Context.MODE_PRIVATE)
                .edit().putInt("ignore_version", versionCode).apply();
    }

    public static boolean isIgnore(int versionCode) {
        return ActivityManager.get().getApplicationContext().getSharedPreferences("update_plugin", Context.MODE_PRIVATE)
                .getInt("ignore_version", -1) == versionCode;
    }
}
