/*
 * Opens socket, switch, water heater, alarm and timer screens with the intent the device list
 * builds, works a control and checks the device state read back through state(sn), polling with
 * await. open creates each device on the cloud, writes the wanted state into it and binds it. A
 * few tests instead check a screen's result intent, and one checks TimerSetting.decode on its own.
 */
package com.fenmedex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.user.AuthStore;

import com.fenmedex.app.device.waterHeater.ActivityDeviceWaterHeaterK4C2;
import com.fenmedex.app.device.waterHeater.ActivityDeviceWaterHeaterK4C2SetTimer;

import androidx.appcompat.widget.SwitchCompat;
import app.device.core.base.TimerSetting;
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
import org.robolectric.shadows.ShadowToast;


import stub.cloud.CloudServer;

/** Socket, switch and water heater screens opened as the device list opens them: a control reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SocketHeaterScreensTest extends CloudScreenTest {

    /** A device bound to a fresh guest, with the given state, and the intent the device list makes for it. */
    static Intent open(String sn, DeviceType type, JSONObject state) throws Exception {
        // Each key given is put into the device's "state" object, replacing any value already
        // there.
        JSONObject d = cloud.addDevice(sn, type.value, 0, "123456");
        for (java.util.Iterator<String> it = state.keys(); it.hasNext(); ) {
            String k = it.next();
            d.getJSONObject("state").put(k, state.get(k));
        }
        String session = bind(sn);
        // The TimerData extra repeats the serial and the password that addDevice was given.
        return type.createIntent().putExtra("device", new TimerData(sn, "dev", type, 0, "123456"));
    }

    @Test
    public void waterHeaterTempUpSendsFiveMore() throws Exception {
        Intent intent = open("WH0001", DeviceType.WaterHeater, new JSONObject().put("k_close", false).put("k_t_s", 50).put("k_power", 2));
        ActivityDeviceWaterHeater screen = (ActivityDeviceWaterHeater) Robolectric.buildActivity(ActivityDeviceWaterHeater.class, intent).setup().visible().get();
        // Waiting for the enabled button and the shown 50 makes the click act on the loaded
        // setpoint.
        await(() -> screen.keyTempUp.isEnabled() && "50".equals(screen.textViewSettedTemperature.getText().toString()));

        screen.keyTempUp.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer re-enables through the looper

        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer re-enables through the looper
        // One press is expected to take the setpoint from 50 to 55.
        await(() -> state("WH0001").optInt("k_t_s") == 55);
    }

    @Test
    public void waterHeaterTimerGivesMinutesOrTheOffMarker() {
        // start 390 is 06:30 in minutes; end 65535 is the off marker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceWaterHeaterTimer.class)
                .putExtra("start", 390).putExtra("end", 65535);
        ActivityDeviceWaterHeaterTimer screen = Robolectric.buildActivity(ActivityDeviceWaterHeaterTimer.class, intent).setup().get();
        // The power-on switch starts checked because start holds a real time.
        assertTrue(screen.mSwitchPowerOn.isChecked());
        screen.mTimePickerStart.setCurrentHour(7);
        screen.mTimePickerStart.setCurrentMinute(15);

        screen.findViewById(R.id.button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer re-enables through the looper

        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer re-enables through the looper

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // 7 h 15 min gives 7 × 60 + 15 = 435 minutes, while end comes back unchanged as 65535.
        assertEquals(435, result.getIntExtra("start", 0));
        assertEquals(65535, result.getIntExtra("end", 0));
    }

    @Test
    public void kp8PowerButtonTurnsTheSocketOn() throws Exception {
        // k_close true means the socket starts off.
        Intent intent = open("KP8001", DeviceType.SocketKP8, new JSONObject().put("k_close", true));
        ActivityDeviceSocketKP8 screen = (ActivityDeviceSocketKP8) Robolectric.buildActivity(ActivityDeviceSocketKP8.class, intent).setup().visible().get();
        await(() -> screen.deviceStatus.has("k_close"));

        screen.mButtonPower.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer re-enables through the looper

        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer re-enables through the looper
        // After the press the cloud state reads k_close false, that is on; the default true keeps
        // the poll going while the key is missing.
        await(() -> !state("KP8001").optBoolean("k_close", true));
    }

    @Test
    public void kp4c3RowTogglesItsOwnGang() throws Exception {
        // Gang 1 starts off and gang 2 on.
        Intent intent = open("KP4C3001", DeviceType.SmartSwitchKP4C3, new JSONObject().put("switch1", false).put("switch2", true));
        ActivityDeviceSmartSwitchKP4C3 screen = (ActivityDeviceSmartSwitchKP4C3) Robolectric.buildActivity(ActivityDeviceSmartSwitchKP4C3.class, intent).setup().visible().get();
        // Gang 2's row shows as selected once the state has loaded.
        await(() -> screen.mLayout2.isSelected());

        screen.mLayout1.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer re-enables through the looper

        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer re-enables through the looper
        await(() -> state("KP4C3001").optBoolean("switch1"));
        // Gang 2 stays on, so the click changed only its own gang.
        assertTrue(state("KP4C3001").optBoolean("switch2"));
    }

    @Test
    public void k4c2AddRaisesTheWaterSetpoint() throws Exception {
        Intent intent = open("K4C2001", DeviceType.WaterHeaterK4C2, new JSONObject().put("k_close", false).put("temper_water_set", 40));
        ActivityDeviceWaterHeaterK4C2 screen = (ActivityDeviceWaterHeaterK4C2) Robolectric.buildActivity(ActivityDeviceWaterHeaterK4C2.class, intent).setup().visible().get();
        await(() -> screen.deviceStatus.optInt("temper_water_set") == 40);

        screen.mButtonAdd.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer re-enables through the looper

        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer re-enables through the looper
        // One press raises the setpoint by one, from 40 to 41.
        await(() -> state("K4C2001").optInt("temper_water_set") == 41);
    }

    @Test
    public void alarmLimitsAreClampedAndReturned() {
        // The five values are current, 200, 1000, temperature and 1, in that order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAppAlarm.class)
                .putExtra("data", new int[]{8, 200, 1000, 70, 1});
        ActivityAppAlarm screen = Robolectric.buildActivity(ActivityAppAlarm.class, intent).setup().get();

        screen.mEditI.setText("12");      // over 10 A
        screen.mEditP.setText("0900");    // leading zero dropped
        screen.mEditTemp.setText("50");
        screen.mEditTemp.getOnFocusChangeListener().onFocusChange(screen.mEditTemp, false); // under 65
        screen.findViewById(R.id.buttonOk).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer re-enables through the looper

        // Traced: 12 is clamped to 10, 200 is kept, "0900" becomes 900, 50 is raised to 65 on
        // focus loss and the last 1 is kept.
        assertArrayEquals(new int[]{10, 200, 900, 65, 1}, shadowOf(screen).getResultIntent().getIntArrayExtra("data"));
    }

    @Test
    public void alarmPhoneRefusesABadNumberAndSendsAGoodOne() throws Exception {
        Intent intent = open("KP11C4001", DeviceType.ThermostatKP11C4, new JSONObject().put("sim_info", new JSONArray()));
        // Keeps open's extras but points the intent at the alarm phone screen.
        intent.setClass(RuntimeEnvironment.getApplication(), ActivityAlarmPhone.class);
        ActivityAlarmPhone screen = Robolectric.buildActivity(ActivityAlarmPhone.class, intent).setup().visible().get();

        // Opens the phone number dialog.
        screen.onViewClicked();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.phoneNum)).setText("12000000000");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast("请输入正确手机号！")); // an earlier test's screen may still poll

        screen.onViewClicked();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.phoneNum)).setText("13800000000");
        // SMS checked is expected to give sim_type 1.
        screen.smsCheckBox.setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer re-enables through the looper
        await(() -> "13800000000".equals(state("KP11C4001").optString("sim_num")));
        assertEquals(1, state("KP11C4001").optInt("sim_type"));
        // With sim_info empty, the number goes to index 0.
        assertEquals(0, state("KP11C4001").optInt("sim_info_index"));
    }

    @Test
    public void k4c2TimerSlotToggleSendsThePackedMask() throws Exception {
        // 12 is 0b1100, which shows slot 1 as on.
        Intent intent = open("K4C2002", DeviceType.WaterHeaterK4C2, new JSONObject().put("timer_set", 12));
        ActivityDeviceWaterHeaterK4C2 heater = (ActivityDeviceWaterHeaterK4C2) Robolectric.buildActivity(ActivityDeviceWaterHeaterK4C2.class, intent).setup().visible().get();
        await(() -> heater.deviceStatus.optInt("timer_set") == 12);
        heater.onButtonTimerClicked();
        // Captures the timer screen's intent to build that screen with it.
        Intent timer = shadowOf(heater).getNextStartedActivity();

        ActivityDeviceWaterHeaterK4C2SetTimer screen = Robolectric.buildActivity(ActivityDeviceWaterHeaterK4C2SetTimer.class, timer).setup().visible().get();
        // Lets the RecyclerView lay out its rows so getChildAt finds them.
        shadowOf(Looper.getMainLooper()).idle();
        SwitchCompat slot0 = screen.mRecyclerView.getChildAt(0).findViewById(R.id.switchCompat);
        SwitchCompat slot1 = screen.mRecyclerView.getChildAt(1).findViewById(R.id.switchCompat);
        assertTrue(slot1.isChecked());

        slot0.setChecked(true);
        // 15 is 0b1111: switching slot 0 on adds the two low bits, 3, to the 12 already set.
        await(() -> state("K4C2002").optInt("timer_set") == 15);
    }

    @Test
    public void timerWordDecodesTimeDaysAndAction() {
        TimerSetting t = new TimerSetting();
        // 570 is 9 × 60 + 30, held in the high 16 bits.
        t.hour = (570 << 16) | 0x8000 | (1 << 9) | 1; // 09:30, active, weekday bit 1, power off
        t.decode();
        // decode splits 570 into 9 in minute and 30 in second.
        assertEquals(9, t.minute);
        assertEquals(30, t.second);
        assertTrue(t.flag && t.enabled && t.weekDays[1]);
        // With 1 << 9 set, index 1 is true and index 0 stays false.
        assertEquals(false, t.weekDays[0]);
    }
}
