/*
 * Application base class that sets up logging, crash reporting, statistics and push when it
 * starts. In the process where AppHelper.isMainProcess() is true, it also sets up WebView cookies,
 * the overflow-menu flag, a one-time settings migration and foreground/background tracking.
 * onCreate calls the subclass hooks in a fixed order: shouldSkipInit can end setup right after the
 * static instance is stored, initCore runs before everything else, and initThirdParty runs between
 * crash reporting and statistics. The class stays registered with EventBus, so an AuthFailureEvent
 * logs the user out and opens the login screen. Moving to the foreground starts the local
 * discovery service, and moving to the background stops it.
 */
package app.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewConfiguration;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.fenmedex.app.activity.LoginActivity;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.tiancheng.R;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import app.device2.Settings2;
import e.k.a.event.AuthFailureEvent;
import app.user.UserType;
import com.orhanobut.logger.LogcatLogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks, Utils.OnAppStatusChangedListener {

    /**
     * Set in onCreate and cleared in onTerminate. While it is null, getAppContext throws a
     * NullPointerException and getInstance returns null.
     */
    public static Application instance;

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Starts at 0, so the first event is handled as long as the device has been up for more than
     * 1.5 s.
     */
    public long lastAuthFailureTime = 0L;

    /**
     * 切换到前台
     */
    @Override
    public void onForeground(Activity activity) {
        Logger.d("切换到前台", new Object[0]);

        // Reached only through the app-status listener, which is registered only in the main
        // process. Local discovery therefore runs only while some activity is in the foreground.
        startService(new Intent(this, LocalDiscoverService.class));
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, so classes in secondary dex files
        // can be loaded before onCreate runs.
        MultiDex.install(BaseApplication.this);
    }

    /**
     * 切换到后台
     */
    @Override
    public void onBackground(Activity activity) {
        Logger.d("切换到后台", new Object[0]);
        stopService(new Intent(this, LocalDiscoverService.class));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume and pause of every activity go to the statistics service to produce page
        // statistics. These callbacks are registered only in the main process.
        StatService.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        StatService.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored before the skip check, so getAppContext works even in a process where the
        // subclass stops initialization.
        instance = this;

        // subclasses may stop the remaining initialization here
        if (shouldSkipInit()) {
            return;
        }

        // Runs before the logger adapter, crash reporter and push are configured, so it cannot
        // rely on any of them.
        initCore();

        // init logger
        PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
        builder.showThreadInfo(true);
        builder.methodCount(1);
        builder.tag("DemoBrand");
        builder.logStrategy(new LogcatLogStrategy());
        PrettyFormatStrategy config = builder.build();
        // The adapter is built from this format, but its isLoggable returns false for every call,
        // so nothing is printed through it.
        RequestInterceptor interceptor = new RequestInterceptor(this, config);
        Logger.addLogAdapter(interceptor);

        // init bugly
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel("DemoBrand");
        // Crash upload is enabled only where AppHelper.isMainProcess() is true, while
        // AppHelper.appContext is set in every process that gets this far.
        strategy.setUploadProcess(b.g.k.AppHelper.isMainProcess());
        b.g.k.AppHelper.appContext = this;

        // The third argument turns the crash reporter's debug mode off, and the next call marks
        // this device as not a development device.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.setIsDevelopmentDevice(this, false);

        initThirdParty();

        // Wrapped in a try so an exception here is only printed and push registration below still
        // runs. Automatic exception capture by the statistics service is off.
        try {
            StatConfig.setDebugEnable(false);
            StatConfig.setInstallChannel("DemoBrand");
            StatConfig.setAutoExceptionCaught(false);
            StatConfig.setEnableSmartReporting(true);
            StatConfig.setEnableStatService(true);
            StatService.startStatService(this, getString(R.string.mta_key), "3.4.7");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        XGPushConfig.enableDebug(this, false);
        // parseLong is outside any try, so the access-id string resource must hold a decimal
        // number or onCreate throws. The registration result reaches only PushRegisterCallback.
        XGPushConfig.setAccessId(this, Long.parseLong(getString(R.string.xg_access_id)));
        XGPushConfig.setAccessKey(this, getString(R.string.xg_access_key));
        XGPushManager.registerPush(this, new PushRegisterCallback(this));
        XGPushManager.setTag(this, "DemoBrand");
        // 注册一个通知Activity生命周期事件的观察者
        if (b.g.k.AppHelper.isMainProcess()) {
            // Utils.init comes before AppUtils.registerAppStatusChangedListener, which depends on
            // it. As a result, onForeground and onBackground exist only in this process.
            Utils.init(this);
            registerActivityLifecycleCallbacks(this);
            AppUtils.registerAppStatusChangedListener(this);
            // n.f_2 (an unknown library class built on the application) was kept here; nothing reads it
            b.g.k.AppHelper.mainProcessApp = this;

            // enable fileUri cookies for older android
            CookieManager.setAcceptFileSchemeCookies(true);
            // Below API 21, CookieSyncManager must be created before CookieManager is used.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(this);
            }
            // create a WebView once to initialize the cookie store
            new WebView(new MutableContextWrapper(this));

            // clear the permanent menu key flag so the overflow menu is shown
            try {
                // Writes false into the sHasPermanentMenuKey field of the ViewConfiguration
                // instance. If the field cannot be found or set, the exception is only printed and
                // startup continues.
                ViewConfiguration config1 = ViewConfiguration.get(this);
                Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config1, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // migrate old server names to region codes
            SharedPreferences prefs = Settings2.prefs;
            // A missing settings_version reads as 0, and the loop runs one step per version below
            // 1. The version-0 step maps the stored server name to a code: "Europe" becomes "GB"
            // and "America" becomes "US", while "Auto" and any unknown value are written back
            // unchanged.
            int version = prefs.getInt("settings_version", 0);
            if (version < 1) {
                SharedPreferences.Editor editor = prefs.edit();
                for (; version < 1; version++) {
                    if (version == 0) {
                        String nServer = Settings2.getServer();
                        switch (nServer) {
                            case "Auto":
                                nServer = "Auto";
                                break;
                            case "China":
                                nServer = "CN";
                                break;
                            case "Europe":
                                nServer = "GB";
                                break;
                            case "HongKong":
                                nServer = "HK";
                                break;
                            case "America":
                                nServer = "US";
                                break;
                            case "Singapore":
                                nServer = "SG";
                                break;
                            case "Ireland":
                                nServer = "IE";
                                break;
                            default:
                                break;
                        }
                        editor.putString("settings_server", nServer);
                    }
                    // Version 1 is written and applied after the step, so later launches skip the
                    // whole block and the mapping happens at most once.
                    editor.putInt("settings_version", 1);
                    editor.apply();
                }
            }
            Logger.d("App签名为:" + AppUtils.getAppSignaturesSHA1(), new Object[0]);
        }

        // Registration happens in every process that did not skip init, so onAuthFailure can run
        // outside the main process too.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        EventBus.getDefault().unregister(this);
        // onTerminate is only called in emulated process environments, not on production devices,
        // so this cleanup cannot be relied on.
        instance = null;
        super.onTerminate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthFailure(AuthFailureEvent event) {
        // Example: events at 10000, 11000 and 12000 ms. The first is handled. The second is 1000
        // ms after the first and is dropped. The third is compared with 11000 and is dropped too,
        // so a steady stream of failures less than 1.5 s apart is handled only once.
        long now = SystemClock.elapsedRealtime();
        // ignore failures within 1.5 seconds of the previous one to avoid repeated redirects to login
        if (now - lastAuthFailureTime > 1500) {
            if (!TextUtils.isEmpty(event.message)) {
                Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show();
            }
            UserType.getAccountProvider().logout();
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK is required to start an activity from the application context. CLEAR_TASK
            // removes the activities already in that task, so Back does not return to a screen
            // from the ended session.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Updated whether or not the event was handled, which makes the 1.5 s window slide with
        // each failure.
        lastAuthFailureTime = SystemClock.elapsedRealtime();
    }

    /**
     * Returning true leaves every later step of onCreate undone, including EventBus registration,
     * so onAuthFailure never runs in that process.
     */
    public abstract boolean shouldSkipInit();

    /**
     * 进行核心库初始化工作
     */
    public abstract void initCore();

    /**
     * Runs after the crash reporter is initialized and before the statistics and push services are
     * configured.
     */
    public abstract void initThirdParty();

    // caller: RecyclerAdapter.PlantBinder
    public static Application getInstance() {
        // Returns the same static field that getAppContext reads, so it is null before onCreate
        // and after onTerminate.
        return instance;
    }
}
