/*
 * Tests the KP1C6 thermostat's holiday, argument, message, message-detail and control screens. The
 * holiday and argument screens get only intent extras and are checked through their result
 * intents. The other screens use a device registered on the cloud server through device(), with a
 * messages array the message screen lists. Stored alarm messages are counted in the
 * alarm_msg_kp1c6 SQLite table with rows(), which is how storing, de-duplication and per-device
 * deletion are checked. open() and click() idle the main looper after acting, and changes sent to
 * the device are awaited on the server's state.
 */
package com.fenmedex.app.device.thermostat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.db.AlarmMessageDbHelper;
import app.user.AuthStore;

import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.tiancheng.R;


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

import com.fenmedex.app.CloudScreenTest;

import stub.cloud.CloudServer;

/** KP1C6: holiday mode, arguments, alarm messages (cloud + SQLite store) and alarm relief. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class Kp1c6ScreensTest extends CloudScreenTest {

    /** A guest owning device sn (password 123456); the device as the list hands it on. */
    static TimerData device(String sn, JSONArray messages) throws Exception {
        // The messages array is attached to the server's device entry, and the message screen is
        // expected to list and store it.
        JSONObject d = cloud.addDevice(sn, DeviceType.ThermostatKP1C6.value, 0, "123456");
        d.put("messages", messages);
        String session = bind(sn);
        return new TimerData(sn, "kp1c6", DeviceType.ThermostatKP1C6, 0, "123456");
    }

    static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // setClass points the caller's extras intent at the screen, so callers pass only extras.
        T activity = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rows(String sn) {
        SQLiteDatabase db = AlarmMessageDbHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
        // Counts rows for one serial across every user; the cursor is closed before returning.
        Cursor c = db.query("alarm_msg_kp1c6", null, "sn=?", new String[]{sn}, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void holidaySplitsHoursAndReturnsTheSum() throws Exception {
        ActivityDeviceThermostatKP1C6HolidayConfig screen = open(ActivityDeviceThermostatKP1C6HolidayConfig.class,
                new Intent().putExtra("status", "{\"xj_hours\":50,\"xj_temp_set\":10}"));
        // 50 hours split into 2 days and 2 hours, since 50 = 2 × 24 + 2.
        assertEquals(2, ((NumberPicker) screen.findViewById(R.id.numberPickerDay)).getValue());
        assertEquals(2, ((NumberPicker) screen.findViewById(R.id.numberPickerHour)).getValue());
        assertEquals(10, ((NumberPicker) screen.findViewById(R.id.numberPickerTemp)).getValue());

        ((NumberPicker) screen.findViewById(R.id.numberPickerDay)).setValue(3);
        // With days moved to 3, the result is 3 × 24 + 2 = 74 hours, and the temperature passes
        // through unchanged.
        click(screen, R.id.imageOk);
        JSONObject setting = new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("setting"));
        assertEquals(74, setting.getInt("xj_hours"));
        assertEquals(10, setting.getInt("xj_temp_set"));
    }

    @Test
    public void holidayWithoutStatusStartsAtTheLimits() throws Exception {
        ActivityDeviceThermostatKP1C6HolidayConfig screen = open(ActivityDeviceThermostatKP1C6HolidayConfig.class,
                new Intent().putExtra("status", "not json"));
        // Status that does not parse gives 0 hours back.
        click(screen, R.id.imageOk);
        JSONObject setting = new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("setting"));
        assertEquals(0, setting.getInt("xj_hours"));
        // whatever the picker shows, the temperature sent stays in its range 2..15
        int temp = setting.getInt("xj_temp_set");
        assertTrue(String.valueOf(temp), temp >= 2 && temp <= 15);
    }

    @Test
    public void argumentsShowBgCfgAndReturnOnlyEditedKeys() throws Exception {
        // args carries bg_cfg as a JSON array. Its elements 0 and 1, -3 and 35, show as the
        // correction and upper-limit temperatures.
        ActivityDeviceThermostatKP1C6Argument screen = open(ActivityDeviceThermostatKP1C6Argument.class,
                new Intent().putExtra("args", "[-3,35,1,45,0,10]").putExtra("t_f_show", false));
        assertEquals(screen.getString(R.string.text_transform_int_temperature, -3), ((TextView) screen.findViewById(R.id.textCorrectionTemp)).getText().toString());
        assertEquals(screen.getString(R.string.text_transform_int_temperature, 35), ((TextView) screen.findViewById(R.id.textUpperLimit)).getText().toString());

        click(screen, R.id.imageOk);
        // With nothing edited, the returned object is empty.
        assertEquals("{}", shadowOf(screen).getResultIntent().getStringExtra("args"));
    }

    @Test
    public void argumentsHideFloorSwitchWhenAsked() throws Exception {
        ActivityDeviceThermostatKP1C6Argument screen = open(ActivityDeviceThermostatKP1C6Argument.class,
                new Intent().putExtra("args", "[0,30,1,45,0,10]").putExtra("hideFloorShowSet", true));
        // hideFloorShowSet hides the floor switch, and even when checked, its t_f_show key stays
        // out of the result.
        assertEquals(View.GONE, screen.findViewById(R.id.switchShowFloorTemp).getVisibility());
        screen.mSwitchShowFloorTemp.setChecked(true);
        click(screen, R.id.imageOk);
        assertFalse(shadowOf(screen).getResultIntent().getStringExtra("args").contains("t_f_show"));
    }

    @Test
    public void messagesAreStoredAndListed() throws Exception {
        // Message times are in seconds, so the second message, at now, is 60 newer than the first
        // and must be listed first.
        long now = System.currentTimeMillis() / 1000;
        TimerData device = device("KP1C60000001", new JSONArray()
                .put(new JSONObject().put("title", "Sensor fault").put("content", "floor sensor open").put("t", now - 60))
                .put(new JSONObject().put("title", "Frost").put("content", "below 5°C").put("t", now)));
        ActivityDeviceThermostatKP1C6Msg screen = open(ActivityDeviceThermostatKP1C6Msg.class, new Intent().putExtra("device", device));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> screen.adapter.getData().size() == 2);
        // newest first, stored unread under the device and the signed-in user
        assertEquals("Frost", screen.adapter.getData().get(0).title);
        assertTrue(screen.adapter.getData().get(0).unread);
        assertEquals(2, rows("KP1C60000001"));
        assertTrue(list != null);

        // reopened: the cloud delivers each message once, so the list keeps two
        ActivityDeviceThermostatKP1C6Msg again = open(ActivityDeviceThermostatKP1C6Msg.class, new Intent().putExtra("device", device));
        // Waiting for at least two and then asserting exactly two catches a duplicate that arrives
        // late.
        await(() -> again.adapter.getData().size() >= 2);
        assertEquals(2, again.adapter.getData().size());
        assertEquals(2, rows("KP1C60000001"));
    }

    @Test
    public void relievingTheAlarmClearsTheDevicesMessages() throws Exception {
        TimerData device = device("KP1C60000002", new JSONArray());
        // Rows are inserted straight into the table: two for this device and one for another, all
        // under the signed-in user. This shows that the deletion spares the other device.
        String user = AuthStore.instance.getUserId();
        SQLiteDatabase db = AlarmMessageDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String sn : new String[]{"KP1C60000002", "KP1C60000002", "OTHER0000001"}) {
            ContentValues v = new ContentValues();
            v.put("sn", sn);
            v.put("userId", user);
            v.put("title", "t");
            v.put("content", "c");
            v.put("timestamp", 1);
            db.insert("alarm_msg_kp1c6", null, v);
        }
        // The detail screen gets one message's title, content and time, with t set to 0 here.
        ActivityDeviceThermostatKP1C6MsgDetail screen = open(ActivityDeviceThermostatKP1C6MsgDetail.class,
                new Intent().putExtra("device", device).putExtra("title", "Frost").putExtra("content", "below 5°C").putExtra("t", 0L));
        // Relieving must finish the screen with RESULT_OK, set h_s to 0 on the device, and remove
        // only this device's stored rows.
        click(screen, R.id.buttonRelieve);
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(0, ubus(AuthStore.instance.prefs.getString("SessionId", null), "KP1C60000002", "get", new JSONObject()).optInt("h_s", -1));
        assertEquals(0, rows("KP1C60000002"));
        assertEquals(1, rows("OTHER0000001"));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void controlScreenShowsStatusAndSwitchesPower() throws Exception {
        TimerData device = device("KP1C60000003", new JSONArray());
        JSONObject st = new JSONObject().put("k_close", false).put("sw", 0x7E).put("temp_status", 22).put("t_f_show", true)
                .put("temp_floor", 25).put("devtype", 0).put("h_s", 12).put("bg_cfg", new JSONArray("[0,35,1,45,0,10]"));
        // Each key is set on the server in its own ubus call carrying the device password in p_w,
        // so the server state matches st key by key.
        for (java.util.Iterator<String> it = st.keys(); it.hasNext(); ) {
            String k = it.next();
            ubus(AuthStore.instance.prefs.getString("SessionId", null), "KP1C60000003", "set", new JSONObject().put(k, st.get(k)).put("p_w", "123456"));
        }
        device.extraJson = st.toString();
        assertEquals(ActivityDeviceThermostatKP1C6.class.getName(), DeviceType.ThermostatKP1C6.createIntent().getComponent().getClassName());

        ActivityDeviceThermostatKP1C6 screen = open(ActivityDeviceThermostatKP1C6.class, new Intent().putExtra("device", device));
        // Waits for 22 in the target field before the other views are checked.
        await(() -> "22".equals(text(screen, R.id.textTargetTemp)));
        // 0x7E is the open-sensor mark
        assertEquals("F", text(screen, R.id.textCurrentTemp));
        assertEquals("25", text(screen, R.id.textFloorTemp));
        // The sensor mark also shows the alarm row with the probe error message.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutAlarmMsg).getVisibility());
        assertEquals(screen.getString(R.string.msg_error_probe_abnomality), text(screen, R.id.textMsg));
        assertTrue(screen.findViewById(R.id.buttonPower).isSelected());

        // Power shows selected while k_close is false, and the click should set k_close true on
        // the server.
        click(screen, R.id.buttonPower);
        await(() -> {
            try {
                return state("KP1C60000003").optBoolean("k_close");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void theModeSheetSetsEachMode() throws Exception {
        TimerData device = device("KP1C60000004", new JSONArray());
        device.extraJson = "{}";
        ActivityDeviceThermostatKP1C6 screen = open(ActivityDeviceThermostatKP1C6.class, new Intent().putExtra("device", device));
        // Pairs of mode button and the mode value expected on the server: smart 1, holiday 2,
        // constant 0.
        int[][] modes = {{R.id.buttonSmart, 1}, {R.id.buttonHoliday, 2}, {R.id.buttonConstant, 0}};
        for (int[] mode : modes) {
            // The mode sheet is opened again for each mode, and each await must pass before the
            // next mode is chosen, so a later value cannot satisfy an earlier check.
            click(screen, R.id.buttonMode);
            ShadowDialog.getLatestDialog().findViewById(mode[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            await(() -> {
                try {
                    return state("KP1C60000004").optInt("mode", -1) == mode[1];
                } catch (Exception e) {
                    return false;
                }
            });
        }
    }
}
