package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for the Tencent XG push SDK (not served). There is no push service on this host, so
 * registering answers as a phone that cannot reach it does; account and tag calls are only kept.
 */
public class XGPushManager {

    public static boolean registered;
    public static String account;
    public static String tag;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        registered = false;
        if (callback != null) {
            callback.onFail(null, -1, "push service not available");
        }
    }

    public static void unregisterPush(Context context) {
        registered = false;
    }

    public static void bindAccount(Context context, String account) {
        XGPushManager.account = account;
    }

    public static void delAccount(Context context, String account) {
        XGPushManager.account = null;
    }

    public static void setTag(Context context, String tag) {
        XGPushManager.tag = tag;
    }
}
