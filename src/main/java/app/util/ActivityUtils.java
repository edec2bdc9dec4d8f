package app.util;

import android.app.Activity;
import android.view.View;

import com.jaeger.library.StatusBarUtil;

/**
 * Status-bar helper of the screens: a translucent status bar, the given view kept below it.
 */
public class ActivityUtils {

    public static void setStatusBar(Activity activity, int statusBarAlpha, View needOffsetView) {
        StatusBarUtil.setTranslucentForImageView(activity, statusBarAlpha, needOffsetView);
    }
}
