package b.g.k;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.blankj.utilcode.util.EncryptUtils;

import java.util.List;

import app.base.app.BaseApplication;

/**
 * The app's own helper: the application context kept for crash reports, the main-process check and
 * the password transform used before a password is sent.
 */
public class a_2 {

    /** The application, set by BaseApplication before crash reporting starts. */
    public static Context a;

    /** Set by BaseApplication in the main process; nothing reads it. */
    public static Object c;

    /** A password is sent as its MD5 digest, never as typed. */
    public static String a(String password) {
        return EncryptUtils.encryptMD5ToString(password);
    }

    /** True when this process is the app's main process (named as the package). */
    public static boolean c() {
        Context context = BaseApplication.getAppContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}
