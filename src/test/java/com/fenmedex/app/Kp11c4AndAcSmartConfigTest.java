/*
 * Tests the KP11C4 hub screens, an air-conditioner socket's smart schedules and a KP1C5
 * thermostat's schedules, each opened with the intent its screen expects, against the cloud server
 * and the bind, state, ubus and await helpers inherited from CloudScreenTest. seed() puts a device
 * on that server with chosen state keys and binds it, so a test can check what a screen shows from
 * that state and, through state(sn), what the screen's actions write back. Results arrive
 * asynchronously and are polled with await. RecyclerViews are measured and laid out by hand so
 * that their view holders exist before rows are tapped.
 */
package com.fenmedex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.DeviceType;
import app.alarm.DeviceType2;
import app.alarm.TimerData;
import app.device2.WeekLabels;
import app.user.AuthStore;

import com.fenmedex.app.adapter.ChooseTypeRecycleAdapter;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C5;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.tiancheng.R;

import java.util.List;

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

    /**
     * Registers the device with the type's value and password 123456, copies every key of state
     * into the record's state object (replacing any key addDevice already set), then binds the
     * serial. The returned TimerData uses the same serial, type and password, so the screen's
     * requests name this device.
     */
    static TimerData seed(String sn, DeviceType type, JSONObject state) throws Exception {
        JSONObject d = cloud.addDevice(sn, type.value, 0, "123456");
        for (java.util.Iterator<String> it = state.keys(); it.hasNext(); ) {
            String k = it.next();
            d.getJSONObject("state").put(k, state.get(k));
        }
        String session = bind(sn);
        return new TimerData(sn, "dev", type, 0, "123456");
    }

    @Test
    public void kp11c4ShowsSubDevicesAndSlipButtonReachesDevice() throws Exception {
        // One sub-device in subdev_status; the screen must list it by IEEE_addr and hide
        // mTextSearch once loaded.
        JSONObject sub = new JSONObject().put("IEEE_addr", "00124B0001").put("name", "door").put("zonetype", 21).put("status", 0).put("conf", 1);
        TimerData device = seed("KP11C40001", DeviceType.ThermostatKP11C4, new JSONObject().put("subdev_status", new JSONArray().put(sub)));
        Intent intent = DeviceType.ThermostatKP11C4.createIntent().putExtra("device", device);
        // createIntent on the type chooses the screen; the assertion pins that choice to
        // ActivityDeviceThermostKp11c4.
        assertEquals(ActivityDeviceThermostKp11c4.class.getName(), intent.getComponent().getClassName());
        ActivityDeviceThermostKp11c4 screen = Robolectric.buildActivity(ActivityDeviceThermostKp11c4.class, intent).setup().visible().get();
        await(() -> screen.adapter.getItemCount() == 1 && screen.mTextSearch.getVisibility() == View.GONE);
        assertEquals("00124B0001", screen.adapter.getItem(0).ieeeAddr);

        // The slip button's listener is called directly instead of by sliding, and the device's
        // is_smart_on must then turn true on the server.
        screen.mSlipButton.listener.onToggled(true);
        await(() -> state("KP11C40001").optBoolean("is_smart_on"));
    }

    @Test
    public void slidingOneSwitchOnLeavesAnotherOff() {
        // Two instances show that the checked state belongs to each button: a full drag on one
        // leaves the other unchecked.
        SlipButton slid = new SlipButton(RuntimeEnvironment.getApplication());
        SlipButton other = new SlipButton(RuntimeEnvironment.getApplication());
        // x = bitmap width - 1 is the last pixel inside the bitmap, so the move and release land
        // at its far end.
        int right = slid.getBitmapWidth() - 1;
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; all three
        // events share y = 1.
        slid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        slid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, right, 1, 0));
        slid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, right, 1, 0));
        assertTrue(slid.checked);
        assertFalse(other.checked);
    }

    @Test
    public void aSocketsAndASwitchPanelsPopUpsOpenAndSwitchThem() throws Exception {
        JSONArray subs = new JSONArray()
                .put(new JSONObject().put("IEEE_addr", "00124B0023").put("name", "socket").put("zonetype", 23).put("status", 0))
                .put(new JSONObject().put("IEEE_addr", "00124B0022").put("name", "panel").put("zonetype", 22).put("status", 0));
        TimerData device = seed("KP11C40005", DeviceType.ThermostatKP11C4, new JSONObject().put("subdev_status", subs));
        ActivityDeviceThermostKp11c4 screen = Robolectric.buildActivity(ActivityDeviceThermostKp11c4.class,
                DeviceType.ThermostatKP11C4.createIntent().putExtra("device", device)).setup().visible().get();
        await(() -> screen.adapter.getItemCount() == 2);
        // A 600 by 2000 measure and layout make the RecyclerView bind its rows, so that
        // findViewHolderForAdapterPosition returns holders instead of null.
        screen.recyclerViewProtector.measure(0, 0);
        screen.recyclerViewProtector.layout(0, 0, 600, 2000);

        ((ActivityDeviceThermostKp11c4.SubDeviceAdapter.ProtectorViewHolder) screen.recyclerViewProtector
                .findViewHolderForAdapterPosition(0)).itemLayout.performClick();
        // Position 0, the zonetype 23 entry, is bound as a ProtectorViewHolder, and tapping it
        // opens socketPopup; the power button must then write conf 1 into that entry's server
        // state.
        assertTrue(screen.socketPopup.isShowing());
        screen.powerButton.performClick();
        await(() -> state("KP11C40005").optJSONArray("subdev_status").optJSONObject(0).optInt("conf", -1) == 1);
        screen.socketPopup.getContentView().findViewById(R.id.closePop).performClick();

        ((ActivityDeviceThermostKp11c4.SubDeviceAdapter.SwitchViewHolder) screen.recyclerViewProtector
                .findViewHolderForAdapterPosition(1)).itemLayout.performClick();
        // Position 1, the zonetype 22 entry, is a SwitchViewHolder whose tap opens switchPopup;
        // tapping switchLayout2 must set that entry's conf to 0x11 on the server.
        assertTrue(screen.switchPopup.isShowing());
        screen.switchLayout2.performClick();
        await(() -> state("KP11C40005").optJSONArray("subdev_status").optJSONObject(1).optInt("conf", -1) == 0x11);
    }

    @Test
    public void aDoorSensorThatTheGatewayPairedOpensAndClosesItsAlarmList() throws Exception {
        // The device starts with an empty subdev_status. The set request uses the session stored
        // in AuthStore and is sent before the screen is built, so the screen's first load already
        // holds one sub-device.
        TimerData device = seed("KP11C40006", DeviceType.ThermostatKP11C4, new JSONObject().put("subdev_status", new JSONArray()));
        ubus(AuthStore.instance.prefs.getString("SessionId", null), "KP11C40006", "set",
                new JSONObject().put("search_zonetype", 21)); // the gateway's search pairs a door sensor
        ActivityDeviceThermostKp11c4 screen = Robolectric.buildActivity(ActivityDeviceThermostKp11c4.class,
                DeviceType.ThermostatKP11C4.createIntent().putExtra("device", device)).setup().visible().get();
        await(() -> screen.adapter.getItemCount() == 1);
        screen.recyclerViewProtector.measure(0, 0);
        screen.recyclerViewProtector.layout(0, 0, 600, 2000);
        View row = ((ActivityDeviceThermostKp11c4.SubDeviceAdapter.ProtectorViewHolder) screen.recyclerViewProtector
                .findViewHolderForAdapterPosition(0)).itemLayout;
        assertTrue(row.getHeight() > 0); // the row shows, so it can be tapped

        // Tapping the row opens listPopup, and its closePop button must dismiss it again.
        row.performClick();
        assertTrue(screen.listPopup.isShowing());
        screen.listPopup.getContentView().findViewById(R.id.closePop).performClick();
        assertFalse(screen.listPopup.isShowing());
    }

    @Test
    public void pickedTypeIsSearchedByItsCodeAndTheFoundSubDeviceShowsItsIconAndName() throws Exception {
        TimerData device = seed("KP11C40002", DeviceType.ThermostatKP11C4, new JSONObject().put("subdev_status", new JSONArray()));
        ActivityDeviceThermostKp11c4 screen = Robolectric.buildActivity(ActivityDeviceThermostKp11c4.class,
                DeviceType.ThermostatKP11C4.createIntent().putExtra("device", device)).setup().visible().get();
        // Waiting until extraJson holds subdev_status ensures the first status load has finished
        // before the menu is used.
        await(() -> String.valueOf(screen.device.extraJson).contains("subdev_status"));

        // The search item shows a dialog with a type list; tapping a row starts the nearby-search
        // screen with that type's zonetype, 40 for the row picked here.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.searchDevice));
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.chooseTypeList);
        types.measure(0, 0);
        types.layout(0, 0, 600, 2000);
        types.findViewHolderForAdapterPosition(2).itemView.performClick(); // Smoke
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(40, next.getIntExtra("zonetype", -1));

        ActivityKP11C4SearchDeviceNearby search = Robolectric.buildActivity(ActivityKP11C4SearchDeviceNearby.class, next).setup().visible().get();
        // Scanning must write the picked zonetype to the device as search_zonetype; one found
        // device is then listed with the smoke sensor's name and icon.
        search.scanDevice.performClick();
        await(() -> search.deviceAdapter.getItemCount() == 1);
        assertEquals(40, state("KP11C40002").optInt("search_zonetype"));
        search.deviceFindList.measure(0, 0);
        search.deviceFindList.layout(0, 0, 600, 2000);
        ActivityKP11C4SearchDeviceNearby.DeviceViewHolder found =
                (ActivityKP11C4SearchDeviceNearby.DeviceViewHolder) search.deviceFindList.findViewHolderForAdapterPosition(0);
        assertEquals(search.getString(R.string.smoke_sensor), found.nameView.getText().toString());
        assertEquals(R.drawable.smart_smoke_detector, search.deviceAdapter.getItem(0).iconResId);
    }

    @Test
    public void everyKp11c4PickerTypeIsOneTheSubDeviceListNames() throws Exception {
        TimerData device = seed("KP11C40003", DeviceType.ThermostatKP11C4, new JSONObject().put("subdev_status", new JSONArray()));
        // Set directly so that the search screen starts from an empty sub-device list.
        device.extraJson = new JSONObject().put("subdev_status", new JSONArray()).toString();
        ActivityKP11C4SearchDeviceNearby search = Robolectric.buildActivity(ActivityKP11C4SearchDeviceNearby.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityKP11C4SearchDeviceNearby.class).putExtra("device", device)).setup().get();
        // The picker's own type list provides the codes, so the test stays tied to the types the
        // picker actually offers.
        List<Pair<DeviceType2, Integer>> types = new ChooseTypeRecycleAdapter().getData();
        JSONArray found = new JSONArray();
        for (int i = 0; i < 16; i++) { // the last two, patio and balcony doors, are the KP5C3's
            found.put(new JSONObject().put("IEEE_addr", "00124B10" + i).put("zonetype", types.get(i).first.type));
        }
        // applyStatus is fed 16 found entries directly, one per picker type, without going through
        // the server.
        search.applyStatus(new JSONObject().put("subdev_status", found));
        // Each row is bound into a fresh holder, and its name must not be the no-support text. The
        // failure message names type 15 - i, the one expected at row i, so rows are taken to come
        // out in reverse of the order fed in.
        for (int i = 0; i < 16; i++) {
            ActivityKP11C4SearchDeviceNearby.DeviceViewHolder row =
                    (ActivityKP11C4SearchDeviceNearby.DeviceViewHolder) search.deviceAdapter.onCreateViewHolder(search.deviceFindList, 0);
            search.deviceAdapter.onBindViewHolder(row, i);
            assertNotEquals(types.get(15 - i).first.name(), search.getString(R.string.text_no_support), row.nameView.getText().toString());
        }
    }

    @Test
    public void alarmPhonesOpenFromTheMenuAndAnAddedNumberReachesTheDeviceAndTheList() throws Exception {
        TimerData device = seed("KP11C40004", DeviceType.ThermostatKP11C4, new JSONObject());
        ActivityDeviceThermostKp11c4 screen = Robolectric.buildActivity(ActivityDeviceThermostKp11c4.class,
                DeviceType.ThermostatKP11C4.createIntent().putExtra("device", device)).setup().visible().get();
        // A PopupMenu supplies a real Menu for onCreateOptionsMenu to inflate into, so the
        // warnPhone item can be found and selected.
        Menu menu = new PopupMenu(screen, screen.mTextSearch).getMenu();
        screen.onCreateOptionsMenu(menu);
        screen.onOptionsItemSelected(menu.findItem(R.id.warnPhone));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityAlarmPhone.class.getName(), next.getComponent().getClassName());

        ActivityAlarmPhone phones = Robolectric.buildActivity(ActivityAlarmPhone.class, next).setup().visible().get();
        // The add dialog's number and enable box are filled and confirmed; the server must then
        // hold sim_num, sim_info_index 0 and sim_type 2.
        phones.findViewById(R.id.addItem).performClick();
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.phoneNum)).setText("13800138000");
        ((CheckBox) add.findViewById(R.id.phoneEnable)).setChecked(true);
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "13800138000".equals(state("KP11C40004").optString("sim_num")));
        assertEquals(0, state("KP11C40004").optInt("sim_info_index", -1));
        assertEquals(2, state("KP11C40004").optInt("sim_type"));
        await(() -> phones.phoneAdapter.getItemCount() == 1); // the device's sim_info holds it
        assertEquals("13800138000", phones.phoneList.get(0).get("phoneNum"));
    }

    @Test
    public void acSmartConfigListsGroupsAndSwitchReachesDevice() throws Exception {
        // group 5 switched on (bit 7), one entry: 24 degrees from time index 2 to 10
        JSONArray groups = new JSONArray().put(new JSONArray().put(0x85).put(0x0A0218));
        // smart_cfg_all is keyed by work mode as a string, so key "1" matches the work_mode 1
        // passed in the intent.
        TimerData device = seed("ACSC0001", DeviceType.AirConditionerSocketKP5C3, new JSONObject().put("smart_cfg_all", new JSONObject().put("1", groups)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceAirConditionerNewSmartConfig.class)
                .putExtra("device", device).putExtra("work_mode", 1);
        ActivityDeviceAirConditionerNewSmartConfig screen = Robolectric.buildActivity(ActivityDeviceAirConditionerNewSmartConfig.class, intent).setup().visible().get();
        // One group in gives one adapter row, enabled and holding one detail entry.
        await(() -> screen.adapter.getCount() == 1);
        assertEquals(1, screen.workMode);
        assertTrue(screen.groups.get(0).enabled);
        assertEquals(1, screen.groups.get(0).details.size());

        // As on the hub screen, the listener is invoked directly, and is_smart_on must reach the
        // server.
        screen.mSlipButton.listener.onToggled(true);
        await(() -> state("ACSC0001").optBoolean("is_smart_on"));
    }

    @Test
    public void kp1c5SmartScheduleFromTheMenuIsSavedUnderTheModeShownAndListedWhenReopened() throws Exception {
        TimerData device = seed("KP1C5S0001", DeviceType.ThermostatKP1C5, new JSONObject());
        Intent intent = DeviceType.ThermostatKP1C5.createIntent().putExtra("device", device);
        ActivityDeviceThermostatKP1C5 screen = Robolectric.buildActivity(ActivityDeviceThermostatKP1C5.class, intent).setup().visible().get();
        // Waiting for work_mode 3 means the status has loaded, so the schedule list opens in that
        // mode.
        await(() -> screen.deviceStatus.optInt("work_mode") == 3);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.select_info_op));
        // The menu opens a dialog whose textSmartConfig entry starts the schedule list; that list
        // is built from the screen's next started intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.textSmartConfig).performClick();
        ActivityDeviceThermostatNewSmartConfig schedules = Robolectric.buildActivity(ActivityDeviceThermostatNewSmartConfig.class,
                shadowOf(screen).getNextStartedActivity()).setup().visible().get();
        assertEquals(View.VISIBLE, schedules.mRadioFloorHeat.getVisibility());
        assertTrue(schedules.mRadioFloorHeat.isChecked()); // the mode the new device works in

        // addconfig starts the detail editor. Ticking Monday and completing it finishes the
        // editor, and receiveResult then hands its result intent to the list screen by hand.
        schedules.addconfig.performClick();
        Intent toDetail = shadowOf(schedules).getNextStartedActivity();
        ActivityDeviceThermostatSmartConfig3SetTimeV2 detail = Robolectric.buildActivity(ActivityDeviceThermostatSmartConfig3SetTimeV2.class, toDetail).setup().get();
        ((CheckBox) detail.findViewById(R.id.checkBoxMonday)).setChecked(true);
        detail.findViewById(R.id.imageButtonComplete).performClick();
        await(detail::isFinishing);
        shadowOf(schedules).receiveResult(toDetail, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        await(() -> schedules.configAdapter.getCount() == 1);
        View row = schedules.configAdapter.getView(0, null, schedules.mListView);
        // Only index 1 of the seven days is true, matching the Monday box ticked in the editor,
        // and the row's switch must be on.
        assertEquals(WeekLabels.formatDays(new boolean[]{false, true, false, false, false, false, false}),
                ((TextView) row.findViewById(R.id.textWeek)).getText().toString());
        assertTrue(((CompoundButton) row.findViewById(R.id.switchCompat)).isChecked());
        assertEquals(1, state("KP1C5S0001").getJSONObject("smart_cfg_all").getJSONArray("3").length()); // under floor heat

        // Reopening from the menu checks that the saved group is reloaded from the server under
        // the same mode.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.select_info_op));
        ShadowDialog.getLatestDialog().findViewById(R.id.textSmartConfig).performClick();
        ActivityDeviceThermostatNewSmartConfig reopened = Robolectric.buildActivity(ActivityDeviceThermostatNewSmartConfig.class,
                shadowOf(screen).getNextStartedActivity()).setup().visible().get();
        await(() -> reopened.configAdapter.getCount() == 1); // the checked floor-heat button loads its groups
    }
}
