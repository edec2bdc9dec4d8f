/*
 * Runs the plant pot, limits and curtain screens against the cloud server that KP5C3ScreensTest
 * starts and stops once for this class, using its helpers boundDevice, withDevice, deviceState and
 * await. The timer tests walk the chain of main screen, timer list and time picker. Each result is
 * passed back by hand, and returnTo replays the return to the main screen, which then sends the
 * timer to the device, where deviceState checks it.
 */
package com.fenmedex.app.device.plants;

import static com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest.await;
import static com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest.boundDevice;
import static com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest.deviceState;
import static com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest.withDevice;
import static com.fenmedex.app.fragment.HomeDeviceCenterTest.stroke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import app.alarm.DeviceType;
import app.alarm.TimerData;

import com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest;
import com.fenmedex.tiancheng.R;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The plant pot screen shows the light state and, in manual mode (2), sends the toggled GZ_on; a new pot and curtain save a timer. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF) // the cloud stand-in serves TLS from the JDK in this JVM
public class PlantScreensTest {

    @BeforeClass
    public static void startCloud() throws Exception {
        // Starting through KP5C3ScreensTest keeps one server for its helpers and these tests;
        // stopCloud below shuts it after the last test.
        KP5C3ScreensTest.startCloud();
    }

    @AfterClass
    public static void stopCloud() {
        KP5C3ScreensTest.stopCloud();
    }

    @Test
    public void plantLightButtonShowsAndTogglesGzOn() throws Exception {
        // GZ_on true with mode 2 should leave the light button selected and clickable.
        TimerData device = boundDevice("K10C1A", DeviceType.SinglePlantsK10C1, new JSONObject().put("GZ_on", true).put("mode", 2));
        ActivityDeviceSinglePlantsK10C1 screen = Robolectric.buildActivity(ActivityDeviceSinglePlantsK10C1.class,
                withDevice(ActivityDeviceSinglePlantsK10C1.class, device)).setup().visible().get();
        // The button state is set asynchronously, so selected and enabled are awaited together
        // before the click.
        await(() -> screen.mButtonBeam.isSelected() && screen.mButtonBeam.isEnabled());

        screen.mButtonBeam.performClick();
        // optBoolean falls back to true, so a missing GZ_on, like a failed read, keeps the wait
        // going until the device holds false.
        await(() -> {
            try {
                return !deviceState("K10C1A").optBoolean("GZ_on", true);
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** The screen is stopped while the timer screens are open; the result is sent once it is back. */
    static void returnTo(ActivityController<? extends Activity> controller, Intent request, Activity answered) {
        // The order matters. The result is delivered while the screen is stopped, then restart and
        // resume bring the screen back, as when a started screen finishes. Reading the result from
        // answered means its OK button must already have been pressed.
        controller.pause().stop();
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, shadowOf(answered).getResultIntent());
        controller.restart().resume();
    }

    @Test
    public void limitsScreenReturnsTheEditedPm25Limit() throws Exception {
        JSONObject limits = new JSONObject().put("max_hum", 80).put("max_temp", 40).put("max_GZ", 50).put("max_pm25", 30);
        // The limits arrive as a JSON string in "data" and the edited set comes back the same way;
        // only max_pm25 is changed here.
        ActivityDeviceSinglePlantsK10C1Argument screen = Robolectric.buildActivity(ActivityDeviceSinglePlantsK10C1Argument.class,
                new Intent().putExtra("type", DeviceType.AirCleanerK1C3.value).putExtra("data", limits.toString())).setup().get();
        screen.mEditPm25.setText("45");
        screen.findViewById(R.id.buttonOk).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again in the next test
        assertEquals(45, new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("data")).getInt("max_pm25"));
    }

    @Test
    public void newPotSavesItsFirstTimer() throws Exception {
        TimerData device = boundDevice("K10C1T", DeviceType.SinglePlantsK10C1, new JSONObject());
        ActivityController<ActivityDeviceSinglePlantsK10C1> controller = Robolectric.buildActivity(ActivityDeviceSinglePlantsK10C1.class,
                withDevice(ActivityDeviceSinglePlantsK10C1.class, device)).setup().visible();
        ActivityDeviceSinglePlantsK10C1 screen = controller.get();
        // The state starts empty, yet the screen's status must hold timer1 before the menu is
        // used, hence the wait.
        await(() -> screen.deviceStatus.has("timer1"));
        // The options item is selected directly with a RoboMenuItem, and the Timer entry in the
        // info dialog then starts the timer list.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.select_info_op));
        ShadowDialog.getLatestDialog().findViewById(R.id.textTimer).performClick();
        Intent toTimers = shadowOf(screen).getNextStartedActivity();
        ActivitySinglePlantsDeviceSetTimer timers = Robolectric.buildActivity(ActivitySinglePlantsDeviceSetTimer.class, toTimers).setup().visible().get();

        // A finger on the second row's switch toggles it and opens nothing; one on the first row's words opens its dialog.
        SwitchCompat enabled = timers.mListView.getChildAt(1).findViewById(R.id.switchCompat);
        stroke(enabled, 10, 10, 10);
        assertTrue(enabled.isChecked());
        assertNull(shadowOf(timers).getNextStartedActivity());
        stroke(timers.mListView.getChildAt(0).findViewById(R.id.textTimer), 10, 10, 10);
        // The looper clock is moved forward one second so delayed main-thread work from the touch
        // runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent toPicker = shadowOf(timers).getNextStartedActivity();
        ActivitySinglePlantsDeviceSetTimerDialog picker = Robolectric.buildActivity(ActivitySinglePlantsDeviceSetTimerDialog.class, toPicker).setup().get();
        // Start at 7 and end at 8; only the start hour is checked, as element 1 of timer1.
        picker.mStartTimePicker.setCurrentHour(7);
        picker.mEndTimePicker.setCurrentHour(8);
        picker.findViewById(R.id.buttonOk).performClick();
        shadowOf(timers).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // OK on the list sets its result, which returnTo hands to the stopped pot screen.
        timers.findViewById(R.id.buttonOk).performClick();
        returnTo(controller, toTimers, timers);
        await(() -> {
            try {
                return deviceState("K10C1T").getJSONArray("timer1").getInt(1) == 7;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void newCurtainSavesItsFirstTimer() throws Exception {
        TimerData device = boundDevice("K11C1T", DeviceType.WindowAndCurtainK11C1, new JSONObject());
        ActivityController<ActivityDeviceWindowAndCurtainK11C1> controller = Robolectric.buildActivity(ActivityDeviceWindowAndCurtainK11C1.class,
                withDevice(ActivityDeviceWindowAndCurtainK11C1.class, device)).setup().visible();
        ActivityDeviceWindowAndCurtainK11C1 screen = controller.get();
        await(() -> screen.deviceStatus.has("CL_timer1"));
        screen.mButtonTimer.performClick();
        Intent toTimers = shadowOf(screen).getNextStartedActivity();
        ActivitySinglePlantsDeviceK11C1SetTimer timers = Robolectric.buildActivity(ActivitySinglePlantsDeviceK11C1SetTimer.class, toTimers).setup().get();

        // Position 1 opens the editor for the second timer, which is why the check below reads
        // CL_timer2.
        timers.mListView.performItemClick(null, 1, 1);
        Intent toPicker = shadowOf(timers).getNextStartedActivity();
        ActivitySinglePlantsDeviceK11C1SetTimerDialog picker = Robolectric.buildActivity(ActivitySinglePlantsDeviceK11C1SetTimerDialog.class, toPicker).setup().get();
        // Start hour 19 and picker value 40 must come back as elements 1 and 5 of CL_timer2.
        picker.mStartTimePicker.setCurrentHour(19);
        picker.mPicker.setValue(40);
        picker.findViewById(R.id.buttonOk).performClick();
        shadowOf(timers).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        timers.findViewById(R.id.buttonOk).performClick();
        returnTo(controller, toTimers, timers);
        await(() -> {
            try {
                JSONArray timer = deviceState("K11C1T").getJSONArray("CL_timer2");
                return timer.getInt(1) == 19 && timer.getInt(5) == 40;
            } catch (Exception e) {
                return false;
            }
        });
    }
}
