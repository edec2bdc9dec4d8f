package org.lzh.framework.updatepluginlib.util;

// Stand-in for UpdatePlugin (not served): tracks the activity on top.

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class ActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private Context context;
    private WeakReference<Activity> top = new WeakReference<>(null);

    public static ActivityManager get() {
        if (INSTANCE.context == null) {
            try {
                INSTANCE.registerSelf((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null));
            } catch (Exception ignored) {
                // no application yet
            }
        }
        return INSTANCE;
    }

    public void registerSelf(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            ((Application) this.context).registerActivityLifecycleCallbacks(this);
        }
    }

    public Context getApplicationContext() {
        return context;
    }

    public Activity topActivity() {
        return top.get();
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { top = new WeakReference<>(activity); }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { top = new WeakReference<>(activity); }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
