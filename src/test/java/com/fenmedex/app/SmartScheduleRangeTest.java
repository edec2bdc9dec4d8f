/*
 * Checks two limits of the thermostat schedule detail screen. Completing with no weekday chosen
 * shows msg_smart_week_no_set and leaves the screen open. Asking for a new period when six already
 * exist shows msg_smart_set_time_limit_six. The cloud server and the device helpers come from
 * KP5C3ScreensTest, with the server started once for the class.
 */
package com.fenmedex.app;

import static com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest.boundDevice;
import static com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest.withDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.alarm.DeviceType;
import app.alarm.TimerData;

import com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest;
import com.fenmedex.tiancheng.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The schedule detail editor refuses a detail without weekdays and a seventh time period. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF) // the cloud stand-in serves TLS from the JDK in this JVM
public class SmartScheduleRangeTest {

    @BeforeClass
    public static void startCloud() throws Exception {
        KP5C3ScreensTest.startCloud();
    }

    @AfterClass
    public static void stopCloud() {
        KP5C3ScreensTest.stopCloud();
    }

    @Test
    public void noWeekdayAndSeventhPeriodAreRefused() throws Exception {
        // A KP1C3 thermostat bound with no extra state, so no weekday is chosen for the detail.
        TimerData device = boundDevice("KP1C3S", DeviceType.ThermostatKP1C3, new JSONObject());
        // group_id 0 picks the first schedule group.
        ActivityDeviceThermostatSmartConfig3SetTimeV2 screen = Robolectric.buildActivity(ActivityDeviceThermostatSmartConfig3SetTimeV2.class,
                withDevice(ActivityDeviceThermostatSmartConfig3SetTimeV2.class, device).putExtra("group_id", 0)).setup().get();

        screen.findViewById(R.id.imageButtonComplete).performClick();
        assertEquals(screen.getString(R.string.msg_smart_week_no_set), ShadowToast.getTextOfLatestToast());
        // A refusal keeps the editor open.
        assertFalse(screen.isFinishing());

        // Drains posted setup work before the test edits the schedule list.
        shadowOf(Looper.getMainLooper()).idle();
        // Six periods fill the list, so the add below asks for a seventh.
        for (int i = 0; i < 6; i++) {
            screen.schedules.add(screen.new ScheduleItem());
        }
        screen.mTextAddTemp.performClick();
        assertEquals(screen.getString(R.string.msg_smart_set_time_limit_six), ShadowToast.getTextOfLatestToast());
    }
}
