/*
 * Robolectric tests of UpdateChecker against a local WebStandIn. start launches the server, sets
 * up ActivityScanCodeConfigNet, records the installed versionCode and points the static
 * UpdateConfig.urlOverride at the server's version.json. check serves a version.json, runs the
 * check, then waits first for the request and then for a dialog, which each test inspects for its
 * buttons and for whether it can be dismissed. stop clears the override, because a static value
 * would otherwise redirect update checks in later tests run in the same JVM.
 */
package e.k.a.http.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.fenmedex.app.device.c1Camera.ActivityScanCodeConfigNet;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.web.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    WebStandIn web;
    ActivityController<ActivityScanCodeConfigNet> controller;
    /**
     * Installed versionCode; the tests serve current + 1 so that an update is offered.
     */
    int current;

    @Before
    public void start() throws Exception {
        web = new WebStandIn().start(0);
        controller = Robolectric.buildActivity(ActivityScanCodeConfigNet.class).setup();
        Activity activity = controller.get();
        current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        UpdateConfig.urlOverride = web.url("/app/" + activity.getPackageName() + "/version.json");
    }

    @After
    public void stop() {
        UpdateConfig.urlOverride = null;
        web.stop();
    }

    /** Serves version.json, runs the home screen's check and returns the dialog shown, if any. */
    AlertDialog check(int versionCode, boolean force) throws Exception {
        web.serve("/app/" + controller.get().getPackageName() + "/version.json", new JSONObject()
                .put("url", web.url("/app.apk")).put("versionCode", versionCode).put("versionName", "9.9.9")
                .put("updateContent", "fixes").put("isForce", force).put("isIgnorable", true).toString());
        new UpdateChecker(controller.get()).checkUpdate();
        controller.pause().resume();
        // Waits up to 40 × 50 ms, two seconds, for the request to reach the server, so that a slow
        // fetch is not mistaken for one that showed nothing.
        for (int i = 0; i < 40 && web.asked.isEmpty(); i++) Thread.sleep(50);
        // Then waits up to one more second, idling the main looper on each pass so that posted
        // dialog work runs; a latest dialog that is still null means nothing was shown.
        for (int i = 0; i < 20 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null when no dialog exists; a dialog of any class other than androidx AlertDialog would
        // fail the cast.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionIsOffered() throws Exception {
        AlertDialog prompt = check(current + 1, false);
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        // A non-forced offer has both a negative and a neutral button, and clicking the negative
        // one must close it.
        assertNotNull(prompt.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertNotNull(prompt.getButton(DialogInterface.BUTTON_NEUTRAL));
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        AlertDialog prompt = check(current + 1, true);
        assertTrue(prompt.isShowing());
        // A forced update hides both ways out, with the buttons set to GONE rather than left
        // absent, and a back press must leave the dialog showing.
        assertEquals(android.view.View.GONE, prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(android.view.View.GONE, prompt.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        prompt.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.isShowing());
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        assertNull(check(251, false)); // the version the app names (WelcomeActivity, the web bridge)
        // Exactly one request shows the check did fetch version.json and then, after the
        // one-second wait in check, showed nothing.
        assertEquals(1, web.asked.size());
    }
}
