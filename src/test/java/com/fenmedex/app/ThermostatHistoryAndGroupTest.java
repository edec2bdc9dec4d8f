/*
 * Tests the energy chart's reply parsing, the group and device screen mapping, the nearby search
 * of a KP11C4 gateway and the KP1C3 group parameter screen. The cloud-backed tests take cloud,
 * ownDevice, bind, group, ubus, state and await from CloudScreenTest. Each one seeds devices,
 * opens screens with intents built the app's way, clicks through dialogs, and then polls the
 * device state held by the cloud until the expected value shows. The group tests share one path:
 * openGroup shows the group screen, parametersIntent opens its parameter screen, the result is
 * handed back by hand, and the members are polled.
 */
package com.fenmedex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;

import app.alarm.DeviceType;
import app.alarm.GroupType;
import app.alarm.SelectableOption;
import app.alarm.TimerData;

import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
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

/** Energy history charts (reply checks), the KP1C3 group screen's map entry, the KP11C4 nearby search. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ThermostatHistoryAndGroupTest extends CloudScreenTest {

    /**
     * Hosts the chart in a bare FragmentActivity; commitNow attaches it synchronously and the idle
     * runs whatever its creation posted, so the chart view exists before showChartData is called.
     * Each call builds a new host and chart.
     */
    static FragmentThermostatDataShowHour hourChart() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentThermostatDataShowHour chart = FragmentThermostatDataShowHour.newInstance(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chart).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return chart;
    }

    @Test
    public void hourChartDrawsValuesInHundredths() throws Exception {
        FragmentThermostatDataShowHour chart = hourChart();
        // The y values arrive in hundredths: 1234 is drawn as 12.34, and 500 would be drawn as
        // 5.00.
        chart.showChartData(new JSONObject().put("x", new JSONArray("[\"0\",\"1\"]")).put("y", new JSONArray("[1234,500]")));
        assertNotNull(chart.mChart.getData());
        assertEquals(12.34f, chart.mChart.getData().getDataSets().get(0).getYVals().get(0).getVal(), 0.001f);
    }

    @Test
    public void hourChartRejectsMissingOrUnequalSeries() throws Exception {
        FragmentThermostatDataShowHour chart = hourChart();
        // A reply with no y array gets the internal-error text; the next reply, with one x against
        // two y values, gets the invalid-parameter text.
        chart.showChartData(new JSONObject().put("x", new JSONArray("[\"0\"]")));
        assertEquals(new InternalErrorException().getLocalizedMessage(), ShadowToast.getTextOfLatestToast());
        chart.showChartData(new JSONObject().put("x", new JSONArray("[\"0\"]")).put("y", new JSONArray("[1,2]")));
        assertEquals(new InvalidParameterException().getLocalizedMessage(), ShadowToast.getTextOfLatestToast());
        // Neither rejected reply leaves any data set on the chart.
        assertNull(chart.mChart.getData());
    }

    @Test
    public void groupAndControlScreensAreMapped() {
        assertEquals(ActivityDeviceGroupThermostatKP1C3.class.getName(),
                GroupType.ThermostatKP1C3.createIntent().getComponent().getClassName());
        assertEquals(com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C5.class.getName(),
                DeviceType.ThermostatKP1C5.createIntent().getComponent().getClassName());
    }

    @Test
    public void nearbySearchAsksTheGatewayToEnrol() throws Exception {
        // The gateway is registered with the cloud under its type and password, then bound, which
        // yields the session used for every later ubus read.
        String sn = "KP11C4000001";
        cloud.addDevice(sn, DeviceType.ThermostatKP11C4.value, 0, "123456");
        String session = bind(sn);
        TimerData device = new TimerData(sn, "kp11c4", DeviceType.ThermostatKP11C4, 0, "123456");
        // An empty subdev_status list gives the screen a gateway with no known sub-devices.
        device.extraJson = new JSONObject().put("subdev_status", new JSONArray()).toString();

        ActivityKP11C4SearchDeviceNearby screen = Robolectric.buildActivity(ActivityKP11C4SearchDeviceNearby.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityKP11C4SearchDeviceNearby.class)
                        .putExtra("device", device).putExtra("zonetype", 21)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.scan_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The search request reaches the gateway asynchronously, so the test polls until
        // search_zonetype equals the 21 passed as the zonetype extra. A failing read counts as not
        // yet.
        await(() -> {
            try {
                return ubus(session, sn, "get", new JSONObject()).optInt("search_zonetype") == 21;
            } catch (Exception e) {
                return false;
            }
        });
        // Once the zone type has arrived, search_IEEE_H on the gateway must read -1.
        assertEquals(-1, ubus(session, sn, "get", new JSONObject()).optInt("search_IEEE_H"));
    }

    @Test
    public void groupParametersAreSavedAndReachBothMembers() throws Exception {
        String session = ownDevice("KP1C3G000001", DeviceType.ThermostatKP1C3);
        cloud.addDevice("KP1C3G000002", DeviceType.ThermostatKP1C3.value, 0, "123456");
        // The second thermostat is bound with its password through db_agent2, so both members
        // belong to this session before the group is created from them.
        ubus(session, "db_agent2", "device_bind", new JSONObject().put("sn", "KP1C3G000002").put("passwd", "123456"));
        int groupId = group(session, "Upstairs", DeviceType.ThermostatKP1C3, "KP1C3G000001", "KP1C3G000002");
        ActivityDeviceGroupThermostatKP1C3 group = openGroup(groupId);
        Intent toParams = parametersIntent(group);
        // visible() attaches the window so that views get laid out; the save key's height check
        // below depends on it.
        ActivityDeviceGroupParameterSetting params = Robolectric.buildActivity(ActivityDeviceGroupParameterSetting.class, toParams).setup().visible().get();

        params.findViewById(R.id.layoutTempAlw).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numberPicker)).setValue(4);
        // Confirming the picker puts the value 4 on the screen and brings up the save key. Each
        // member's bg_cfg[1] must later read 4.
        picker.findViewById(R.id.imageComplete).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click guard reopens on the main looper
        View save = params.findViewById(R.id.imageComplete);
        assertTrue(save.getHeight() > 0); // the save key shows
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click guard reopens even when the members answer at once
        // Saving ends the screen with a result. Robolectric does not route that result to the
        // group screen, so the next line delivers it by hand before the members are polled.
        assertTrue(params.isFinishing());
        shadowOf(group).receiveResult(toParams, Activity.RESULT_OK, shadowOf(params).getResultIntent());
        // Both members are polled in turn, and each must report 4 at index 1 of bg_cfg.
        for (String sn : new String[]{"KP1C3G000001", "KP1C3G000002"}) {
            await(() -> state(session, sn).optJSONArray("bg_cfg").optInt(1) == 4);
        }
    }

    @Test
    public void groupTimeZoneMinusOneHourReachesTheMembers() throws Exception {
        String session = ownDevice("KP1C3G000001", DeviceType.ThermostatKP1C3);
        int groupId = group(session, "Upstairs", DeviceType.ThermostatKP1C3, "KP1C3G000001");
        ActivityDeviceGroupThermostatKP1C3 group = openGroup(groupId);
        Intent toParams = parametersIntent(group);
        ActivityDeviceGroupParameterSetting params = Robolectric.buildActivity(ActivityDeviceGroupParameterSetting.class, toParams).setup().visible().get();

        // The handler is called directly instead of through a click on the time-zone row.
        params.onLayoutTimeZoneClicked();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numberSign)).setValue(0); // GMT -01:00
        ((NumberPicker) picker.findViewById(R.id.numberHour)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.numberMinute)).setValue(30); // the member keeps whole hours
        // Sign index 0 with hour 1 and minute 30 shows as GMT -01:00, so the minutes are dropped
        // before the value reaches the screen.
        picker.findViewById(R.id.imageComplete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GMT -01:00", params.mTextTimeZone.getText().toString());
        params.findViewById(R.id.imageComplete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(group).receiveResult(toParams, Activity.RESULT_OK, shadowOf(params).getResultIntent());
        // The fallback 99 keeps a missing timezone key from passing as -1.
        await(() -> state(session, "KP1C3G000001").optInt("timezone", 99) == -1);
    }

    /** The "Upstairs" KP1C3 group screen for groupId, shown. */
    private static ActivityDeviceGroupThermostatKP1C3 openGroup(int groupId) {
        // Starts from the intent that GroupType.ThermostatKP1C3 maps to, so the mapping checked
        // above also chooses this screen's class.
        return Robolectric.buildActivity(ActivityDeviceGroupThermostatKP1C3.class, GroupType.ThermostatKP1C3
                .createIntent().putExtra("group", new SelectableOption(groupId, "Upstairs", GroupType.ThermostatKP1C3, 0))).setup().visible().get();
    }

    /** Opens the group's parameter screen from its menu; returns the intent that starts it. */
    private static Intent parametersIntent(ActivityDeviceGroupThermostatKP1C3 group) {
        // The menu item opens a dialog whose parameter entry starts the parameter screen; the
        // start returned is removed from the group's queue.
        shadowOf(group).clickMenuItem(R.id.select_info_op);
        ShadowDialog.getLatestDialog().findViewById(R.id.textParamSet).performClick();
        return shadowOf(group).getNextStartedActivity();
    }
}
