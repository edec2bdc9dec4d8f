package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for jaeger StatusBarUtil (not served): only the members the app calls, done with the
 * platform window API.
 */
public class StatusBarUtil {

    /**
     * Sets the colour opaque, and only from API 21; the library's two-argument form applies its
     * default alpha of 112.
     */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    // ActivityDeviceAirCleanerK9C3, ActivityIntelligenceAirCleaner: a colour with the given alpha (0 = opaque)
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        int alpha = 255 - statusBarAlpha;
        setColor(activity, (color & 0x00ffffff) | (alpha << 24));
    }

    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, 112, needOffsetView);
    }

    /**
     * needOffsetView is ignored; the library shifts it down by the status bar height.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        }
    }

    // ActivityAppPetDeviceC1Camera: the layout drawn under a see-through status bar
    public static void setTransparent(Activity activity) {
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
