/*
 * Opens the automation detail screen with intents that each lack one more part, and checks the
 * toast shown on OK. The messages come in a fixed order: the scene is checked first, then the
 * condition, then the time, then the same-day rule.
 */
package com.fenmedex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenmedex.app.fragment.FragmentAppDeviceCenter;
import com.fenmedex.tiancheng.R;

import app.alarm.DeviceType;
import app.alarm.TimerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An automation is saved only with a scene, a condition and a same-day time window. */
@RunWith(RobolectricTestRunner.class)
public class SceneConditionRulesTest {

    /**
     * Builds and sets up a new screen for each intent, presses OK, runs the posted work, and
     * returns the latest toast text. String.valueOf turns a missing toast into "null", so a
     * failure shows up plainly in the assertion.
     */
    private static String okMessage(Intent intent) {
        SceneConditionDetailActivity screen =
                Robolectric.buildActivity(SceneConditionDetailActivity.class, intent).setup().get();
        screen.findViewById(R.id.buttonOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static Intent condition(String condition, int start, int end) {
        // Puts the device into the device center's static map under the same sn that is passed as
        // deviceSn, before each screen is built.
        FragmentAppDeviceCenter.devicesById.put("100000000301", new TimerData("100000000301", "heater", DeviceType.Socket, 0, "123456"));
        // Times are minutes from midnight: 480 and 600 are 08:00 and 10:00, 1320 is 22:00 and 360
        // is 06:00. Passing -1 for both leaves the time unset.
        return new Intent().putExtra("id", 5).putExtra("sceneId", 2).putExtra("deviceSn", "100000000301")
                .putExtra("weeks", new boolean[7]).putExtra("condition", condition)
                .putExtra("startTime", start).putExtra("endTime", end);
    }

    @Test
    public void eachMissingPartIsReportedInTurn() {
        // This screen is never set up; it only reads the string resources.
        SceneConditionDetailActivity any = Robolectric.buildActivity(SceneConditionDetailActivity.class).get();
        // An empty intent has no scene, so the scene message is the first one reported.
        assertEquals(any.getString(R.string.scene_msg_correlation_scene_unconfigured), okMessage(new Intent()));
        assertEquals(any.getString(R.string.scene_msg_condition_unconfigured), okMessage(condition("{}", 480, 600)));
        assertEquals(any.getString(R.string.scene_msg_time_unconfigured), okMessage(condition("{\"k_close\":1}", -1, -1)));
        // 22:00 to 06:00 crosses midnight.
        assertEquals(any.getString(R.string.scene_msg_can_not_cross_day_settings), okMessage(condition("{\"k_close\":1}", 1320, 360)));
    }
}
