/*
 * Runs the K5C5 thermostat socket's screens under Robolectric against the cloud server that
 * KP5C3ScreensTest starts and stops around the class. Tests that reach the device bind a socket
 * with the state from state() and act on a screen. They then poll the device's state through
 * deviceState with awaitState until the expected field appears. The other screens are built on
 * their own from an intent holding a packed int value. Their results are checked as packed ints,
 * one byte per field, low byte first.
 */
package com.fenmedex.app.device.thermostatSocket;

import static com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest.await;
import static com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest.boundDevice;
import static com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest.deviceState;
import static com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest.withDevice;
import static com.fenmedex.app.LedK12C1ScreensTest.assertInRange;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.alarm.DeviceType;
import app.alarm.TimerData;

import com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest;
import com.fenmedex.tiancheng.R;

import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Thermostat socket K5C5: power, timer on, background switches, day plan and the pickers' ranges. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF) // the cloud stand-in serves TLS from the JDK in this JVM
public class ThermostatSocketK5C5ScreensTest {

    @BeforeClass
    public static void startCloud() throws Exception {
        // Shares KP5C3ScreensTest's server, which its static helpers await, boundDevice,
        // deviceState and withDevice also use.
        KP5C3ScreensTest.startCloud();
    }

    @AfterClass
    public static void stopCloud() {
        KP5C3ScreensTest.stopCloud();
    }

    static JSONObject state() throws Exception {
        // Starting state for each bound socket: k_close starts true and the power button is
        // expected to clear it. bg_data's last entry, 33, is the maximum the background screen
        // shows.
        return new JSONObject().put("k_close", true).put("mode", 0).put("set_temp", 30).put("show_temp", 27)
                .put("bg_data", new JSONArray().put(-6).put(2).put(33)).put("day_plan", new JSONArray().put(1449479))
                .put("k_relay", false).put("k_reset", false).put("show_all_flag", true);
    }

    static void awaitState(String sn, Predicate<JSONObject> done) throws Exception {
        await(() -> {
            try {
                // Reading the state can throw before it is available; that counts as not yet done,
                // so polling goes on until await's limit instead of failing at once.
                return done.test(deviceState(sn));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void deviceListOpensTheSocketAndPowerAndTimerOnReachTheDevice() throws Exception {
        TimerData device = boundDevice("K5C5A", DeviceType.ThermostatSocketK5C5, state());
        Intent intent = device.type.createIntent();
        intent.putExtras(withDevice(ActivityDeviceThermostatSocketK5C5.class, device));
        ActivityDeviceThermostatSocketK5C5 screen = Robolectric.buildActivity(ActivityDeviceThermostatSocketK5C5.class, intent).setup().visible().get();
        await(() -> screen.mButtonPower.isEnabled());
        screen.mButtonPower.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click guard reopens on the main looper
        awaitState("K5C5A", s -> !s.optBoolean("k_close", true));

        // Built on its own with a starting value of 6; nothing started it for a result, so its
        // result is handed to the main screen directly.
        ActivityDeviceThermostatSocketK5C5TimerOn timerOn = Robolectric.buildActivity(ActivityDeviceThermostatSocketK5C5TimerOn.class,
                new Intent().putExtra("value", 6)).setup().get();
        timerOn.mNumberPicker.setValue(9);
        timerOn.findViewById(R.id.imageComplete).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click guard reopens on the main looper
        // 161 is the request code passed to the main screen's onActivityResult; the device is then
        // expected to get timer_on_hour 9.
        screen.onActivityResult(161, Activity.RESULT_OK, shadowOf(timerOn).getResultIntent());
        awaitState("K5C5A", s -> s.optInt("timer_on_hour") == 9);
    }

    @Test
    public void backgroundRelaySwitchReachesTheDevice() throws Exception {
        TimerData device = boundDevice("K5C5B", DeviceType.ThermostatSocketK5C5, state());
        // extraJson carries the same state inside the device object, which is where the 33 below
        // comes from.
        device.extraJson = state().toString();
        ActivityDeviceThermostatSocketK5C5BackgroundMode screen = Robolectric.buildActivity(ActivityDeviceThermostatSocketK5C5BackgroundMode.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceThermostatSocketK5C5BackgroundMode.class).putExtra("device", device)).setup().get();
        assertEquals("33 ℃", screen.mTextTempMax.getText().toString());

        screen.mSwitchRelay.setPressed(true);
        screen.mSwitchRelay.setChecked(true);
        // Checking the relay switch must end with k_relay true in the device's state.
        awaitState("K5C5B", s -> s.optBoolean("k_relay"));
    }

    @Test
    public void dayPlanDetailKeepsTheTemperatureInRangeAndTheListReturnsThePlan() {
        // Packs three bytes: 7 in bits 0–7, 30 in bits 8–15 and 60 in bits 16–23, giving 7 + 7680
        // + 3932160 = 3939847. 60 lies above the 5..50 temperature range.
        int outOfRange = 7 | (30 << 8) | (60 << 16);
        ActivityDeviceThermostatSocketK5C5DayPlayDetail detail = Robolectric.buildActivity(ActivityDeviceThermostatSocketK5C5DayPlayDetail.class,
                new Intent().putExtra("value", outOfRange).putExtra("position", 0)).setup().get();
        int temp = detail.mNumberPickerTemp.getValue();
        assertInRange(5, 50, temp);
        detail.findViewById(R.id.imageOk).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click guard reopens on the main looper
        Intent edited = shadowOf(detail).getResultIntent();
        // Only the top byte changes: the picker's temperature replaces 60. With temp 50 the value
        // is 7 + 7680 + 3276800 = 3284487.
        assertEquals(7 | (30 << 8) | (temp << 16), edited.getIntExtra("value", -1));

        ActivityDeviceThermostatSocketK5C5DayPlay list = Robolectric.buildActivity(ActivityDeviceThermostatSocketK5C5DayPlay.class,
                new Intent().putExtra("day_play", "[1449479]")).setup().get();
        // The edited value is fed in as if the detail screen had returned, with 177 as the request
        // code. The detail was opened for position 0, the list's only entry, which it is expected
        // to replace.
        list.onActivityResult(177, Activity.RESULT_OK, edited);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.imageComplete).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click guard reopens on the main looper
        // The list returns its plan as a JSON array string under data.
        assertEquals("[" + (7 | (30 << 8) | (temp << 16)) + "]", shadowOf(list).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void timerOffPickersRefuseHoursAndTemperaturesOutOfRange() {
        // 30 sits in the low byte as the hour and 70 in the next byte as the temperature (30 +
        // 17920 = 17950). Both lie outside 0..23 and 5..50.
        int value = 30 | (70 << 8);
        ActivityDeviceThermostatSocketK5C5TimerOff screen = Robolectric.buildActivity(ActivityDeviceThermostatSocketK5C5TimerOff.class,
                new Intent().putExtra("value", value)).setup().get();
        // the wheels wrap: out-of-range hours and temperatures land back inside 0..23 and 5..50
        assertInRange(0, 23, screen.mNumberPickerTimer.getValue());
        assertInRange(5, 50, screen.mNumberPickerTemp.getValue());
        screen.mNumberPickerTimer.setValue(6);
        // 2 is below the temperature range, so the value actually held is read back rather than
        // assumed.
        screen.mNumberPickerTemp.setValue(2);
        int temp = screen.mNumberPickerTemp.getValue();
        assertInRange(5, 50, temp);
        screen.findViewById(R.id.imageComplete).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click guard reopens on the main looper
        // The result repacks the hour in the low byte and the temperature above it: with temp 5 it
        // is 6 + 1280 = 1286.
        assertEquals(6 | (temp << 8), shadowOf(screen).getResultIntent().getIntExtra("value", -1));
    }
}
