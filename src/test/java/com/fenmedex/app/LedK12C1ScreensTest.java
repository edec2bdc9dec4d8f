package com.fenmedex.app;

import static com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest.await;
import static com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest.boundDevice;
import static com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest.deviceState;
import static com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest.withDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import app.alarm.DeviceType;
import app.alarm.TimerData;

import com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest;
import com.fenmedex.app.widget.RingColorPicker;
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
import org.robolectric.annotation.Config;

/** LED K12C1: power from the device-list intent, colour panels, timer detail, delay picker range. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF) // the cloud stand-in serves TLS from the JDK in this JVM
public class LedK12C1ScreensTest {

    @BeforeClass
    public static void startCloud() throws Exception {
        KP5C3ScreensTest.startCloud();
    }

    @AfterClass
    public static void stopCloud() {
        KP5C3ScreensTest.stopCloud();
    }

    @Test
    public void deviceListOpensTheLightAndPowerReachesTheDevice() throws Exception {
        // The light starts off (`k_close` true) with `W` at 50; that value is what the brightness
        // bar later shows, so it tells the test the first state reply has arrived.
        JSONObject all = new JSONObject().put("k_close", true).put("fun_type", 2).put("C", 10).put("W", 50);
        TimerData device = boundDevice("K12C1A", DeviceType.LedK12C1, new JSONObject().put("subset_all", new JSONArray().put(all)));
        // The intent comes from the device type, so this also checks that the device list would
        // route a K12C1 to this activity.
        Intent intent = device.type.createIntent();
        intent.putExtras(withDevice(ActivityDeviceLedK12C1.class, device));
        assertEquals(ActivityDeviceLedK12C1.class.getName(), intent.getComponent().getClassName());
        ActivityDeviceLedK12C1 screen = Robolectric.buildActivity(ActivityDeviceLedK12C1.class, intent).setup().visible().get();
        // Waiting for an enabled power key and a brightness of 50 ensures the click below acts on
        // a loaded state rather than the blank screen.
        await(() -> screen.mButtonPower.isEnabled() && screen.mLightSeekBar.getProgress() == 50);
        screen.mButtonPower.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click guard reopens on the main looper
        // the light is on where the screen reads it (subset_all), in the device's reply and in each later poll
        await(() -> !screen.deviceStatus.optJSONArray("subset_all").optJSONObject(0).optBoolean("k_close", true));
        // Once the light is on, the warm/cool colour bar must be shown.
        assertEquals(View.VISIBLE, screen.mColdAndWarmColorSeekBar.getVisibility());
        assertFalse(deviceState("K12C1A").getJSONArray("subset_all").getJSONObject(0).getBoolean("k_close"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void onAPhoneTheTimerKeyIsInTheWindowOrScrollsIntoIt() throws Exception {
        // This light starts on, so the screen lays out its full control set before the timer key
        // is measured.
        JSONObject all = new JSONObject().put("k_close", false).put("fun_type", 2).put("C", 10).put("W", 50);
        TimerData device = boundDevice("K12C1T", DeviceType.LedK12C1, new JSONObject().put("subset_all", new JSONArray().put(all)));
        ActivityDeviceLedK12C1 screen = Robolectric.buildActivity(ActivityDeviceLedK12C1.class,
                device.type.createIntent().putExtras(withDevice(ActivityDeviceLedK12C1.class, device))).setup().visible().get();
        await(() -> screen.mLightSeekBar.getProgress() == 50);
        View timer = screen.findViewById(R.id.buttonTimer);
        // Passing true asks any scrolling parent to bring the key into view at once, without a
        // smooth scroll that would need more looper time.
        timer.requestRectangleOnScreen(new Rect(0, 0, timer.getWidth(), timer.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue(timer.getGlobalVisibleRect(shown));
        // Under the mdpi qualifier one dp is one pixel, so the window is 640 px tall. The key
        // passes only if its visible rect lies inside 0..640 and is as tall as the key itself,
        // i.e. not clipped; the rect text is the failure message.
        assertTrue(shown.toShortString(), shown.top >= 0 && shown.bottom <= 640 && shown.height() == timer.getHeight() && timer.getHeight() > 0);
    }

    @Test
    public void colourScreenSelectsACircleAndFlipsToThePicturePanel() {
        ActivityDeviceLedK12C1SelectColor screen = Robolectric.buildActivity(ActivityDeviceLedK12C1SelectColor.class).setup().get();
        screen.mCircleView2.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click guard reopens on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        // The index is zero-based, so tapping the second circle gives 1.
        assertEquals(1, screen.selectedIndex);
        // The edit mark follows the selection: it appears on the second circle and leaves the
        // first.
        assertEquals(View.VISIBLE, screen.mImageEdit2.getVisibility());
        assertEquals(View.GONE, screen.mImageEdit1.getVisibility());

        ((RadioButton) screen.findViewById(R.id.radioPicture)).setChecked(true);
        // Advances the main looper's clock by two seconds so that delayed work posted by the panel
        // switch also runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, screen.mLayoutPicture.getVisibility());
        assertEquals(View.GONE, screen.mLayoutColor.getVisibility());
    }

    @Test
    public void ringDraggedBackToItsStartGivesOpaqueRed() {
        ActivityDeviceLedK12C1SelectColor screen = Robolectric.buildActivity(ActivityDeviceLedK12C1SelectColor.class).setup().get();
        RingColorPicker ring = screen.mRingColorPicker;
        // An exact 600 by 600 size puts the ring's centre at (300, 300), which the touch path
        // below is built around.
        ring.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        ring.layout(0, 0, 600, 600);
        // A one-element array lets the listener lambda record the last colour it was given.
        int[] picked = {0};
        ring.setOnColorChangeListener(color -> picked[0] = color);
        // Halfway between the inner and outer radius, so every touch falls inside the ring band
        // and not in the hole or outside.
        float band = (ring.innerRadius + ring.radius) / 2;
        // Points go from right of centre, to straight below it, then back to the right; the last
        // move ends where the drag began.
        float[][] path = {{300 + band, 300}, {300, 300 + band}, {300 + band, 300}}; // a quarter turn and back
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, path[0][0], path[0][1], 0));
        for (int i = 1; i < path.length; i++) {
            ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, path[i][0], path[i][1], 0));
        }
        // Ending on the starting angle must report fully opaque red.
        assertEquals(0xFFFF0000, picked[0]);
    }

    @Test
    public void timerDetailKeepsWeekdaysAndTimesInRange() {
        ActivityDeviceLedK12c1SetTimerDetail screen = Robolectric.buildActivity(ActivityDeviceLedK12c1SetTimerDetail.class).setup().get();
        ((CheckBox) screen.findViewById(R.id.checkBoxMonday)).setChecked(true);
        // Checking Monday sets slot 1 of `weekDays` and leaves slot 0 unset.
        assertTrue(screen.weekDays[1]);
        assertFalse(screen.weekDays[0]);
        screen.findViewById(R.id.layoutEndTimer).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click guard reopens on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the end-time row switches the editor to mode "e".
        assertEquals("e", screen.timerMode);
        screen.mNumberPickerHour.setValue(30);
        screen.mNumberPickerMinute.setValue(-5);
        // the wheels wrap: a value past either end lands back inside 0..23 and 0..59
        assertInRange(0, 23, screen.mNumberPickerHour.getValue());
        assertInRange(0, 59, screen.mNumberPickerMinute.getValue());
    }

    @Test
    public void delayPickerStaysWithinThirtyMinutes() {
        ActivityDeviceLedK12C1DelaySet screen = Robolectric.buildActivity(ActivityDeviceLedK12C1DelaySet.class).setup().get();
        // 45 lies past the 30-minute limit, and -1 below the start; both must come back inside
        // 0..30.
        screen.mNumberPicker.setValue(45);
        assertInRange(0, 30, screen.mNumberPicker.getValue());
        screen.mNumberPicker.setValue(-1);
        assertInRange(0, 30, screen.mNumberPicker.getValue());
    }

    /**
     * Reports the value and the range on failure, e.g. "45 outside 0..30".
     */
    public static void assertInRange(int min, int max, int value) {
        assertTrue(value + " outside " + min + ".." + max, value >= min && value <= max);
    }
}
