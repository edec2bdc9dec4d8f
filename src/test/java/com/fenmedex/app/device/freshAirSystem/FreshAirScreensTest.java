/*
 * Checks the K9C2, K9C4 and K9C5 fresh-air screens end to end against the cloud server held in
 * cloud. device() registers a device with a chosen state and binds it, and open() builds a screen
 * from the resulting TimerData. Each test then clicks views or feeds activity results, and waits
 * through await until state(sn) on the server shows the expected key. Fan and timer settings
 * travel as packed ints through the fan, timer and timer-dialog screens. Their result intents are
 * handed back to the caller by hand with receiveResult. Every test uses its own serial number, so
 * server state set by one test is not read by another.
 */
package com.fenmedex.app.device.freshAirSystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.user.AuthStore;

import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.fenmedex.app.CloudScreenTest;

import stub.cloud.CloudServer;

/** Fresh-air screens K9C2/K9C4/K9C5: status shown, controls sent to the device (cloud stand-in), timers, sensor, parameters. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FreshAirScreensTest extends CloudScreenTest {

    /** A guest owning device sn (password 123456) in the given state; the device as the list hands it on. */
    static TimerData device(String sn, DeviceType type, JSONObject state) throws Exception {
        JSONObject d = cloud.addDevice(sn, type.value, 0, "123456");
        // Each given key is put into the device's existing state object rather than replacing it,
        // so keys the server already placed there stay alongside the test's values.
        for (Iterator<String> it = state.keys(); it.hasNext(); ) {
            String k = it.next();
            d.getJSONObject("state").put(k, state.get(k));
        }
        String session = bind(sn);
        TimerData device = new TimerData(sn, "fresh air", type, 0, "123456");
        // extraJson carries the same state as a string, so the TimerData matches what the server
        // holds.
        device.extraJson = state.toString();
        return device;
    }

    /**
     * Both sides go through String.valueOf, so 1 and "1" compare equal, and a missing key reads as
     * "null". has(sn, key, null) is therefore true while key is absent, which the K9C2 timer test
     * relies on when it waits for timer_open to appear. A failed state read returns false, so it
     * counts as not yet matching.
     */
    static boolean has(String sn, String key, Object value) {
        try {
            return String.valueOf(value).equals(String.valueOf(state(sn).opt(key)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The device goes in the "device" extra. The main looper is idled after setup so posted status
     * handling has run before the caller looks at views.
     */
    static <T extends Activity> T open(Class<T> screen, TimerData device) {
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("device", device)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idles after the click so any handler the click posted has run before the next assertion.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns a running, key-locked K9C5 with a non-empty sensor_out. Each call builds a new
     * object, so a test can extend it, as the fan test does with fan_set, without affecting other
     * tests.
     */
    static JSONObject k9c5State() throws Exception {
        return new JSONObject().put("k_close", false).put("var_cur", 23).put("var_set", 20).put("fan_cur", 0x0A2D)
                .put("is_key_lock", true).put("sensor_out", "100000000999")
                .put("out_cdt", new JSONArray("[400,5,3,24,55,23]"));
    }

    @Test
    public void k9c5ShowsStatusAndSensors() throws Exception {
        ActivityDeviceFreshAirSystemK9C5 screen = open(ActivityDeviceFreshAirSystemK9C5.class,
                device("FA0000000001", DeviceType.ThermostatK9C5, k9c5State()));

        assertEquals("23", text(screen, R.id.textPm25));
        assertEquals("0", text(screen, R.id.textPlaceZero));
        assertEquals("Good", text(screen, R.id.textAirQuality));
        assertEquals("Supply air: 40%", text(screen, R.id.textAirSupply));
        assertEquals("Exhaust air: 5%", text(screen, R.id.textExhaustAir));
        // Power shows selected while k_close is false, and lock shows selected while is_key_lock
        // is true.
        assertTrue(screen.mButtonPower.isSelected());
        assertTrue(screen.mButtonLock.isSelected());
        // grid: setpoint, temperature, humidity, PM2.5, CH2O, TVOC, CO2 slots as applyStatus fills them
        assertEquals("20", screen.gridItems.get(0).get("value"));
        assertEquals("55", screen.gridItems.get(1).get("value"));
        assertEquals("400", screen.gridItems.get(3).get("value"));

        // the info menu leads to the sensor, parameter and timer screens
        shadowOf(screen).clickMenuItem(R.id.select_info_op);
        // The info menu opens a dialog, so its entries are found on the latest dialog rather than
        // in a menu.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.freshair_param_set), ((TextView) menu.findViewById(R.id.textParamSet)).getText().toString());
        assertEquals(screen.getString(R.string.title_timer), ((TextView) menu.findViewById(R.id.textTimer)).getText().toString());
        assertEquals(screen.getString(R.string.cancel), ((TextView) menu.findViewById(R.id.textCancel)).getText().toString());
        // Only the started intent's class is checked; the sensor screen itself is not built here.
        menu.findViewById(R.id.textSenorSn).performClick();
        assertEquals(ActivityDeviceFreshAirSystemK9C5Sensor.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void k9c5PowerLockAndSetpointReachTheDevice() throws Exception {
        ActivityDeviceFreshAirSystemK9C5 screen = open(ActivityDeviceFreshAirSystemK9C5.class,
                device("FA0000000002", DeviceType.ThermostatK9C5, k9c5State()));

        // Each await must pass before the next click, so power, lock and setpoint are confirmed on
        // the server one at a time, in this order. The clicks flip k_close from false and
        // is_key_lock from true.
        click(screen, R.id.buttonPower);
        await(() -> has("FA0000000002", "k_close", true));
        click(screen, R.id.buttonLock);
        await(() -> has("FA0000000002", "is_key_lock", false));
        click(screen, R.id.buttonAdd);
        await(() -> has("FA0000000002", "var_set", 0xFF15));
    }

    @Test
    public void k9c5FanPercentChosenOnFanScreenIsSent() throws Exception {
        ActivityDeviceFreshAirSystemK9C5 screen = open(ActivityDeviceFreshAirSystemK9C5.class,
                device("FA0000000003", DeviceType.ThermostatK9C5, k9c5State().put("fan_set", 0x0404)));
        // The fan screen is opened with the device type in the "type" extra, and its result must
        // come back through the intent captured here.
        click(screen, R.id.buttonFan);
        Intent toFan = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceType.ThermostatK9C5.value, toFan.getIntExtra("type", -1));

        ActivityDeviceFreshAirSystemK9C5V2SetFan fan = Robolectric.buildActivity(
                ActivityDeviceFreshAirSystemK9C5V2SetFan.class, toFan).setup().get();
        assertTrue(fan.mSwitchSupply.isChecked()); // 4 = auto
        fan.mSwitchSupply.setChecked(false);
        fan.mNumberSupply.setValue(40);
        click(fan, R.id.buttonComplete);
        Intent result = shadowOf(fan).getResultIntent();
        // 45 | (4 << 8) is 1069: the low byte carries 45 and the high byte 4, the packed form
        // returned under "fan_set".
        assertEquals(45 | (4 << 8), result.getIntExtra("fan_set", -1));

        // receiveResult delivers the fan screen's result to the main screen as if the fan screen
        // had finished; the main screen then sends fan_set to the device.
        shadowOf(screen).receiveResult(toFan, Activity.RESULT_OK, result);
        await(() -> has("FA0000000003", "fan_set", 45 | (4 << 8)));
    }

    @Test
    public void k9c2AutoFanOnlyWithReadingAndLevelsPacked() throws Exception {
        ActivityDeviceFreshAirSystemK9C2 screen = open(ActivityDeviceFreshAirSystemK9C2.class,
                device("FA0000000004", DeviceType.FreshAirSystemK9C2, new JSONObject()
                        .put("k_close", false).put("var_cur", 0).put("var_set", 30).put("fan_set", 0x0201)));
        // var_set appears as the target PM2.5.
        assertEquals("30", text(screen, R.id.textTargetPm25));
        click(screen, R.id.buttonFan);
        Intent toFan = shadowOf(screen).getNextStartedActivity();
        assertFalse(toFan.getBooleanExtra("autoEnable", true)); // no PM2.5 reading: auto not offered

        // The test adds autoEnable itself so the fan screen offers auto and the exhaust switch can
        // be used.
        ActivityDeviceFreshAirSystemK9C5V2SetFan fan = Robolectric.buildActivity(
                ActivityDeviceFreshAirSystemK9C5V2SetFan.class, toFan.putExtra("autoEnable", true)).setup().get();
        // The supply picker starts at 1, the low byte of the fan_set 0x0201 given to the device.
        assertEquals(1, fan.mNumberSupply.getValue());
        fan.mSwitchExhaust.setChecked(true); // exhaust on auto
        click(fan, R.id.buttonComplete);
        int fanSet = shadowOf(fan).getResultIntent().getIntExtra("fan_set", -1);
        // Supply stays at 1 and exhaust on auto contributes 4 in the high byte, so the packed
        // value is 1 | (4 << 8) = 1025.
        assertEquals(1 | (4 << 8), fanSet);

        shadowOf(screen).receiveResult(toFan, Activity.RESULT_OK, new Intent().putExtra("fan_set", fanSet));
        await(() -> has("FA0000000004", "fan_set", fanSet));
    }

    @Test
    public void k9c2TimerFromCommonTimerIsPackedAndSent() throws Exception {
        ActivityDeviceFreshAirSystemK9C2 screen = open(ActivityDeviceFreshAirSystemK9C2.class,
                device("FA0000000005", DeviceType.FreshAirSystemK9C2, new JSONObject().put("k_close", true)));
        boolean[] days = {true, true, true, true, true, true, true};
        // The timer screens are skipped. Their result goes straight to onActivityResult under
        // request code 0xA2, with power-on at 08:30 on every day and an all-false power-off day
        // set.
        screen.onActivityResult(0xA2, Activity.RESULT_OK, new Intent()
                .putExtra("power_on_hour", 8).putExtra("power_on_minute", 30)
                .putExtra("power_on_day", days).putExtra("power_on_enabled", true)
                .putExtra("power_off_day", new boolean[7]));
        // timer_open is absent until the screen sends it, so waiting for has(..., null) to turn
        // false waits for it to arrive.
        await(() -> has("FA0000000005", "timer_open", null) == false);
        int open = state("FA0000000005").getInt("timer_open");
        assertEquals(1, open & 1);           // enabled
        assertEquals(0, open & 0xFE);        // ignored bits clear
        assertTrue(((open >> 8) & 0xFF) != 0); // days set
        assertFalse(state("FA0000000005").has("timer_close")); // unchanged timer is not sent
    }

    @Test
    public void k9c5TimersLoadEditAndComplete() throws Exception {
        // The device starts with one timer. timer_fan_set holds each timer's fan value at the same
        // index as timer_set, here 0x3219 for timer 0.
        TimerData device = device("FA0000000006", DeviceType.ThermostatK9C5, new JSONObject()
                .put("timer_set", new JSONArray().put(0x8000)).put("timer_fan_set", new JSONArray().put(0x3219)));
        ActivityDeviceFreshAirSystemK9C5Timer timers = open(ActivityDeviceFreshAirSystemK9C5Timer.class, device);
        // The timer list fills asynchronously, hence the wait for one row.
        await(() -> timers.timers.size() == 1);
        assertEquals(0x3219, timers.timers.get(0).extra);

        timers.imageButtonAdd.performClick();
        Intent toDialog = shadowOf(timers).getNextStartedActivity();
        // A new timer gets the next free index, here 1 because one timer already exists.
        assertEquals(1, toDialog.getIntExtra("number", -1));
        ActivityDeviceFreshAirSystemK9C5TimerDialog dialog = Robolectric.buildActivity(
                ActivityDeviceFreshAirSystemK9C5TimerDialog.class, toDialog).setup().get();
        // Supply 20 and exhaust 45 must pack into the same 0x3219 the loaded timer carries.
        dialog.seekBarSupply.setProgress(20);
        dialog.seekBarExhaust.setProgress(45);
        click(dialog, R.id.imageButtonComplete);
        Intent result = shadowOf(dialog).getResultIntent();
        assertEquals(0x3219, result.getIntExtra("fanValue", -1));

        // The dialog result adds a row, giving two timers before Complete sends both arrays.
        shadowOf(timers).receiveResult(toDialog, Activity.RESULT_OK, result);
        assertEquals(2, timers.timers.size());
        click(timers, R.id.textComplete);
        // The read throws while timer_set is missing or not an array, so failures count as not
        // done yet.
        await(() -> {
            try {
                return state("FA0000000006").getJSONArray("timer_set").length() == 2;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(0x3219, state("FA0000000006").getJSONArray("timer_fan_set").getInt(1));
    }

    @Test
    public void k9c5TimerChecks() throws Exception {
        // a power-off timer carries no fan setting; manual fan mode packs 4 in both bytes
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceFreshAirSystemK9C5TimerDialog.class)
                .putExtra("data", 0).putExtra("number", 0).putExtra("fanValue", 0x0404);
        ActivityDeviceFreshAirSystemK9C5TimerDialog dialog = Robolectric.buildActivity(
                ActivityDeviceFreshAirSystemK9C5TimerDialog.class, edit).setup().get();
        // fanValue 0x0404 opens with the auto switch off, and Complete returns it unchanged.
        assertFalse(dialog.switchAuto.isChecked());
        click(dialog, R.id.imageButtonComplete);
        assertEquals(0x0404, shadowOf(dialog).getResultIntent().getIntExtra("fanValue", -1));

        dialog = Robolectric.buildActivity(ActivityDeviceFreshAirSystemK9C5TimerDialog.class, edit).setup().get();
        // NumberPicker.setValue does not call the value-change listener, so the listener is
        // invoked directly to apply the choice of 1.
        dialog.mNumberPicker.setValue(1);
        dialog.valueChangeListener.onValueChange(dialog.mNumberPicker, 0, 1);
        click(dialog, R.id.imageButtonComplete);
        Intent off = shadowOf(dialog).getResultIntent();
        // Choosing 1 yields fanValue 0 and sets bit 0 of data.
        assertEquals(0, off.getIntExtra("fanValue", -1));
        assertEquals(1, off.getIntExtra("data", 0) & 1);

        // at most 20 timers: the 21st add only shows a toast
        JSONArray twenty = new JSONArray();
        // Twenty placeholder entries fill both arrays so the list starts at its limit.
        for (int i = 0; i < 20; i++) {
            twenty.put(i);
        }
        ActivityDeviceFreshAirSystemK9C5Timer timers = open(ActivityDeviceFreshAirSystemK9C5Timer.class,
                device("FA0000000007", DeviceType.ThermostatK9C5, new JSONObject().put("timer_set", twenty).put("timer_fan_set", twenty)));
        await(() -> timers.timers.size() == 20);
        timers.imageButtonAdd.performClick();
        assertNull(shadowOf(timers).getNextStartedActivity());
        assertEquals(timers.getString(R.string.text_count_up_to_limit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void k9c4ShowsSensorReadings() throws Exception {
        ActivityDeviceFreshAirSystemK9C4 screen = open(ActivityDeviceFreshAirSystemK9C4.class,
                device("FA0000000008", DeviceType.FreshAirSystemK9C4, new JSONObject()
                        .put("out_cdt", new JSONArray("[24,55,3,23,400,5]"))));
        // The grid does not follow the array order. With out_cdt [24,55,3,23,400,5], slots 0 to 5
        // take elements 4, 5, 0, 1, 3 and 2, so slot 0 shows 400 and slot 5 shows 3, while slot 0
        // keeps the name Temperature.
        HashMap<String, String> first = screen.gridItems.get(0);
        assertEquals("Temperature", first.get("name"));
        assertEquals("400", first.get("value")); // slot 0 gets CO2, as applyStatus writes it
        assertEquals("5", screen.gridItems.get(1).get("value"));
        assertEquals("24", screen.gridItems.get(2).get("value"));
        assertEquals("55", screen.gridItems.get(3).get("value"));
        assertEquals("23", screen.gridItems.get(4).get("value"));
        assertEquals("3", screen.gridItems.get(5).get("value"));
    }

    @Test
    public void k9c5SensorBindsOnlyTwelveDigitSerials() throws Exception {
        ActivityDeviceFreshAirSystemK9C5Sensor screen = open(ActivityDeviceFreshAirSystemK9C5Sensor.class,
                device("FA0000000009", DeviceType.ThermostatK9C5, new JSONObject().put("sensor_out", "")));
        // An empty sensor_out shows the add row.
        assertEquals(android.view.View.VISIBLE, screen.addLayout.getVisibility());

        screen.addLayout.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edit_text)).setText("12345");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The five-digit serial must be refused. The state is read once after idling rather than
        // awaited, since nothing should be sent.
        assertEquals("", state("FA0000000009").optString("sensor_out"));

        screen.addLayout.performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edit_text)).setText("100000000777");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> has("FA0000000009", "sensor_out", "100000000777"));
        await(() -> screen.layoutSn.getVisibility() == android.view.View.VISIBLE);

        // A second device with a bound sensor but no out_cdt_conf checks the parameter screen's
        // starting values.
        TimerData bound = device("FA0000000012", DeviceType.ThermostatK9C5, new JSONObject().put("sensor_out", "100000000777"));
        bound.extraJson = state("FA0000000012").toString(); // as the K9C5 screen hands on its status
        ActivityDeviceFreshAirSystemK9C5ParameterSet params = open(ActivityDeviceFreshAirSystemK9C5ParameterSet.class, bound);
        assertTrue(params.buttonOkParameter.isEnabled()); // its thresholds load, unset ones as 0
        assertEquals("0", params.editTextPm.getText().toString());
    }

    @Test
    public void k9c5ParametersLoadAndSave() throws Exception {
        JSONObject st = new JSONObject().put("sensor_out", "100000000777")
                .put("out_cdt_conf", new JSONArray("[71,10,800,6,50,120]"));
        ActivityDeviceFreshAirSystemK9C5ParameterSet screen = open(ActivityDeviceFreshAirSystemK9C5ParameterSet.class,
                device("FA0000000010", DeviceType.ThermostatK9C5, st));
        // From out_cdt_conf [71,10,800,6,50,120], the PM2.5 field shows 35 with its switch on, and
        // the CH2O switch starts off.
        assertEquals("35", screen.editTextPm.getText().toString());
        assertTrue(screen.switchPm25.isChecked());
        assertFalse(screen.switchCh2o.isChecked());

        screen.editTextPm.setText("40");
        screen.switchCh2o.setChecked(true);
        // Saving with PM2.5 at 40 and CH2O switched on must turn the first two entries into 81 and
        // 11, after which the screen finishes.
        click(screen, R.id.buttonOkParameter);
        await(() -> {
            try {
                return state("FA0000000010").getJSONArray("out_cdt_conf").getInt(0) == 81;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(11, state("FA0000000010").getJSONArray("out_cdt_conf").getInt(1));
        await(screen::isFinishing);
    }

    @Test
    public void k9c5ParametersLockedWithoutSensor() throws Exception {
        ActivityDeviceFreshAirSystemK9C5ParameterSet screen = open(ActivityDeviceFreshAirSystemK9C5ParameterSet.class,
                device("FA0000000011", DeviceType.ThermostatK9C5, new JSONObject().put("sensor_out", "")));
        // Without a bound sensor, the fields and the save button start disabled.
        assertFalse(screen.editTextPm.isEnabled());
        assertFalse(screen.buttonOkParameter.isEnabled());
    }

    @Test
    public void deviceListOpensTheFreshAirScreens() {
        // createIntent for each fresh-air type must target that type's own screen class.
        assertEquals(ActivityDeviceFreshAirSystemK9C2.class.getName(),
                DeviceType.FreshAirSystemK9C2.createIntent().getComponent().getClassName());
        assertEquals(ActivityDeviceFreshAirSystemK9C4.class.getName(),
                DeviceType.FreshAirSystemK9C4.createIntent().getComponent().getClassName());
        assertEquals(ActivityDeviceFreshAirSystemK9C5.class.getName(),
                DeviceType.ThermostatK9C5.createIntent().getComponent().getClassName());
    }
}
