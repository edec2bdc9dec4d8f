/*
 * Exercises the air-cleaner screens on top of the CloudScreenTest fixture. Each test registers a
 * device on the server, binds it as a guest and sets its status. It then opens a screen with a
 * TimerData carrying the same status as extraJson, acts on the views, and polls the device state
 * with get until the server reflects the change. A second status report in the same hour checks
 * how the history charts average values. The last test runs the intelligence cleaner through the
 * same fan and power steps.
 */
package com.fenmedex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.alarm.DeviceType;
import app.alarm.TimerData;

import com.fenmedex.app.widget.HorizontalPickerView;
import com.fenmedex.tiancheng.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/** Air cleaner K9C3: power, auto, fan level, timers, sensor readings and their history, RF learning. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AirCleanerK9C3Test extends CloudScreenTest {

    /**
     * Owns the device in a fresh guest session and sets its status on the server, so the server
     * matches what the screen shows.
     */
    static String own(String sn, JSONObject status) throws Exception {
        String session = ownDevice(sn, DeviceType.AirCleanerK9C3);
        ubus(session, sn, "set", status);
        return session;
    }

    static TimerData device(String sn, JSONObject status) {
        // The password 123456 matches the one ownDevice registers.
        TimerData device = new TimerData(sn, "cleaner", DeviceType.AirCleanerK9C3, 0, "123456", true);
        // The screen starts from this JSON, so it must match the status on the server.
        device.extraJson = status.toString();
        return device;
    }

    static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Idles so that work the screen posted while starting runs before the test reads its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Idles before and after, so the click is not taken while earlier work is pending and its
     * effects have run before the checks.
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Powered on, auto off, fan level 2, plus sensor readings for the screens to display.
     */
    static JSONObject onManual() throws Exception {
        return new JSONObject().put("k_close", false).put("k_auto", false).put("level", 2)
                .put("pm25", 3).put("temp", 24).put("humi", 50).put("ch2o", 40).put("co2", 600).put("tvoc", 1);
    }

    @Test
    public void powerAutoFanLevelAndReadings() throws Exception {
        String sn = "100000005401";
        String session = own(sn, onManual());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceAirCleanerK9C3.class)
                .putExtra("device", device(sn, onManual()));
        ActivityDeviceAirCleanerK9C3 screen = open(ActivityDeviceAirCleanerK9C3.class, intent).get();
        // The pm25 value 3 from the extra is shown as text.
        assertEquals("3", ((TextView) screen.findViewById(R.id.pm25Textview)).getText().toString());
        // The first sensor item carries the temperature, 24.
        assertEquals("24", screen.sensorItems.get(0).value);

        click(screen.findViewById(R.id.buttonWind));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((HorizontalPickerView) dialog.findViewById(R.id.pickerTargetTemp)).setValue(5);
        click(dialog.findViewById(R.id.textOk));
        // The server reflects the new level once the set arrives.
        await(() -> state(session, sn).optInt("level") == 5);
        assertEquals(5, state(session, sn).optInt("level"));

        click(screen.findViewById(R.id.buttonMode));
        // The mode button switches auto from false to true.
        await(() -> state(session, sn).optBoolean("k_auto"));
        assertTrue(state(session, sn).optBoolean("k_auto"));

        Thread.sleep(400); // the click guard of the shared handler
        click(screen.findViewById(R.id.buttonPower));
        await(() -> state(session, sn).optBoolean("k_close"));
        assertTrue(state(session, sn).optBoolean("k_close"));
    }

    @Test
    public void timersFromTheTimerScreenReachTheDevice() throws Exception {
        String sn = "100000005402";
        String session = own(sn, onManual());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceAirCleanerK9C3.class)
                .putExtra("device", device(sn, onManual()));
        ActivityController<ActivityDeviceAirCleanerK9C3> controller = open(ActivityDeviceAirCleanerK9C3.class, intent);
        // Only the first day is selected, for both timers.
        boolean[] days = {true, false, false, false, false, false, false};
        Intent result = new Intent().putExtra("power_on_hour", 7).putExtra("power_on_minute", 30)
                .putExtra("power_on_day", days).putExtra("power_on_enabled", true)
                .putExtra("power_off_hour", 22).putExtra("power_off_minute", 0)
                .putExtra("power_off_day", days).putExtra("power_off_enabled", false);

        // The screen is stopped first so the result arrives as it would when returning from the
        // timer screen; it is restarted and resumed afterwards.
        controller.pause().stop();
        controller.get().onActivityResult(1, Activity.RESULT_OK, result);
        controller.restart().resume();
        await(() -> state(session, sn).has("timer_open"));

        int open = state(session, sn).optInt("timer_open");
        // Bit 0 of timer_open is 1 because the power-on timer is enabled.
        assertEquals(1, open & 1);
        // Power-off is disabled, so bit 0 of timer_close is 0.
        assertEquals(0, state(session, sn).optInt("timer_close") & 1);
    }

    @Test
    public void historyChartShowsValuesTheDeviceReported() throws Exception {
        String sn = "100000005403";
        // both reports must fall in one hour: an hour about to end is waited out
        long toNextHour = 3_600_000 - System.currentTimeMillis() % 3_600_000;
        // Worked case: with 20,000 ms left in the hour, which is under 30,000, the test sleeps
        // 21,000 ms into the next hour.
        if (toNextHour < 30_000) Thread.sleep(toNextHour + 1_000);
        String session = own(sn, onManual());
        // A second report of 30 lands in the same hour as the 3 set by own.
        ubus(session, sn, "set", new JSONObject().put("pm25", 30));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceAirCleanerK9C3ShowData.class)
                .putExtra("device", device(sn, onManual())).putExtra("key", "PM25");
        ActivityDeviceAirCleanerK9C3ShowData screen = open(ActivityDeviceAirCleanerK9C3ShowData.class, intent).get();
        LineChart chart = screen.findViewById(R.id.chart);
        // The chart fills in asynchronously once the history arrives.
        await(() -> chart.getData() != null);

        // this hour holds two reports: 3 then 30, one bucket averaging 16.5
        LineDataSet set = (LineDataSet) chart.getData().getDataSets().get(0);
        assertEquals(1, set.getYVals().size());
        // The 0.01 tolerance allows for float rounding of the average.
        assertEquals(16.5f, set.getYVals().get(0).getVal(), 0.01f);

        // day (per hour), week and month (per day): the same two reports in one bucket
        Class<?>[] fragments = {FragmentDeviceAirCleanerShowDay.class, FragmentDeviceAirCleanerShowWeek.class, FragmentDeviceAirCleanerShowMonth.class};
        // The buttons pair with the fragments by index: buttonDay shows the day fragment,
        // buttonMonth the week fragment and buttonYear the month fragment.
        int[] buttons = {R.id.buttonDay, R.id.buttonMonth, R.id.buttonYear};
        for (int i = 0; i < buttons.length; i++) {
            click(screen.findViewById(buttons[i]));
            // Each button swaps in its fragment, whose own chart is then checked.
            assertEquals(fragments[i], screen.showFragment.getClass());
            LineChart period = screen.showFragment.getView().findViewById(R.id.chart);
            await(() -> period.getData() != null);
            LineDataSet values = (LineDataSet) period.getData().getDataSets().get(0);
            assertEquals(1, values.getYVals().size());
            assertEquals(16.5f, values.getYVals().get(0).getVal(), 0.01f);
        }
    }

    @Test
    public void remoteLearningAsksTheDeviceToStudy() throws Exception {
        String sn = "100000005404";
        // 0 means the device is not learning at the start.
        String session = own(sn, new JSONObject().put("rf433_study", 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceAirCleanerK9C3TelecontrolLearning.class)
                .putExtra("device", device(sn, new JSONObject().put("rf433_study", 0)));
        ActivityDeviceAirCleanerK9C3TelecontrolLearning screen = open(ActivityDeviceAirCleanerK9C3TelecontrolLearning.class, intent).get();
        assertEquals(screen.getString(R.string.text_learn_remote_control), ((TextView) screen.findViewById(R.id.buttonLearning)).getText().toString());

        click(screen.findViewById(R.id.buttonLearning));
        // The button stops taking clicks once learning has been requested.
        assertFalse(screen.findViewById(R.id.buttonLearning).isClickable());
        // The click sets rf433_study to 1 on the server.
        await(() -> state(session, sn).optInt("rf433_study") == 1);
        assertEquals(1, state(session, sn).optInt("rf433_study"));

        // A status of 2 reported by the device switches the text to the success message.
        screen.refreshStatus(new JSONObject().put("rf433_study", 2));
        assertEquals(screen.getString(R.string.text_learn_success_return_main), ((TextView) screen.findViewById(R.id.textLearning)).getText().toString());
    }

    @Test
    public void intelligenceCleanerFanWrapsFromSixToOne() throws Exception {
        String sn = "100000005501";
        // Starts at the top level, 6, which one click should wrap to 1.
        JSONObject status = onManual().put("level", 6);
        String session = own(sn, status);
        TimerData device = device(sn, status);
        // Same status and serial number; only the type changes, to suit this screen.
        device.type = DeviceType.IntelligenceAirCleaner;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityIntelligenceAirCleaner.class).putExtra("device", device);
        ActivityIntelligenceAirCleaner screen = open(ActivityIntelligenceAirCleaner.class, intent).get();

        click(screen.findViewById(R.id.buttonWind));
        await(() -> state(session, sn).optInt("level") == 1);
        assertEquals(1, state(session, sn).optInt("level"));

        // Waits out the click guard before the power click, as the K9C3 test does.
        Thread.sleep(400);
        click(screen.findViewById(R.id.buttonPower));
        await(() -> state(session, sn).optBoolean("k_close"));
        assertTrue(state(session, sn).optBoolean("k_close"));
    }
}
