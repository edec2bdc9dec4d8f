package com.tencent.android.tpush;

import android.content.Context;

/** Stand-in for the Tencent XG push SDK (not served): keeps its settings. */
public class XGPushConfig {

    public static boolean debug;
    public static long accessId;
    public static String accessKey;

    public static void enableDebug(Context context, boolean debug) {
        XGPushConfig.debug = debug;
    }

    public static boolean setAccessId(Context context, long accessId) {
        XGPushConfig.accessId = accessId;
        return true;
    }

    public static boolean setAccessKey(Context context, String accessKey) {
        XGPushConfig.accessKey = accessKey;
        return true;
    }
}
