/*
 * Robolectric tests for the aromatherapy K1C4, curtain K11C1, voltage K15C1 and air cleaner K1C3
 * screens, using the cloud, bind, ubus, state, group and await helpers that come from
 * CloudScreenTest. Device tests follow one path: own puts the device and its status on the server,
 * open starts the screen with that status in the intent, click presses a control, and await polls
 * the server state until the change arrives. The two timer-dialog tests instead start a screen
 * from intent extras alone and read the result intent it sets.
 */
package com.fenmedex.app.device.aromatherapy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm.DeviceType;
import app.alarm.TimerData;

import app.alarm.GroupType;
import app.alarm.SelectableOption;

import androidx.appcompat.widget.SwitchCompat;

import com.fenmedex.app.device.ActivityDeviceVoltageDetectionK15C1;
import com.fenmedex.app.device.plants.ActivityDeviceAirCleanerK1C3;
import com.fenmedex.app.device.plants.ActivitySinglePlantsDeviceK11C1SetTimerDialog;
import com.fenmedex.app.widget.HorizontalPickerView;
import com.fenmedex.app.device.plants.ActivityDeviceWindowAndCurtainK11C1;
import com.fenmedex.app.CloudScreenTest;
import com.fenmedex.tiancheng.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

/** Aromatherapy K1C4 power, diffusion and timers; curtain K11C1 power and level; voltage K15C1 readings. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AromaCurtainVoltageTest extends CloudScreenTest {

    /** A device of the type owned by a fresh guest, reporting the given status; the session is stored for the app. */
    static String own(String sn, DeviceType type, JSONObject status) throws Exception {
        // The device is added and bound first, and its status is set after that through the
        // device's own "set" call; the returned session is then used for later state reads.
        cloud.addDevice(sn, type.code, 1, "123456");
        String session = bind(sn);
        ubus(session, sn, "set", status);
        return session;
    }

    static <T extends Activity> T open(Class<T> screen, String sn, DeviceType type, JSONObject status) {
        // The same status also travels in extraJson, so the screen can show it from setup without
        // waiting for the server.
        TimerData device = new TimerData(sn, "dev " + sn, type, 0, "123456", true);
        device.extraJson = status.toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("device", device);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling after setup runs any work the screen posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idling both before and after the click lets pending layout and posted work settle, and lets
     * the click's own posted work finish before the test asserts.
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aromatherapyPowerAndDiffusionReachTheDevice() throws Exception {
        // The density label is checked straight after open, so it is drawn from this status.
        JSONObject status = new JSONObject().put("k_close", true).put("liquid_measure", 2).put("air_fan", 2).put("power", 2);
        String session = own("100000001401", DeviceType.AromatherapyK1C4, status);
        ActivityDeviceAromatherapyK1C4 screen = open(ActivityDeviceAromatherapyK1C4.class, "100000001401", DeviceType.AromatherapyK1C4, status);
        assertEquals("Density:Medium", ((TextView) screen.findViewById(R.id.textDensity)).getText().toString());

        // Power must flip k_close from true to false on the device. optBoolean defaults to true,
        // so a missing key counts as not yet switched on.
        click(screen.findViewById(R.id.buttonPower));
        await(() -> !state(session, "100000001401").optBoolean("k_close", true));
        assertFalse(state(session, "100000001401").optBoolean("k_close", true));

        // Feeding the server state back into refreshStatus lets the screen see the device as on,
        // after which the spread button is enabled.
        screen.refreshStatus(state(session, "100000001401"));
        assertTrue(screen.findViewById(R.id.buttonSpread).isEnabled());
        click(screen.findViewById(R.id.buttonSpread));
        await(() -> state(session, "100000001401").optBoolean("difussion"));
        assertTrue(state(session, "100000001401").optBoolean("difussion"));
    }

    /** 08:00-10:00 and 09:00-11:00, both on Mondays and enabled. */
    static ActivityDeviceAromatherapyK1C4SetTimer timerScreen() throws Exception {
        // Timer words hold the hour shifted left by 13 with the day in the low bits, so 8<<13 | 1
        // = 65537. Each timer takes three entries, which puts the second timer's start at index 3.
        int mon = 1;
        JSONObject data = new JSONObject()
                .put("timer_set", new JSONArray().put(8 << 13 | mon).put(10 << 13 | mon).put(12 | 6 << 8)
                        .put(12 << 13 | mon).put(14 << 13 | mon).put(12 | 6 << 8))
                .put("timer_close", new JSONArray().put(1).put(1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceAromatherapyK1C4SetTimer.class)
                .putExtra("data", data.toString());
        ActivityDeviceAromatherapyK1C4SetTimer screen = Robolectric.buildActivity(ActivityDeviceAromatherapyK1C4SetTimer.class, intent).setup().get();
        // Laying out the list creates row 0; clicking it opens the edit popup for the first timer.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        click(list.getChildAt(0));
        return screen;
    }

    static View popup() {
        // The edit popup is the latest PopupWindow the application has shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    static void pick(View popup, int id, int hour) {
        TimePicker picker = popup.findViewById(id);
        // The minutes are zeroed so that only the hour decides the comparisons below.
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(0);
    }

    @Test
    public void aromatherapyTimerRefusesStartAfterEndAndOverlaps() throws Exception {
        ActivityDeviceAromatherapyK1C4SetTimer screen = timerScreen();
        View popup = popup();
        // A start of 11 after an end of 9 is refused with the start-after-end toast.
        pick(popup, R.id.timePickerStart, 11);
        pick(popup, R.id.timePickerEnd, 9);
        click(popup.findViewById(R.id.buttonSave));
        assertEquals(screen.getString(R.string.text_start_time_can_not_greater_end_time), ShadowToast.getTextOfLatestToast());

        // The span 9 to 13 overlaps the second timer, which starts at 12<<13 and ends at 14<<13,
        // so it is refused as a conflict.
        pick(popup, R.id.timePickerStart, 9);
        pick(popup, R.id.timePickerEnd, 13);
        click(popup.findViewById(R.id.buttonSave));
        assertEquals(screen.getString(R.string.text_time_conflict), ShadowToast.getTextOfLatestToast());

        // The span 9 to 12 ends exactly where the second timer starts and is accepted, so touching
        // spans do not count as a conflict.
        pick(popup, R.id.timePickerEnd, 12);
        click(popup.findViewById(R.id.buttonSave));
        // Save returns the timers as a JSON string in the "data" extra.
        click(screen.findViewById(R.id.textSave));
        JSONObject result = new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("data"));
        // The edited first timer becomes 9<<13|1 = 73729 for its start and 12<<13|1 = 98305 for
        // its end.
        assertEquals(9 << 13 | 1, result.getJSONArray("timer_set").getInt(0));
        assertEquals(12 << 13 | 1, result.getJSONArray("timer_set").getInt(1));
    }

    @Test
    public void curtainPowerAndLevelReachTheDevice() throws Exception {
        // The level starts at 20, and both timer lists are empty.
        JSONObject status = new JSONObject().put("k_close", true).put("CL_level", 20).put("CH_level", 0)
                .put("CL_timer1", new JSONArray()).put("CL_timer2", new JSONArray());
        String session = own("100000001101", DeviceType.WindowAndCurtainK11C1, status);
        ActivityDeviceWindowAndCurtainK11C1 screen = open(ActivityDeviceWindowAndCurtainK11C1.class, "100000001101", DeviceType.WindowAndCurtainK11C1, status);

        click(screen.findViewById(R.id.buttonPower));
        await(() -> !state(session, "100000001101").optBoolean("k_close", true));
        assertFalse(state(session, "100000001101").optBoolean("k_close", true));

        // The curtain button opens a popup with the level picker; setting 60 and pressing OK must
        // send CL_level 60 to the device.
        click(screen.findViewById(R.id.buttonCurtain));
        screen.picker.setValue(60);
        click(popup().findViewById(R.id.buttonOk));
        await(() -> state(session, "100000001101").optInt("CL_level") == 60);
        assertEquals(60, state(session, "100000001101").optInt("CL_level"));
    }

    @Test
    public void voltageScreenShowsTheReportedReadings() throws Exception {
        // The readings are shown as the numbers reported, with no unit or scaling added.
        JSONObject status = new JSONObject().put("temp", 23).put("hum", 56);
        own("100000001501", DeviceType.VoltageDetectionK15C1, status);
        ActivityDeviceVoltageDetectionK15C1 screen = open(ActivityDeviceVoltageDetectionK15C1.class, "100000001501", DeviceType.VoltageDetectionK15C1, status);
        assertEquals("23", ((TextView) screen.findViewById(R.id.textTemp)).getText().toString());
        assertEquals("56", ((TextView) screen.findViewById(R.id.textHum)).getText().toString());
    }

    @Test
    public void airCleanerK1C3LightAndWaterReachTheDevice() throws Exception {
        // Both flags start false, so each button below must turn its own flag on at the device.
        JSONObject status = new JSONObject().put("mode", 0).put("GZ_on", false).put("JG_on", false).put("JH_mode", 0);
        String session = own("100000003001", DeviceType.AirCleanerK1C3, status);
        ActivityDeviceAirCleanerK1C3 screen = open(ActivityDeviceAirCleanerK1C3.class, "100000003001", DeviceType.AirCleanerK1C3, status);

        click(screen.findViewById(R.id.buttonLight));
        await(() -> state(session, "100000003001").optBoolean("GZ_on"));
        assertTrue(state(session, "100000003001").optBoolean("GZ_on"));

        click(screen.findViewById(R.id.buttonWater));
        await(() -> state(session, "100000003001").optBoolean("JG_on"));
        assertTrue(state(session, "100000003001").optBoolean("JG_on"));
    }

    @Test
    public void aromatherapyGroupPowerReachesEveryDevice() throws Exception {
        JSONObject status = new JSONObject().put("k_close", true);
        String session = own("100000001402", DeviceType.AromatherapyK1C4, status);
        // A second device is added and bound to the same session without a nickname, so one guest
        // owns both devices.
        cloud.addDevice("100000001403", DeviceType.AromatherapyK1C4.code, 1, "123456");
        ubus(session, "db_agent2", "device_bind", new JSONObject().put("sn", "100000001403").put("passwd", "123456"));
        // A group holding both devices is created on the server, and its id goes into the
        // SelectableOption handed to the group screen.
        int groupId = group(session, "aroma", DeviceType.AromatherapyK1C4, "100000001402", "100000001403");
        SelectableOption group = new SelectableOption(groupId, "aroma", GroupType.AromatherapyK1C4, 0);
        // Checks that the group type opens this group screen.
        assertEquals(ActivityDeviceGroupAromatherapyK1C4.class.getName(), GroupType.AromatherapyK1C4.createIntent().getComponent().getClassName());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceGroupAromatherapyK1C4.class).putExtra("group", group);
        ActivityDeviceGroupAromatherapyK1C4 screen = Robolectric.buildActivity(ActivityDeviceGroupAromatherapyK1C4.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SwitchCompat power = screen.findViewById(R.id.switchPowerOn);
        // The switch is marked as pressed before the click.
        power.setPressed(true);
        click(power);
        // The test waits on the second device only, then checks that both devices left the k_close
        // state.
        await(() -> !state(session, "100000001403").optBoolean("k_close", true));
        assertFalse(state(session, "100000001402").optBoolean("k_close", true));
        assertFalse(state(session, "100000001403").optBoolean("k_close", true));
    }

    @Test
    public void curtainTimerDialogReturnsTheEditedSlot() throws Exception {
        // The timer is passed as a JSON array string in the "timer" extra, and "number" picks
        // which slot it is.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySinglePlantsDeviceK11C1SetTimerDialog.class)
                .putExtra("number", 1).putExtra("timer", "[0,8,30,9,1,50]");
        ActivitySinglePlantsDeviceK11C1SetTimerDialog screen = Robolectric.buildActivity(ActivitySinglePlantsDeviceK11C1SetTimerDialog.class, intent).setup().get();
        ((TimePicker) screen.findViewById(R.id.startTimePicker)).setCurrentHour(7);
        ((HorizontalPickerView) screen.findViewById(R.id.picker)).setValue(80);
        // Only the start hour and the picker value are changed before OK.
        click(screen.findViewById(R.id.buttonOk));

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(1, result.getIntExtra("number", -1));
        // Only index 1 (hour 8 to 7) and index 5 (50 to 80) change; the minute 30 and the other
        // entries come back as given, and "number" is returned unchanged.
        assertEquals("[0,7,30,9,1,80]", result.getStringExtra("timer"));
    }
}
