package app.util;

import android.app.Activity;
import android.view.View;

import com.jaeger.library.StatusBarUtil;

/**
 * Status-bar helper over StatusBarUtil.
 */
public class ActivityUtils {

    /**
     * Makes the status bar translucent with the given alpha, offsetting the given view.
     */
    public static void setStatusBar(Activity activity, int statusBarAlpha, View needOffsetView) {
        StatusBarUtil.setTranslucentForImageView(activity, statusBarAlpha, needOffsetView);
    }

    public static void setStatusBarColor(Activity activity, int statusBarAlpha, View needOffsetView) {
        StatusBarUtil.setTranslucentForImageView(activity, statusBarAlpha, needOffsetView);
    }

    public static void setStatusBarTranslucent(Activity activity, int statusBarAlpha, View needOffsetView) {
        StatusBarUtil.setTranslucentForImageView(activity, statusBarAlpha, needOffsetView);
    }
}
