package com.tencent.stat;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Tencent MTA statistics SDK (not served): counts nothing and sends nothing.
 */
public class StatService {

    public static String appKey;

    public static boolean startStatService(Context context, String appKey, String sdkVersion) {
        StatService.appKey = appKey;
        return StatConfig.enableStatService;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
