/*
 * End-to-end tests of the home screen's device centre and of the device screens it opens, run
 * under Robolectric against a local CloudServer on port 8443. Each test signs a new guest in
 * through ubus JSON-RPC calls and binds devices on the server. It writes the session into
 * AuthStore, opens the home activity, taps a device row and builds the activity that the tap
 * started. Asynchronous replies are waited for with await, which idles the main looper and sleeps
 * in turns. The static server and helpers are also used by CameraPasswordTest.
 */
package com.fenmedex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.base.ui.BaseDeviceActivity;
import app.ui.panel.DeviceNameLimitWatcher;
import app.user.AuthStore;

import b.g.e.q;

import com.fenmedex.app.ActivityAddDeviceGroupList;
import com.fenmedex.app.ActivityAppAddDeviceGroup;
import com.fenmedex.app.ActivityDeviceLedK12C1;
import com.fenmedex.app.ActivityDeviceSmartSwitchKP4C3;
import com.fenmedex.app.ActivityDeviceSocket;
import com.fenmedex.app.ActivityDeviceThermostKp11c4;
import com.fenmedex.app.ActivityDeviceTimer;
import com.fenmedex.app.ActivityDeviceThermostatDataShow;
import com.fenmedex.app.FragmentThermostatDataShowHour;
import com.fenmedex.app.activity.ActivityAppHome;
import com.fenmedex.app.adapter.SafetyRecyclerAdapter;
import com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketCustom;
import com.fenmedex.app.device.airConditionerSocket.kp5c3.ActivityDeviceAirConditionerSocketKP5C3;
import com.fenmedex.app.device.plants.ActivityDeviceDoorAndWindowScreenK11C2;
import com.fenmedex.app.device.plants.ActivitySinglePlantsDeviceSetTimer;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C6;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C11;
import com.fenmedex.app.device.freshAirSystem.ActivityDeviceFreshAirSystemK9C5;
import com.fenmedex.app.device.freshAirSystem.ActivityDeviceFreshAirSystemK9C5Timer;
import com.fenmedex.app.device.airConditionerSocket.kp5c3.ActivityKP5C3SubDeviceDoorSetTimer;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.app.adapter.RecyclerAdapter;
import com.fenmedex.tiancheng.R;
import com.pritarel.Camera;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF) // the cloud stand-in serves TLS from the JDK in this JVM
public class HomeDeviceCenterTest {

    /**
     * Shared by every test in this class and also set by CameraPasswordTest. Accounts and devices
     * added by one test remain for the next, so each test uses its own guest uuid and serial
     * numbers.
     */
    static CloudServer server;

    @BeforeClass
    public static void startCloud() throws Exception {
        CloudServer.useTrustStore();
        // Started once for the class and stopped after its last test.
        server = new CloudServer().start(8443, 0);
    }

    @AfterClass
    public static void stopCloud() {
        server.stop();
    }

    /**
     * Calls the server's ubus handler in process with a JSON-RPC 2.0 call whose params are
     * [session, object, method, args]; a null session becomes JSON null, as guest_login needs.
     * Returns the second element of the reply's result array and throws JSONException when that
     * element is not an object.
     */
    static JSONObject ubus(String session, String object, String method, JSONObject args) throws Exception {
        JSONObject req = new JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", "call")
                .put("params", new JSONArray().put(session == null ? JSONObject.NULL : session).put(object).put(method).put(args));
        return new JSONObject(server.ubus(req.toString())).getJSONArray("result").getJSONObject(1);
    }

    /** A guest on the stand-in with one bound device "kitchen" and one room; the app uses its session. */
    static String signInWithDevice(String uuid, String sn) throws Exception {
        // Marked online before binding, so tap, which waits for an online status, can reach this
        // device's row.
        server.addDevice(sn, 1, 1, "123456").getJSONObject("state").put("online", true);
        JSONObject login = ubus(null, "db_agent2", "guest_login", new JSONObject().put("uuid", uuid));
        String session = login.getString("session");
        // commit writes the prefs synchronously, so the session is in place when the home screen
        // reads it.
        AuthStore.instance.prefs.edit().putString("SessionId", session).putString("UserId", login.getString("user_id")).commit();
        ubus(session, "db_agent2", "device_bind", new JSONObject().put("sn", sn).put("passwd", "123456").put("nickname", "kitchen"));
        // openHome waits for exactly two rooms with Bedroom second, so every sign-in adds this
        // room.
        ubus(session, "group_conf", "group_add", new JSONObject().put("g_type", 0).put("g_subtype", 1).put("group_name", "Bedroom"));
        return session;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of idle plus a 25 ms sleep, about 5 seconds. The sleep gives network
        // threads time to answer, and the idle runs the callbacks they post to the main looper.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The condition is checked once more after the loop. On failure the message is the latest
        // toast, where the app shows its errors.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), done.getAsBoolean());
    }

    /** Runs the main looper for a second, for a reply whose arrival shows no change to wait for. */
    static void waitASecond() throws InterruptedException {
        // 40 rounds of 25 ms make up the second.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    static FragmentAppDeviceCenter openHome() throws InterruptedException {
        // A new discovery service for each home screen unless a test passes its own.
        return openHome(new LocalDiscoverService());
    }

    static FragmentAppDeviceCenter openHome(LocalDiscoverService discovery) throws InterruptedException {
        // Android hands the service's binder to the device centre's connection; Robolectric does once told which
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), LocalDiscoverService.class),
                discovery.new LocalBinder());
        ActivityAppHome home = Robolectric.buildActivity(ActivityAppHome.class).setup().get();
        // Two rooms arrive once the account's groups are loaded; the one at index 1 must be the
        // Bedroom added at sign-in.
        await(() -> home.rooms.size() == 2);
        assertEquals("Bedroom", home.rooms.get(1).label);
        // The device centre is the home activity's first fragment.
        return (FragmentAppDeviceCenter) home.fragments[0];
    }

    static boolean listed(FragmentAppDeviceCenter center, String name) {
        // Only device rows are compared. A row matches when its item's subtitle equals name, which
        // is where the nickname given at bind time appears.
        for (RecyclerAdapter.SectionItem item : center.deviceAdapter.getData()) {
            if (item instanceof RecyclerAdapter.DeviceSectionItem && name.equals(((RecyclerAdapter.DeviceSectionItem) item).t.subtitle)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void signedInHomeListsTheDevicesOfTheAccount() throws Exception {
        signInWithDevice("uuid-home", "100000000031");
        FragmentAppDeviceCenter center = openHome();
        await(() -> listed(center, "kitchen"));
        assertEquals("123456", FragmentAppDeviceCenter.devicesById.get("100000000031").code);
    }

    @Test
    public void renameIsCutAtThirtyBytes() {
        EditText name = new EditText(RuntimeEnvironment.getApplication());
        name.addTextChangedListener(new DeviceNameLimitWatcher(null, name));
        name.setText("设备名称设备名称设备名"); // 11 characters of 3 bytes
        // 11 characters of 3 bytes make 33 bytes, over the limit of 30, so the text is cut to its
        // first 10 characters, exactly 30 bytes.
        assertEquals("设备名称设备名称设备", name.getText().toString());
        assertEquals("ab", q.b("ab中", 4));
        assertEquals("ab中", q.b("ab中", 5));
    }

    /** Fills the password dialog of the long-press menu and confirms it. */
    static void changePassword(FragmentAppDeviceCenter center, TimerData device, String old, String pw, String again) {
        // The device menu opens first. Its change-password entry then opens a second dialog, which
        // must be fetched as the latest after that click.
        center.showDeviceMenu(device);
        ShadowDialog.getLatestDialog().findViewById(R.id.textChangePassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.existDeviceOldPasswd)).setText(old);
        ((EditText) dialog.findViewById(R.id.existDeviceNewPasswd)).setText(pw);
        ((EditText) dialog.findViewById(R.id.existDeviceReNewPasswd)).setText(again);
        dialog.findViewById(R.id.confirm).performClick();
        // Idling lets the confirm handler's toast or request be posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void devicePasswordIsCheckedThenChangedOnTheCloud() throws Exception {
        String session = signInWithDevice("uuid-pwd", "100000000032");
        FragmentAppDeviceCenter center = openHome();
        await(() -> FragmentAppDeviceCenter.devicesById.containsKey("100000000032"));
        TimerData device = FragmentAppDeviceCenter.devicesById.get("100000000032");
        String text;

        // The three refusals below are read without waiting: each toast is expected to be shown by
        // the time changePassword's idle has run.
        changePassword(center, device, "12", "654321", "654321");
        text = center.getString(R.string.old_password_invalid);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        changePassword(center, device, "123456", "65", "65");
        text = center.getString(R.string.new_password_invalid);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        changePassword(center, device, "123456", "654321", "654322");
        text = center.getString(R.string.confirm_that_the_password_is_not_the_same_as_the_new_password);
        assertEquals(text, ShadowToast.getTextOfLatestToast());

        // A dash typed into the new password is expected to be dropped. 65-4321 then matches the
        // confirmation, and 654321 is what the device and the cloud store.
        changePassword(center, device, "123456", "65-4321", "654321");
        String done = center.getString(R.string.text_change_password_success);
        // Success is toasted only after the server's reply, hence await rather than a single idle.
        await(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("654321", device.code);
        JSONArray list = ubus(session, "db_agent2", "get_device_list", new JSONObject()).getJSONArray("devices");
        assertEquals("654321", list.getJSONObject(0).getString("passwd"));
    }

    /** Binds one more stand-in device of the type and model (subtype) to the signed-in guest; returns its state. */
    static JSONObject bindAlso(String session, String sn, DeviceType type, int subtype) throws Exception {
        // type.value is the code the server registers the device under. Every device bound here
        // gets password 123456, and the binding gives no nickname.
        JSONObject d = server.addDevice(sn, type.value, subtype, "123456");
        ubus(session, "db_agent2", "device_bind", new JSONObject().put("sn", sn).put("passwd", "123456"));
        // Tests write fields into the returned state and poll it for what the app sent, such as
        // ir_selfdef_index or W and C.
        return d.getJSONObject("state");
    }

    /** Taps the body of the listed device's row once its status is in; returns the screen the list starts. */
    static Intent tap(FragmentAppDeviceCenter center, String sn) throws InterruptedException {
        // The row is tapped only once the adapter holds an online status for sn.
        await(() -> center.deviceAdapter.getDeviceStatus(sn).optBoolean("online"));
        int position = center.deviceAdapter.indexOfDevice(sn);
        // Scrolling brings the row into the laid-out range so a view holder exists for it.
        center.mRecyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = center.mRecyclerView; // laid out again: a status that came in during the idle leaves no holders
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // findViewHolderForAdapterPosition gives null when the row has no holder, which the
        // re-layout above guards against.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity removes the intent it returns and gives null if the tap started
        // nothing.
        return shadowOf(center.requireActivity()).getNextStartedActivity();
    }

    @Test
    public void rowsOfScreenedTypesOpenTheirOwnScreen() throws Exception {
        DeviceType[] types = {DeviceType.ThermostatKP1C3, DeviceType.ThermostatKP1C4, DeviceType.ThermostatKP1C7,
                DeviceType.ThermostatKP1C11, DeviceType.ThermostatKP1C12, DeviceType.ThermostatK5C2, DeviceType.ThermostatK5C6,
                DeviceType.SinglePlantsK10C1, DeviceType.DoorAndWindowScreenK11C2, DeviceType.ClothesHangerK7C2,
                DeviceType.AirConditionerSocketKP5C3};
        String session = signInWithDevice("uuid-screens", "100000000040");
        for (int i = 0; i < types.length; i++) {
            // Serials are 1000000001 followed by 10+i: 100000000110 for the first type, up to
            // 100000000120 for the eleventh.
            bindAlso(session, "1000000001" + (10 + i), types[i], 0);
        }
        FragmentAppDeviceCenter center = openHome();
        for (int i = 0; i < types.length; i++) {
            Intent screen = tap(center, "1000000001" + (10 + i));
            // Each screen's class name must end in ActivityDevice plus the type's name, e.g.
            // .ActivityDeviceThermostatKP1C3. The failure message carries the latest toast.
            assertTrue(types[i] + " gave " + ShadowToast.getTextOfLatestToast(),
                    screen != null && screen.getComponent().getClassName().endsWith(".ActivityDevice" + types[i].name()));
            // The device handed over must be the tapped one, whose title is its serial number.
            assertEquals("1000000001" + (10 + i), ((TimerData) screen.getParcelableExtra("device")).title);
        }
    }

    @Test
    public void brandNewThermostatsShowTheirStatusAndOpenTheRowsThatHandOnTheirLists() throws Exception {
        DeviceType[] types = {DeviceType.ThermostatKP1C3, DeviceType.ThermostatKP1C4, DeviceType.ThermostatKP1C5,
                DeviceType.ThermostatKP1C6, DeviceType.ThermostatKP1C7, DeviceType.ThermostatKP1C11, DeviceType.ThermostatKP1C12,
                DeviceType.AirConditionerSocketK5C12, DeviceType.AirConditionerSocketKP5C1, DeviceType.FreshAirSystemK9C4,
                DeviceType.FreshAirSystemK9C5};
        String session = signInWithDevice("uuid-new-lists", "100000000044");
        for (int i = 0; i < types.length; i++) {
            // Eleven types take serials 100000000130 to 100000000140, clear of the other tests'
            // numbers.
            bindAlso(session, "1000000001" + (30 + i), types[i], 0);
        }
        FragmentAppDeviceCenter center = openHome();
        for (int i = 0; i < types.length; i++) {
            Intent open = tap(center, "1000000001" + (30 + i));
            // Toasts from earlier devices are cleared, so the null check below sees only this
            // screen's.
            ShadowToast.reset();
            // The screen is built from the class the tap started, which must be a
            // BaseDeviceActivity so deviceStatus can be read.
            ActivityController<? extends BaseDeviceActivity> screen = Robolectric.buildActivity(
                    Class.forName(open.getComponent().getClassName()).asSubclass(BaseDeviceActivity.class), open).setup();
            await(() -> screen.get().deviceStatus.optBoolean("online"));
            assertEquals(types[i].name(), null, ShadowToast.getTextOfLatestToast()); // a status that throws shows its error
            // The menu is opened again for each row, and only rows that are present and visible
            // are clicked; each such click must start another screen.
            for (int row : new int[]{R.id.textParamSet, R.id.textTempMonitor, R.id.textSmart}) {
                shadowOf(screen.get()).clickMenuItem(R.id.select_info_op);
                View item = ShadowDialog.getLatestDialog().findViewById(row);
                if (item != null && item.getVisibility() == View.VISIBLE) {
                    item.performClick();
                    assertTrue(types[i].name(), shadowOf(screen.get()).getNextStartedActivity() != null);
                }
            }
            View target = screen.get().findViewById(R.id.layoutTargetTemp); // the target temperature's picker
            if (target != null && target.getVisibility() == View.VISIBLE) {
                target.performClick();
                shadowOf(Looper.getMainLooper()).idle(); // the click guard reopens on the main looper
            }
            // Destroyed before the next device, so its polling stops.
            screen.destroy();
        }
    }

    @Test
    public void brandNewGatewaysOpenWithoutAnErrorAndListTheSubDeviceTheyPair() throws Exception {
        String session = signInWithDevice("uuid-gateways", "100000000045");
        bindAlso(session, "100000000150", DeviceType.AirConditionerSocketKP5C3, 0);
        bindAlso(session, "100000000151", DeviceType.ThermostatKP11C4, 0);
        FragmentAppDeviceCenter center = openHome();
        for (String sn : new String[]{"100000000150", "100000000151"}) {
            Intent open = tap(center, sn);
            ShadowToast.reset();
            // Built from whatever class the tap started, made visible and idled, so its first
            // posted work runs before the search.
            ActivityController<? extends Activity> gateway = Robolectric.buildActivity(
                    Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().visible();
            shadowOf(Looper.getMainLooper()).idle();
            gateway.get().findViewById(R.id.textSearch).performClick(); // no sub-device yet: pick a type to search for
            RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.chooseTypeList);
            // Measuring and laying out the type list at a fixed 600×2000 creates its row holders,
            // so the one at adapter position 2 can be tapped.
            types.measure(0, 0);
            types.layout(0, 0, 600, 2000);
            types.findViewHolderForAdapterPosition(2).itemView.performClick();
            Intent next = shadowOf(gateway.get()).getNextStartedActivity();
            ActivityController<? extends Activity> search = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible();
            waitASecond(); // the search screen's first poll answered (one the search overtook would end it: "none found")
            View scan = search.get().findViewById(R.id.scan_device); // the KP11C4's; the KP5C3's is its time text
            (scan != null ? scan : search.get().findViewById(R.id.textTime)).performClick();
            RecyclerView found = search.get().findViewById(R.id.deviceFindList);
            // Exactly one sub-device must be found for each gateway, with no toast shown.
            await(() -> found.getAdapter().getItemCount() == 1);
            assertEquals(sn, null, ShadowToast.getTextOfLatestToast());
            // The search screen goes before its gateway, and both go before the next serial is
            // tapped.
            search.destroy();
            gateway.destroy();
        }
    }

    @Test
    public void aNewGatewaysDoorTimersOpenEmptyWithoutAnError() throws Exception {
        String session = signInWithDevice("uuid-door-timers", "100000000046");
        bindAlso(session, "100000000152", DeviceType.AirConditionerSocketKP5C3, 0);
        List<Throwable> thrown = new CopyOnWriteArrayList<>(); // what the screen's reply handler throws goes here
        // Errors that RxJava routes to its global handler are collected instead, so the test can
        // assert there were none.
        RxJavaPlugins.setErrorHandler(thrown::add);
        try {
            ActivityController<ActivityKP5C3SubDeviceDoorSetTimer> screen = Robolectric.buildActivity(ActivityKP5C3SubDeviceDoorSetTimer.class,
                    new Intent().putExtra("device", new TimerData("100000000152", "gateway", DeviceType.AirConditionerSocketKP5C3, 0, "123456"))
                            .putExtra("index", 0)).setup();
            waitASecond(); // its timer request answered
            // An empty list prints as [], so this asserts that nothing was thrown.
            assertEquals("[]", thrown.toString());
            assertEquals(0, screen.get().timerValues.size());
            screen.destroy();
        } finally {
            // Restoring null puts RxJava's default handling back for later tests, even when an
            // assertion fails.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void aNewDevicesTimerListOpensEmptyAndListsATimerOnceAdded() throws Exception {
        String session = signInWithDevice("uuid-timers", "100000000053");
        bindAlso(session, "100000000163", DeviceType.ThermostatKP1C11, 0);
        bindAlso(session, "100000000164", DeviceType.FreshAirSystemK9C5, 0);
        List<Throwable> thrown = new CopyOnWriteArrayList<>(); // what a timer screen's reply handler throws goes here
        RxJavaPlugins.setErrorHandler(thrown::add);
        try {
            FragmentAppDeviceCenter center = openHome();
            // Both rows are tapped before either screen is built; each tap consumes its own
            // started intent.
            Intent kp1c11 = tap(center, "100000000163");
            Intent k9c5 = tap(center, "100000000164");
            ActivityController<ActivityDeviceThermostatKP1C11> thermostat = Robolectric.buildActivity(ActivityDeviceThermostatKP1C11.class, kp1c11).setup();
            await(() -> thermostat.get().deviceStatus.optBoolean("online"));
            shadowOf(thermostat.get()).clickMenuItem(R.id.select_info_op);
            ShadowDialog.getLatestDialog().findViewById(R.id.textTimer).performClick();
            Intent timers = shadowOf(thermostat.get()).getNextStartedActivity();
            ActivityDeviceTimer list = Robolectric.buildActivity(ActivityDeviceTimer.class, timers).setup().get();
            waitASecond(); // its timer request answered
            assertEquals("[]", thrown.toString());
            assertEquals(0, list.timers.size());
            // The add button opens the timer dialog; confirming it unchanged adds one timer with
            // the dialog's starting values.
            list.addButton.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.imageButtonComplete).performClick();
            list.findViewById(R.id.textComplete).performClick(); // the list goes to the device
            await(list::isFinishing);
            // A new screen built from the same intent must load the one timer back from the
            // device.
            ActivityDeviceTimer reopened = Robolectric.buildActivity(ActivityDeviceTimer.class, timers).setup().get();
            await(() -> reopened.timers.size() == 1);
            thermostat.destroy();

            ActivityController<ActivityDeviceFreshAirSystemK9C5> fresh = Robolectric.buildActivity(ActivityDeviceFreshAirSystemK9C5.class, k9c5).setup();
            await(() -> fresh.get().deviceStatus.optBoolean("online"));
            shadowOf(fresh.get()).clickMenuItem(R.id.select_info_op);
            ShadowDialog.getLatestDialog().findViewById(R.id.textTimer).performClick();
            // Built straight from the intent that the menu's timer entry started.
            ActivityDeviceFreshAirSystemK9C5Timer fanTimers = Robolectric.buildActivity(ActivityDeviceFreshAirSystemK9C5Timer.class,
                    shadowOf(fresh.get()).getNextStartedActivity()).setup().get();
            waitASecond(); // the K9C5's timers and fan levels answered
            assertEquals("[]", thrown.toString());
            assertEquals(0, fanTimers.timers.size());
            fresh.destroy();
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** A finger's stroke through the window of view's activity, from (x, y) to (toX, y) in view's own coordinates. */
    public static void stroke(View view, float x, float toX, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // X moves halfway at the first MOVE and reaches toX at the second MOVE and at UP. With
            // x 980 and toX 20, the four events land at 980, 500, 20 and 20, offset by the view's
            // window position.
            float atX = at[0] + x + (toX - x) * Math.min(i, 2) / 2;
            // Events go to the root view in window coordinates, 20 ms apart, so the window's own
            // dispatch decides which view receives them.
            window.dispatchTouchEvent(MotionEvent.obtain(0, 20L * i, actions[i], atX, at[1] + y, 0));
        }
        // Idling runs what the UP posted, such as a click or an opened dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTimerRowSwipedLeftUncoversDeleteForThatRowAndATapOnAClosedRowDeletesNothing() throws Exception {
        String session = signInWithDevice("uuid-swipe", "100000000054");
        bindAlso(session, "100000000165", DeviceType.ThermostatKP1C11, 0);
        ActivityController<ActivityDeviceThermostatKP1C11> thermostat = Robolectric.buildActivity(
                ActivityDeviceThermostatKP1C11.class, tap(openHome(), "100000000165")).setup();
        await(() -> thermostat.get().deviceStatus.optBoolean("online"));
        shadowOf(thermostat.get()).clickMenuItem(R.id.select_info_op);
        ShadowDialog.getLatestDialog().findViewById(R.id.textTimer).performClick();
        ActivityDeviceTimer list = Robolectric.buildActivity(ActivityDeviceTimer.class,
                shadowOf(thermostat.get()).getNextStartedActivity()).setup().get();
        waitASecond();
        // Two timers are added with the dialog's starting values, so they are equal until the
        // second is changed.
        for (int i = 0; i < 2; i++) {
            list.addButton.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.imageButtonComplete).performClick();
        }
        int second = list.timers.get(1) + 0x10000; // a minute later, to tell the rows apart
        list.timers.set(1, second);
        // The adapter is told and the looper idled, so the rows show the changed list.
        list.adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        View first = list.mListTimer.getChildAt(0);
        View delete = first.findViewById(R.id.buttonDelete);
        assertTrue(!delete.isShown());

        // The adding dialog is remembered, so a dialog opened by the tap can be told apart from
        // it.
        Dialog adding = ShadowDialog.getLatestDialog();
        stroke(first, 40, 40, first.getHeight() / 2f); // a tap on the closed row's words
        // A tap on a closed row is expected to open a new dialog and to delete nothing.
        assertTrue(ShadowDialog.getLatestDialog() != adding && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(2, list.timers.size());

        // Swiping from 20 px inside the right edge to x 20 drags the row left, which is expected
        // to uncover its delete button.
        stroke(first, first.getWidth() - 20, 20, first.getHeight() / 2f);
        assertTrue(delete.isShown());
        // A tap in the middle of the delete button must remove the first timer, leaving only
        // second.
        stroke(delete, delete.getWidth() / 2f, delete.getWidth() / 2f, delete.getHeight() / 2f);
        assertEquals("[" + second + "]", list.timers.toString());
        thermostat.destroy();
    }

    /** The name of the gateway's listed sub-device at position. */
    static String subDeviceName(KP5C3HostSubDeviceFragment list, int position) {
        return ((SafetyRecyclerAdapter.DeviceSection) list.subDevAdapter.getData().get(position)).t.sn;
    }

    @Test
    public void aGatewaysPairedSubDeviceTakesItsNewNameAndIsGoneOnceDeleted() throws Exception {
        String session = signInWithDevice("uuid-subdev", "100000000047");
        bindAlso(session, "100000000153", DeviceType.AirConditionerSocketKP5C3, 0);
        ubus(session, "100000000153", "set", new JSONObject().put("search_zonetype", 21)); // the gateway pairs a door detector
        FragmentAppDeviceCenter center = openHome();
        ActivityController<ActivityDeviceAirConditionerSocketKP5C3> gateway = Robolectric.buildActivity(
                ActivityDeviceAirConditionerSocketKP5C3.class, tap(center, "100000000153")).setup();
        // The gateway's first fragment lists its sub-devices; its adapter can still be null before
        // the list loads, hence the null check.
        KP5C3HostSubDeviceFragment list = (KP5C3HostSubDeviceFragment) gateway.get().fragments[0];
        await(() -> list.subDevAdapter != null && list.subDevAdapter.getData().size() == 1);

        // A long press on row 0 opens the sub-device menu; its rename entry then opens the name
        // dialog.
        list.onItemLongClick(list.subDevAdapter, null, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonRename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.name)).setText("Front door");
        rename.findViewById(R.id.confirm).performClick();
        // The new name is read back from the listed sub-device, so it counts only once the list
        // has been refreshed with it.
        await(() -> "Front door".equals(subDeviceName(list, 0)));

        list.onItemLongClick(list.subDevAdapter, null, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDeleteDev).performClick();
        await(() -> list.subDevAdapter.getData().isEmpty());
        gateway.destroy();
    }

    /** The view id shows in the row at position of the list, laid out afresh. */
    static View row(RecyclerView list, int position, int id) {
        // Measuring and laying out at a fixed 1000×2000 creates holders for the rows. A row that
        // still gets no holder makes the lookup null and this throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void aGatewaysSocketAndSwitchPanelGangsSwitchOnThenOffInTheirPopUpsAndRows() throws Exception {
        String session = signInWithDevice("uuid-subdev-switch", "100000000049");
        bindAlso(session, "100000000157", DeviceType.ThermostatKP11C4, 0);
        bindAlso(session, "100000000158", DeviceType.AirConditionerSocketKP5C3, 0);
        for (int zone : new int[]{23, 22}) { // the KP11C4 pairs a socket and a switch panel, the KP5C3 a socket
            ubus(session, "100000000157", "set", new JSONObject().put("search_zonetype", zone));
        }
        ubus(session, "100000000158", "set", new JSONObject().put("search_zonetype", 23));
        FragmentAppDeviceCenter center = openHome();

        ActivityController<ActivityDeviceThermostKp11c4> kp11c4 = Robolectric.buildActivity(
                ActivityDeviceThermostKp11c4.class, tap(center, "100000000157")).setup().visible();
        ActivityDeviceThermostKp11c4 hub = kp11c4.get();
        // Both paired sub-devices must be listed: the socket at position 0 and the switch panel at
        // 1.
        await(() -> hub.adapter.getItemCount() == 2);
        row(hub.recyclerViewProtector, 0, R.id.itemLayout).performClick();
        for (boolean on : new boolean[]{true, false}) {
            hub.powerButton.performClick();
            // A toggle counts only when the pop-up's button and the row's status text agree, so
            // each change must reach both views.
            await(() -> hub.powerButton.isSelected() == on && hub.getString(on ? R.string.text_on : R.string.text_off)
                    .contentEquals(((TextView) row(hub.recyclerViewProtector, 0, R.id.statusOne)).getText()));
        }
        // The socket pop-up is dismissed before the switch panel's opens.
        hub.socketPopup.dismiss();
        row(hub.recyclerViewProtector, 1, R.id.layoutItem).performClick();
        View[] gangs = {hub.switchLayout1, hub.switchLayout2, hub.switchLayout3};
        int[] shown = {R.id.imageSwitch1, R.id.imageSwitch2, R.id.imageSwitch3};
        for (int g = 0; g < 3; g++) {
            // The lambda passed to await needs an effectively final copy of g.
            int gang = g;
            for (boolean on : new boolean[]{true, false}) {
                gangs[gang].performClick();
                // Each gang is switched on and then off, and both the pop-up's gang and the row's
                // matching image must follow.
                await(() -> gangs[gang].isSelected() == on && row(hub.recyclerViewProtector, 1, shown[gang]).isSelected() == on);
            }
        }
        kp11c4.destroy();

        ActivityController<ActivityDeviceAirConditionerSocketKP5C3> kp5c3 = Robolectric.buildActivity(
                ActivityDeviceAirConditionerSocketKP5C3.class, tap(center, "100000000158")).setup().visible();
        KP5C3HostSubDeviceFragment list = (KP5C3HostSubDeviceFragment) kp5c3.get().fragments[0];
        await(() -> list.subDevAdapter != null && list.subDevAdapter.getData().size() == 1);
        list.onItemClick(list.subDevAdapter, null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The socket sheet is found by its fragment tag once the idle has let the item click show
        // it.
        KP5C3SubDevSocketDialogFragment sheet = (KP5C3SubDevSocketDialogFragment) kp5c3.get().getSupportFragmentManager()
                .findFragmentByTag("KP5C3SubDevSocketDialogFragment");
        for (boolean on : new boolean[]{true, false}) {
            sheet.mButtonPower.performClick();
            await(() -> sheet.mButtonPower.isSelected() == on && row(list.mRecyclerView, 0, R.id.imagePower).isSelected() == on);
        }
        kp5c3.destroy();
    }

    /** The gateway's curtain pop-up for the sub-device at position, opened from its list (both kinds go by one tag). */
    static DialogFragment curtain(ActivityDeviceAirConditionerSocketKP5C3 gateway, int position) {
        shadowOf(Looper.getMainLooper()).idle(); // one dismissed before is gone
        ((KP5C3HostSubDeviceFragment) gateway.fragments[0]).onItemClick(null, null, position);
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) gateway.getSupportFragmentManager().findFragmentByTag("KP5C3SubDevSmartMonorailDialogFragment");
    }

    @Test
    public void aVersionTwoGatewaysCurtainsShowTheTrackStateTheyWereToldInTheirPopUpsAndOnReopening() throws Exception {
        String session = signInWithDevice("uuid-curtains", "100000000052");
        // version 2 is written into the gateway's state before the app opens it.
        bindAlso(session, "100000000162", DeviceType.AirConditionerSocketKP5C3, 0).put("version", 2);
        for (int zone : new int[]{27, 28}) { // a monorail and a double-track curtain join
            ubus(session, "100000000162", "set", new JSONObject().put("search_zonetype", zone));
        }
        ActivityController<ActivityDeviceAirConditionerSocketKP5C3> controller = Robolectric.buildActivity(
                ActivityDeviceAirConditionerSocketKP5C3.class, tap(openHome(), "100000000162")).setup().visible();
        ActivityDeviceAirConditionerSocketKP5C3 gateway = controller.get();
        KP5C3HostSubDeviceFragment list = (KP5C3HostSubDeviceFragment) gateway.fragments[0];
        await(() -> list.subDevAdapter != null && list.subDevAdapter.getData().size() == 2);

        KP5C3SubDevSmartMonorailDialogFragment monorail = (KP5C3SubDevSmartMonorailDialogFragment) curtain(gateway, 0);
        monorail.mButtonOpen.performClick();
        // The curtain image's level follows the command: 1 after open, 2 after close.
        await(() -> monorail.mButtonOpen.isSelected() && monorail.mImageCurtainStatus.getDrawable().getLevel() == 1);
        monorail.mButtonClose.performClick();
        await(() -> monorail.mButtonClose.isSelected() && !monorail.mButtonStop.isSelected() && monorail.mImageCurtainStatus.getDrawable().getLevel() == 2);
        monorail.dismiss();
        // Reopened from the list, the pop-up must start from the closed state already reported.
        KP5C3SubDevSmartMonorailDialogFragment reopened = (KP5C3SubDevSmartMonorailDialogFragment) curtain(gateway, 0);
        await(() -> reopened.mButtonClose.isSelected() && reopened.mImageCurtainStatus.getDrawable().getLevel() == 2);
        reopened.dismiss();

        KP5C3SubDevSmartDoubleTrackCurtainDialogFragment tracks = (KP5C3SubDevSmartDoubleTrackCurtainDialogFragment) curtain(gateway, 1);
        tracks.mButtonOpen.performClick(); // the first track opens
        await(() -> tracks.mButtonOpen.isSelected() && tracks.mButtonStop1.isSelected());
        tracks.mButtonClose1.performClick(); // the second closes
        await(() -> tracks.mButtonOpen.isSelected() && tracks.mButtonClose1.isSelected() && tracks.mImageCurtainStatus.getDrawable().getLevel() == 1);
        tracks.dismiss();
        KP5C3SubDevSmartDoubleTrackCurtainDialogFragment again = (KP5C3SubDevSmartDoubleTrackCurtainDialogFragment) curtain(gateway, 1);
        await(() -> again.mButtonOpen.isSelected() && again.mButtonClose1.isSelected() && !again.mButtonStop1.isSelected()
                && again.mImageCurtainStatus.getDrawable().getLevel() == 1);
        controller.destroy();
    }

    @Test
    public void aNewAcSocketsCustomKeyIsRenamedLearnedAndThenPressedFromItsChooser() throws Exception {
        String session = signInWithDevice("uuid-ir-keys", "100000000050");
        String[] sns = {"100000000159", "100000000160"};
        // The two sockets' server states are kept, so the keys each one receives can be checked.
        JSONObject[] states = {bindAlso(session, sns[0], DeviceType.AirConditionerSocketKP5C1, 0),
                bindAlso(session, sns[1], DeviceType.AirConditionerSocketKD7P2, 0)};
        FragmentAppDeviceCenter center = openHome();
        for (int i = 0; i < sns.length; i++) {
            JSONObject state = states[i];
            Intent open = tap(center, sns[i]);
            ActivityController<? extends Activity> chooser = Robolectric.buildActivity(
                    Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup();
            Button custom1 = chooser.get().findViewById(R.id.buttonCustom1);
            await(() -> { // taps count once the device reported its keys: Custom 1, not learned, opens them
                custom1.performClick();
                return shadowOf(chooser.get()).peekNextStartedActivity() != null;
            });
            // Pausing the chooser mirrors its being covered by the key screen; it is resumed once
            // that screen is destroyed.
            chooser.pause();
            ActivityController<ActivityDeviceAirConditionerSocketCustom> keys = Robolectric.buildActivity(
                    ActivityDeviceAirConditionerSocketCustom.class, shadowOf(chooser.get()).getNextStartedActivity()).setup();
            Button key = keys.get().mButtonList.get(0);
            key.performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.textChangeName).performClick();
            Dialog rename = ShadowDialog.getLatestDialog();
            ((EditText) rename.findViewById(R.id.name)).setText("Fan");
            rename.findViewById(R.id.confirm).performClick();
            // The new name must appear on the key once the device has taken it.
            await(() -> "Fan".contentEquals(key.getText()));

            key.performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.textStudy).performClick();
            await(() -> keys.get().learningDialog != null && keys.get().learningDialog.isShowing()); // learning
            await(() -> keys.get().successLayout.getVisibility() == View.VISIBLE && key.isSelected()); // learned
            keys.get().learningDialog.findViewById(R.id.imageClose).performClick(); // study off
            // Closing the learning dialog must set the device's ir_selfdef_study to 0.
            await(() -> state.optInt("ir_selfdef_study", -1) == 0);
            keys.pause().stop().destroy();

            chooser.resume();
            // Back on the chooser, Custom 1 must carry the new name and show as learned.
            await(() -> "Fan".contentEquals(custom1.getText()) && custom1.isSelected());
            custom1.performClick(); // a learned key is pressed
            await(() -> state.optInt("ir_selfdef_index") == 0);
            chooser.pause().stop().destroy();
        }
    }

    @Test
    public void aNewLightShowsBrightnessAndWarmColdAndADragReachesItsLight() throws Exception {
        String session = signInWithDevice("uuid-led-bars", "100000000051");
        // The light's own values sit in the first entry of subset_all, which the drag is expected
        // to change.
        JSONObject light = bindAlso(session, "100000000161", DeviceType.LedK12C1, 0).getJSONArray("subset_all").getJSONObject(0);
        FragmentAppDeviceCenter center = openHome();
        ActivityController<ActivityDeviceLedK12C1> screen = Robolectric.buildActivity(
                ActivityDeviceLedK12C1.class, tap(center, "100000000161")).setup().visible();
        ActivityDeviceLedK12C1 led = screen.get();
        await(() -> led.mLightSeekBar.getVisibility() == View.VISIBLE && led.mColdAndWarmColorSeekBar.getVisibility() == View.VISIBLE
                && led.mButtonPower.isSelected() && led.mLightSeekBar.getProgress() == 100); // lit at the brightness it reports
        int[][] drag = {{MotionEvent.ACTION_DOWN, 100, 100}, {MotionEvent.ACTION_MOVE, 100, 400}, // down: dimmer
                {MotionEvent.ACTION_MOVE, 300, 400}, {MotionEvent.ACTION_UP, 300, 400}}; // right: colder or warmer
        for (int[] e : drag) {
            // Touch events go straight to the background view in its own coordinates, all with
            // time 0.
            led.mLayoutBackground.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], e[2], 0));
        }
        // Brightness W must drop below 100, and C must move off 128.
        await(() -> light.optInt("W") < 100 && light.optInt("C") != 128);
        assertEquals(led.mLightSeekBar.getProgress(), light.getInt("W")); // where each poll reads it
        assertEquals(led.mColdAndWarmColorSeekBar.getProgress(), light.getInt("C"));
        screen.destroy();
    }

    @Test
    public void newDevicesReportWhatTheirScreensReadBeforeOfferingAControl() throws Exception {
        String session = signInWithDevice("uuid-new-values", "100000000048");
        bindAlso(session, "100000000154", DeviceType.Socket, 0);
        bindAlso(session, "100000000155", DeviceType.DoorAndWindowScreenK11C2, 0);
        bindAlso(session, "100000000156", DeviceType.ThermostatKP1C6, 0);
        FragmentAppDeviceCenter center = openHome();

        ActivityController<ActivityDeviceSocket> socket = Robolectric.buildActivity(ActivityDeviceSocket.class, tap(center, "100000000154")).setup();
        await(() -> socket.get().deviceStatus.optBoolean("online"));
        assertEquals("0.00", socket.get().mTextViewActiveElectric.getText().toString()); // no load on the mains, not NaN
        shadowOf(socket.get()).clickMenuItem(R.id.select_info_op);
        // Both the alarm row and the power-off memory row must be offered in the socket's menu.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.textAlarmSet).getVisibility());
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.text_power_off_memory).getVisibility());
        socket.destroy();

        ActivityController<ActivityDeviceDoorAndWindowScreenK11C2> door = Robolectric.buildActivity(
                ActivityDeviceDoorAndWindowScreenK11C2.class, tap(center, "100000000155")).setup();
        await(() -> door.get().deviceStatus.optBoolean("online"));
        shadowOf(door.get()).clickMenuItem(R.id.select_info_op);
        // The door screen's menu is a popup window rather than a dialog; its timer entry must
        // start the timer-setting screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textTimer).performClick();
        assertEquals(ActivitySinglePlantsDeviceSetTimer.class.getName(), shadowOf(door.get()).getNextStartedActivity().getComponent().getClassName());
        door.destroy();

        ActivityController<ActivityDeviceThermostatKP1C6> thermostat = Robolectric.buildActivity(
                ActivityDeviceThermostatKP1C6.class, tap(center, "100000000156")).setup();
        await(() -> thermostat.get().deviceStatus.optBoolean("online"));
        // Power goes on first; the add button is awaited enabled, and one press must show 21 as
        // the target temperature.
        thermostat.get().mButtonPower.performClick();
        await(() -> thermostat.get().mButtonAdd.isEnabled());
        thermostat.get().mButtonAdd.performClick();
        await(() -> "21".equals(thermostat.get().mTextTargetTemp.getText().toString()));
        thermostat.destroy();
    }

    @Test
    public void kp4c3ShowsTheGangsOfItsModelWhereverItStands() throws Exception {
        String session = signInWithDevice("uuid-kp4c3", "100000000041");
        // The model goes in as the subtype, the ordinal of the screen's DeviceSubtype. subtype2
        // must show only mLayout2; subtype1 must show mLayout1 and mLayout3.
        bindAlso(session, "100000000141", DeviceType.SmartSwitchKP4C3, ActivityDeviceSmartSwitchKP4C3.DeviceSubtype.subtype2.ordinal());
        bindAlso(session, "100000000142", DeviceType.SmartSwitchKP4C3, ActivityDeviceSmartSwitchKP4C3.DeviceSubtype.subtype1.ordinal());
        FragmentAppDeviceCenter center = openHome();

        ActivityController<ActivityDeviceSmartSwitchKP4C3> one = Robolectric.buildActivity(ActivityDeviceSmartSwitchKP4C3.class, tap(center, "100000000141")).setup();
        assertEquals(View.GONE, one.get().mLayout1.getVisibility());
        assertEquals(View.VISIBLE, one.get().mLayout2.getVisibility());
        assertEquals(View.GONE, one.get().mLayout3.getVisibility());
        ActivityController<ActivityDeviceSmartSwitchKP4C3> two = Robolectric.buildActivity(ActivityDeviceSmartSwitchKP4C3.class, tap(center, "100000000142")).setup();
        assertEquals(View.VISIBLE, two.get().mLayout1.getVisibility());
        assertEquals(View.GONE, two.get().mLayout2.getVisibility());
        assertEquals(View.VISIBLE, two.get().mLayout3.getVisibility());
        one.destroy(); // the screens poll their device as the signed-in user; a later test signs in another
        two.destroy();
    }

    @Test
    public void modelZeroSocketOpensEnergyChartsWithTheRecordedValues() throws Exception {
        String session = signInWithDevice("uuid-energy", "100000000042");
        // key_P written into the state is expected as the instant reading 35.
        bindAlso(session, "100000000143", DeviceType.Socket, 0).put("key_P", 35);
        // E_stats 1234 is expected as 12.34 in the total and in the hour chart, that is, 1234 /
        // 100.
        ubus(session, "100000000143", "set", new JSONObject().put("E_stats", 1234)); // the socket reports its energy
        FragmentAppDeviceCenter center = openHome();

        ActivityController<ActivityDeviceSocket> screen = Robolectric.buildActivity(ActivityDeviceSocket.class, tap(center, "100000000143")).setup();
        ActivityDeviceSocket socket = screen.get();
        shadowOf(socket).clickMenuItem(R.id.select_info_op);
        TextView electricity = ShadowDialog.getLatestDialog().findViewById(R.id.textElectricity);
        assertEquals(View.VISIBLE, electricity.getVisibility());
        electricity.performClick();
        Intent charts = shadowOf(socket).getNextStartedActivity();
        assertEquals(ActivityDeviceThermostatDataShow.class.getName(), charts.getComponent().getClassName());

        ActivityController<ActivityDeviceThermostatDataShow> shown = Robolectric.buildActivity(ActivityDeviceThermostatDataShow.class, charts).setup();
        await(() -> "12.34".equals(shown.get().mTextViewTotal.getText().toString()));
        assertEquals("35", shown.get().mTextViewInstance.getText().toString());
        // The fragment in the container must be the hour view, and its chart's first value must
        // equal the total.
        FragmentThermostatDataShowHour hour = (FragmentThermostatDataShowHour)
                shown.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        await(() -> hour.mChart.getData() != null);
        assertEquals(12.34f, hour.mChart.getData().getDataSets().get(0).getYVals().get(0).getVal(), 0.001f);
        shown.destroy();
        screen.destroy();
    }

    @Test
    public void cameraOnTheLanIsListedNearby() throws Exception {
        Camera.Device camera = new Camera.Device("888888");
        camera.lan = true;
        // A camera with lan set is registered only here and is expected to reach the list through
        // the discovery service.
        Camera.devices.put("LAN-000001-CAMRA", camera);
        // create() runs the service's onCreate; openHome then binds this same instance to the home
        // screen.
        ServiceController<LocalDiscoverService> discovery = Robolectric.buildService(LocalDiscoverService.class).create();
        try {
            signInWithDevice("uuid-lan-camera", "100000000043");
            FragmentAppDeviceCenter center = openHome(discovery.get());
            await(() -> {
                int i = center.deviceAdapter.indexOfDevice("LAN-000001-CAMRA");
                TimerData d = i < 0 ? null : ((RecyclerAdapter.DeviceSectionItem) center.deviceAdapter.getItem(i)).t;
                // The found camera row must be of type petC1Camera and not enabled.
                return d != null && !d.enabled && d.type == DeviceType.petC1Camera;
            });
        } finally {
            // The service and the camera entry are removed even on failure, so no later test lists
            // the camera.
            discovery.destroy();
            Camera.devices.remove("LAN-000001-CAMRA");
        }
    }

    @Test
    public void plusMenuCreatesAGroupOfTwoThermostats() throws Exception {
        String session = signInWithDevice("uuid-group", "100000000033");
        for (String sn : new String[]{"100000000034", "100000000035"}) {
            server.addDevice(sn, DeviceType.ThermostatKP1C3.value, 0, "123456");
            ubus(session, "db_agent2", "device_bind", new JSONObject().put("sn", sn).put("passwd", "123456"));
        }
        FragmentAppDeviceCenter center = openHome();
        // Waiting for the second thermostat means both are loaded before the group is made.
        await(() -> FragmentAppDeviceCenter.devicesById.containsKey("100000000035"));
        center.onMenuItemClick(new RoboMenuItem(R.id.select_add_op));
        ShadowDialog.getLatestDialog().findViewById(R.id.textAddDeviceGroup).performClick();
        Intent toGroup = shadowOf(center.requireActivity()).getNextStartedActivity();
        ActivityAppAddDeviceGroup naming = Robolectric.buildActivity(ActivityAppAddDeviceGroup.class, toGroup).setup().visible().get();

        naming.mEditGroupName.setText("Upstairs");
        // Grid item 0 chooses the group's type; the final check expects KP1C3's value.
        naming.mGridView.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle(); // the grid redraws the chosen type
        naming.mButtonNextStep.performClick();
        Intent toDevices = shadowOf(naming).getNextStartedActivity();
        ActivityAddDeviceGroupList devices = Robolectric.buildActivity(ActivityAddDeviceGroupList.class, toDevices).setup().get();
        // The select button must pick both thermostats, as the final count of 2 expects.
        devices.mButtonSelect.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click guard reopens on the main looper
        devices.complete.performClick();
        await(devices::isFinishing);
        // The result is handed to the naming screen as if the device list had returned OK, which
        // must finish it.
        shadowOf(naming).receiveResult(toDevices, Activity.RESULT_OK, null);
        assertTrue(naming.isFinishing());

        JSONArray groups = ubus(session, "db_agent2", "get_device_list", new JSONObject()).getJSONArray("groups");
        // The new group is the last one listed.
        JSONObject group = groups.getJSONObject(groups.length() - 1);
        assertEquals("Upstairs", group.getString("group_name"));
        assertEquals(DeviceType.ThermostatKP1C3.value, group.getInt("g_type"));
        assertEquals(2, group.getJSONArray("devices").length());
    }
}
