package com.fenmedex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.user.AuthStore;

import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C5;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;


import stub.cloud.CloudServer;

/** KP11C4 hub, air conditioner and KP1C5 schedule screens opened as the device list opens them. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class Kp11c4AndAcSmartConfigTest extends CloudScreenTest {

    static TimerData seed(String sn, DeviceType type, JSONObject state) throws Exception {
        JSONObject d = cloud.addDevice(sn, type.value, 0, "123456");
        for (java.util.Iterator<String> it = state.keys(); it.hasNext(); ) {
            String k = it.next();
            d.getJSONObject("state").put(k, state.get(k));
        }
        String session = bind(sn);
        return new TimerData(sn, "dev", type, 0, "123456");
    }

    static JSONObject state(String sn) {
        try {
            return ubus(AuthStore.instance.prefs.getString("SessionId", null), sn, "get", new JSONObject());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    @Test
    public void kp11c4ShowsSubDevicesAndSlipButtonReachesDevice() throws Exception {
        JSONObject sub = new JSONObject().put("IEEE_addr", "00124B0001").put("name", "door").put("zonetype", 21).put("status", 0).put("conf", 1);
        TimerData device = seed("KP11C40001", DeviceType.ThermostatKP11C4, new JSONObject().put("subdev_status", new JSONArray().put(sub)));
        Intent intent = DeviceType.ThermostatKP11C4.createIntent().putExtra("device", device);
        assertEquals(ActivityDeviceThermostKp11c4.class.getName(), intent.getComponent().getClassName());
        ActivityDeviceThermostKp11c4 screen = Robolectric.buildActivity(ActivityDeviceThermostKp11c4.class, intent).setup().visible().get();
        await(() -> screen.adapter.getItemCount() == 1 && screen.mTextSearch.getVisibility() == View.GONE);
        assertEquals("00124B0001", screen.adapter.getItem(0).ieeeAddr);

        screen.mSlipButton.listener.onToggled(true);
        await(() -> state("KP11C40001").optBoolean("is_smart_on"));
    }

    @Test
    public void acSmartConfigListsGroupsAndSwitchReachesDevice() throws Exception {
        // group 5 switched on (bit 7), one entry: 24 degrees from time index 2 to 10
        JSONArray groups = new JSONArray().put(new JSONArray().put(0x85).put(0x0A0218));
        TimerData device = seed("ACSC0001", DeviceType.AirConditionerSocketKP5C3, new JSONObject().put("smart_cfg_all", groups));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceAirConditionerNewSmartConfig.class)
                .putExtra("device", device).putExtra("work_mode", 1);
        ActivityDeviceAirConditionerNewSmartConfig screen = Robolectric.buildActivity(ActivityDeviceAirConditionerNewSmartConfig.class, intent).setup().visible().get();
        await(() -> screen.adapter.getCount() == 1);
        assertEquals(1, screen.workMode);
        assertTrue(screen.groups.get(0).enabled);
        assertEquals(1, screen.groups.get(0).details.size());

        screen.mSlipButton.listener.onToggled(true);
        await(() -> state("ACSC0001").optBoolean("is_smart_on"));
    }

    @Test
    public void kp1c5SmartScheduleFromTheMenuIsSavedOnTheDevice() throws Exception {
        TimerData device = seed("KP1C5S0001", DeviceType.ThermostatKP1C5, new JSONObject());
        Intent intent = DeviceType.ThermostatKP1C5.createIntent().putExtra("device", device);
        ActivityDeviceThermostatKP1C5 screen = Robolectric.buildActivity(ActivityDeviceThermostatKP1C5.class, intent).setup().visible().get();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.select_info_op));
        ShadowDialog.getLatestDialog().findViewById(R.id.textSmartConfig).performClick();
        ActivityDeviceThermostatNewSmartConfig schedules = Robolectric.buildActivity(ActivityDeviceThermostatNewSmartConfig.class,
                shadowOf(screen).getNextStartedActivity()).setup().visible().get();
        assertEquals(View.VISIBLE, schedules.mRadioFloorHeat.getVisibility());

        schedules.addconfig.performClick();
        ActivityDeviceThermostatSmartConfig3SetTimeV2 detail = Robolectric.buildActivity(ActivityDeviceThermostatSmartConfig3SetTimeV2.class,
                shadowOf(schedules).getNextStartedActivity()).setup().get();
        ((CheckBox) detail.findViewById(R.id.checkBoxMonday)).setChecked(true);
        detail.findViewById(R.id.imageButtonComplete).performClick();
        await(detail::isFinishing);
        JSONObject saved = state("KP1C5S0001");
        assertEquals(1, saved.getJSONArray("smart_cfg").length());
        assertEquals(saved.getJSONArray("smart_cfg").getInt(0), saved.getJSONArray("smart_cfg_dtl").getInt(0) | 0x80);
    }
}
