package com.tencent.stat;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.stat.common.User;

import java.util.UUID;

/**
 * Stand-in for the Tencent MTA statistics SDK's local store (not served): keeps only the user, whose
 * id is made once on this phone and kept in its preferences.
 */
public class StatStore {

    private static StatStore instance;

    private User user;

    public static synchronized StatStore getInstance(Context context) {
        if (instance == null) {
            instance = new StatStore();
        }
        return instance;
    }

    public synchronized User getUser(Context context) {
        if (user == null) {
            SharedPreferences prefs = context.getSharedPreferences("mta_stat", Context.MODE_PRIVATE);
            String uid = prefs.getString("uid", null);
            if (uid == null) {
                uid = UUID.randomUUID().toString();
                prefs.edit().putString("uid", uid).apply();
            }
            user = new User(uid);
        }
        return user;
    }
}
