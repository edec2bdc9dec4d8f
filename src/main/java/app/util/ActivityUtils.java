package app.util;

import android.app.Activity;
import android.view.View;

import com.jaeger.library.StatusBarUtil;

/**
 * Status-bar helper: every member lays the screen under a translucent status bar with the given
 * alpha, offsetting the given view (the toolbar, or null) below it.
 */
public class ActivityUtils {

    public static void setStatusBar(Activity activity, int statusBarAlpha, View needOffsetView) {
        StatusBarUtil.setTranslucentForImageView(activity, statusBarAlpha, needOffsetView);
    }

    public static void setStatusBarColor(Activity activity, int statusBarAlpha, View needOffsetView) {
        setStatusBar(activity, statusBarAlpha, needOffsetView);
    }

    public static void applyStatusBar(Activity activity, int statusBarAlpha, View needOffsetView) {
        setStatusBar(activity, statusBarAlpha, needOffsetView);
    }

    public static void setTranslucentStatusBar(Activity activity, int statusBarAlpha, View needOffsetView) {
        setStatusBar(activity, statusBarAlpha, needOffsetView);
    }

    public static void setStatusBarTranslucent(Activity activity, int statusBarAlpha, View needOffsetView) {
        setStatusBar(activity, statusBarAlpha, needOffsetView);
    }

    public static void setupToolbar(Activity activity, int statusBarAlpha, View needOffsetView) {
        setStatusBar(activity, statusBarAlpha, needOffsetView);
    }
}
