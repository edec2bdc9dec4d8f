package app.stat.device;

import android.app.ActivityManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Small helpers of the device-info collector.
 */
public class CommonUtil {

    // RomUtil: a system property that is set
    public static boolean isNotEmpty(String text) {
        return text != null && text.trim().length() != 0;
    }

    // DeviceInfoCollector: its log and the values it reads once ("available/total" in MB for sizes)
    public static StatLogger logger = new StatLogger();
    public static DisplayMetrics displayMetrics;
    public static String sdCardSize;
    public static String romSize;
    public static String signatureDigest;

    public static StatLogger getLogger() {
        return logger;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    // MCC+MNC of the SIM's operator
    public static String getOperator(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        } catch (Throwable th) {
            return null;
        }
    }

    // 1 when an su binary is on the phone, 0 otherwise
    public static int getRootFlag() {
        for (String dir : new String[] {"/system/bin/", "/system/xbin/", "/sbin/"}) {
            if (new File(dir + "su").exists()) {
                return 1;
            }
        }
        return 0;
    }

    // bytes, from the MemTotal line of /proc/meminfo; 0 when unreadable
    public static long getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            return Long.parseLong(reader.readLine().split("\\s+")[1]) * 1024L;
        } catch (Exception e) {
            return 0;
        }
    }

    // nothing in the app allows reading the subscriber id
    public static boolean isPhoneInfoAllowed(Context context) {
        return false;
    }

    public static String getProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null && activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                if (process.pid == android.os.Process.myPid()) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
