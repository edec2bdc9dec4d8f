/*
 * Tests the start-up screens without a device, one hop at a time: each test builds an activity,
 * lets it run its start-up code, and reads the intent it started through the activity's shadow.
 * This checks the chain from splash to ad, welcome, region guide and login. Within one test, a
 * second build of the same screen sees what the first pass saved, so that screen finishes at once
 * and passes straight on. The deep-link test checks that a link enters through the welcome screen
 * and is dispatched later, exactly once.
 */
package com.fenmedex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import app.common.core.base.deeplink.DeepLink;
import app.device2.Settings2;

import com.fenmedex.app.activity.AdActivity;
import com.fenmedex.app.activity.DeepLinkEntryActivity;
import com.fenmedex.app.activity.DeepLinkTestActivity;
import com.fenmedex.app.activity.LoginActivity;
import com.fenmedex.app.activity.SplashActivity;
import com.fenmedex.app.activity.WelcomeActivity;
import com.fenmedex.tiancheng.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * Takes the oldest recorded start off this activity's queue, so each call consumes one start
     * and a later call returns the next one, or null when none is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** ButterKnife's click debouncing re-enables clicks through the main looper: run it each time. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null intent, meaning the screen started nothing, throws NullPointerException here and
     * fails the test before any name comparison.
     */
    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsWelcomePagesAndSecondStartSkipsThem() {
        // setup() runs create, start, post-create, resume and visible, so a start decided anywhere
        // in those steps is already queued when next() reads it.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(AdActivity.class.getName(), className(next(splash)));
        Activity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        assertEquals(WelcomeActivity.class.getName(), className(next(ad)));

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertFalse(welcome.isFinishing());
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        // The pager has five pages; the test moves to index 4, the last one, before pressing Done.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4);
        click(welcome, R.id.buttonDone);
        assertEquals(ActivityAppSettingsGuide.class.getName(), className(next(welcome)));

        // This fresh build in the same test sees what the first pass stored, so it finishes itself
        // and still hands over to the settings guide.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(ActivityAppSettingsGuide.class.getName(), className(next(again)));
    }

    @Test
    public void regionIsRequiredAndSaved() {
        ActivityAppSettingsGuide guide =
                Robolectric.buildActivity(ActivityAppSettingsGuide.class).setup().get();
        // With no row checked, Done only shows the require-server toast and the guide stays open.
        click(guide, R.id.buttonDone);
        assertEquals(guide.getString(R.string.msg_settings_require_server), ShadowToast.getTextOfLatestToast());
        assertFalse(guide.isFinishing());

        // The row is found by the display name of the DE country code in the default locale, which
        // is the form the registry's names are compared in.
        int row = guide.serverRegistry.getNames().indexOf(new Locale("", "DE").getDisplayCountry());
        guide.mListView.setItemChecked(row, true);
        click(guide, R.id.buttonDone);
        // Saving writes both the server code and the settings_server_set flag; a guide built
        // afterwards in this test finishes at once.
        assertEquals("DE", Settings2.getServer());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(guide).getBoolean("settings_server_set", false));
        assertEquals(LoginActivity.class.getName(), className(next(guide)));

        ActivityAppSettingsGuide skipped =
                Robolectric.buildActivity(ActivityAppSettingsGuide.class).setup().get();
        assertTrue(skipped.isFinishing());
        assertEquals(LoginActivity.class.getName(), className(next(skipped)));
    }

    @Test
    public void loginShowsEnabledButtons() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.layoutLogin).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.buttonWeixinLogin).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.buttonQQLogin).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.buttonPhoneLogin).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.buttonGuestLogin).getVisibility());
    }

    /** Needs res/raw/server to give CN and US different addresses. */
    @Test
    public void phoneLoginOutsideChinaIsRefused() {
        // commit() writes synchronously, so the login screen built on the next line already reads
        // US as its server.
        Settings2.prefs.edit().putString("settings_server", "US").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.buttonPhoneLogin);
        assertEquals(login.getString(R.string.text_phone_login_area_limit_prompt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deepLinkEntersThroughWelcomeAndOpensItsScreen() {
        // The host test2 selects the target screen and the last path segment, 42, comes back as
        // the id extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("example.vendor.app://test2/42"));
        Activity entry = Robolectric.buildActivity(DeepLinkEntryActivity.class, link).setup().get();
        assertEquals(WelcomeActivity.class.getName(), className(next(entry)));

        // handle returns true and starts the linked screen while a link is pending; the second
        // call below returns false, so a link is handled once.
        assertTrue(DeepLink.handle(entry));
        Intent opened = next(entry);
        assertEquals(DeepLinkTestActivity.class.getName(), className(opened));
        assertEquals("42", opened.getStringExtra("id"));
        assertTrue(opened.getBooleanExtra("is_deep_link_flag", false));
        assertFalse(DeepLink.handle(entry));
    }
}
