package b.g.k;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.blankj.utilcode.util.EncryptUtils;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import app.base.app.BaseApplication;

/**
 * The app's own helper: the application context kept for crash reports, the main-process check and
 * the password transform used before a password is sent.
 */
public class AppHelper {

    /** The application, set by BaseApplication before crash reporting starts. */
    public static Context appContext;

    /** Set by BaseApplication in the main process; nothing reads it. */
    public static Object mainProcessApp;

    /** A password is sent as its MD5 digest, never as typed. */
    public static String md5Password(String password) {
        return EncryptUtils.encryptMD5ToString(password);
    }

    /** True when this process is the app's main process (named as the package). */
    public static boolean isMainProcess() {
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

    /** Starts activities for a result from the given activity (the phone sign-in screen). */
    public static ResultLauncher resultLauncher(Activity activity) {
        return new ResultLauncher(activity);
    }

    public static class ResultLauncher {
        public final Activity activity;

        public ResultLauncher(Activity activity) {
            this.activity = activity;
        }

        /** Emits the one result of the started activity, then completes. */
        public Observable<Result> start(Intent intent) {
            PublishSubject<Result> subject = PublishSubject.create();
            ResultFragment fragment = new ResultFragment();
            fragment.intent = intent;
            fragment.subject = subject;
            activity.getFragmentManager().beginTransaction().add(fragment, "AppHelper.result").commitAllowingStateLoss();
            return subject;
        }
    }

    /** An activity result: getData() is the data, getResultCode() the result code. */
    public static class Result {
        public final int resultCode;
        public final Intent data;

        public Result(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }

        public Intent getData() {
            return data;
        }

        public int getResultCode() {
            return resultCode;
        }
    }

    /** A view-less fragment that starts the activity and hands its result on. */
    public static class ResultFragment extends Fragment {
        public Intent intent;
        public PublishSubject<Result> subject;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) {
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (subject != null) {
                subject.onNext(new Result(resultCode, data));
                subject.onComplete();
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    // ActivityAppChangePasswd, ActivityAppSmsPhoneCode, PasswordErrorDialog: hides the soft keyboard of the screen
    public static void hideKeyboard(Activity activity) {
        android.view.View focus = activity.getCurrentFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    // K5C6, KP1C7Argument: picker styling (dividers in the theme colour)
    public static void styleNumberPicker(android.widget.NumberPicker picker) {
        common.widget.helper.AccessibilityHelper.setupNumberPicker(picker);
    }

    // KP1C7: shows a state on a button by its background's drawable level
    public static void setBackgroundLevel(android.view.View view, int level) {
        if (view.getBackground() != null) {
            view.getBackground().setLevel(level);
        }
    }

    // BaseDeviceActivity, BaseDeviceActivity2, BaseDeviceStatusActivity, BaseGroupActivity: logs an error
    public static void logError(Throwable throwable) {
        com.orhanobut.logger.Logger.e(throwable, "error");
    }

    // ActivityCommonTimerDetail, ActivityAppTemperatureMonitor: a picker drawn in the given colour
    public static void setPickerTextColor(android.view.ViewGroup picker, int color) {
        picker.setDescendantFocusability(android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (picker instanceof android.widget.NumberPicker && android.os.Build.VERSION.SDK_INT >= 29) {
            ((android.widget.NumberPicker) picker).setTextColor(color);
        }
    }
}
