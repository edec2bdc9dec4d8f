package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for the Bugly crash-report SDK (not served): keeps what the app hands it and reports
 * nothing anywhere.
 */
public class CrashReport {

    public static Context context;
    public static String appId;
    public static UserStrategy strategy;
    public static boolean isDevelopmentDevice = true;
    public static String userId;

    /**
     * isDebug is ignored; the library uses it to turn on its debug logging.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.context = context;
        CrashReport.appId = appId;
        CrashReport.strategy = strategy;
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        CrashReport.isDevelopmentDevice = isDevelopmentDevice;
    }

    public static void setUserId(Context context, String userId) {
        CrashReport.userId = userId;
    }

    public static class UserStrategy {
        public String appChannel;
        public boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }
}
