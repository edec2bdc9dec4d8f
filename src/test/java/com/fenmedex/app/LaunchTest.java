package com.fenmedex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenmedex.app.activity.ActivityAppHome;
import com.fenmedex.app.activity.LoginActivity;
import com.fenmedex.app.activity.SplashActivity;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.tiancheng.R;

import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import stub.cloud.CloudServer;

/**
 * The start, as README's start command runs it: the real App and the manifest's launcher, against the
 * cloud stand-in in this JVM; prints each screen reached (activity and the texts shown), from the
 * splash screen to the home screen after a guest sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the cloud stand-in serves TLS from the JDK in this JVM
public class LaunchTest {

    static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        CloudServer.useTrustStore();
        cloud = new CloudServer().start(8443, 0);
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n    ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static <T extends Activity> T show(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StringBuilder out = new StringBuilder("screen: " + screen.getSimpleName());
        texts(activity.getWindow().getDecorView(), out);
        System.out.println(out);
        return activity;
    }

    /** Follows the activity that the given one started, waiting for background work to hand it on. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) throws Exception {
        Intent intent = null;
        for (int i = 0; i < 1600 && intent == null; i++) { // up to 40 s: a new guest waits 15 s for an id
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                Thread.sleep(25);
            }
        }
        Class<? extends Activity> screen =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return show(screen, intent);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherReachesHomeThroughGuestSignIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Android hands the service's binder to the home screen's connection; Robolectric does once told which
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), LocalDiscoverService.class),
                new LocalDiscoverService().new LocalBinder());
        Activity splash = show(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity ad = next(splash);
        Activity welcome = next(ad);
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        click(welcome, R.id.buttonDone);

        ActivityAppSettingsGuide guide = (ActivityAppSettingsGuide) next(welcome);
        guide.mListView.setItemChecked(guide.serverRegistry.getNames().indexOf(new Locale("", "CN").getDisplayCountry()), true);
        click(guide, R.id.buttonDone);

        Activity login = next(guide);
        assertEquals(LoginActivity.class, login.getClass());
        click(login, R.id.buttonGuestLogin);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals(ActivityAppHome.class, next(login).getClass());
    }
}
