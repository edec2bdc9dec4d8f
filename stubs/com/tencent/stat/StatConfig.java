package com.tencent.stat;

/**
 * Stand-in for the Tencent MTA statistics SDK (not served): keeps its settings, sends nothing.
 */
public class StatConfig {

    public static boolean debugEnable;
    public static String installChannel;
    public static boolean autoExceptionCaught;
    public static boolean enableSmartReporting;
    public static boolean enableStatService;
    public static String customUserId;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setInstallChannel(String channel) {
        installChannel = channel;
    }

    public static void setAutoExceptionCaught(boolean caught) {
        autoExceptionCaught = caught;
    }

    public static void setEnableSmartReporting(boolean enable) {
        enableSmartReporting = enable;
    }

    public static void setEnableStatService(boolean enable) {
        enableStatService = enable;
    }

    public static void setCustomUserId(android.content.Context context, String userId) {
        customUserId = userId;
    }

    public static String getInstallChannel(android.content.Context context) {
        return installChannel;
    }

    // the app never turns on the Wi-Fi scan list, sets no QQ number and no version of its own
    public static boolean isEnableReportWifiList() {
        return false;
    }

    public static String getQQ(android.content.Context context) {
        return null;
    }

    public static String getAppVersion() {
        return null;
    }

    public static String getCustomUserId(android.content.Context context) {
        return customUserId;
    }

    // the device id kept on the phone, without asking the server
    public static String getLocalMidOnly(android.content.Context context) {
        return com.tencent.mid.api.MidService.getMid(context);
    }
}
