/*
 * Robolectric tests for the KP5C3 gateway's timer, sub-device, scan, message and menu screens, run
 * against one CloudServer that the class starts before its tests and stops after them. Each test
 * seeds its gateway through boundDevice. That call adds the device with its state on the server,
 * logs a guest in over the ubus JSON-RPC call, stores that session in AuthStore's prefs and binds
 * the device. withDevice registers the discovery service binder and builds the launch intent, so
 * it runs before each activity is built. Background work is settled by await, which pumps the main
 * looper until a condition holds. Each test uses a distinct serial number on the shared server.
 */
package com.fenmedex.app.device.airConditionerSocket.kp5c3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.user.AuthStore;

import b.v.i0;

import com.fenmedex.app.ActivityAppAlarmMsg;
import com.fenmedex.app.fragment.KP5C3HostSubDeviceFragment;
import com.fenmedex.app.fragment.KP5C3SubDevAlarmMsgDialogFragment;
import com.fenmedex.tiancheng.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.cloud.CloudServer;

/** KP5C3 gateway: sub-device rename refusing an empty name and the door timer list with its 16-timer limit. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF) // the cloud stand-in serves TLS from the JDK in this JVM
public class KP5C3ScreensTest {

    /**
     * Shared by every test in the class: startCloud sets it before any test runs and stopCloud
     * stops it afterwards.
     */
    public static CloudServer server;

    @BeforeClass
    public static void startCloud() throws Exception {
        CloudServer.useTrustStore();
        server = new CloudServer().start(8443, 0);
    }

    @AfterClass
    public static void stopCloud() {
        server.stop();
    }

    /**
     * Wraps a ubus call as a JSON-RPC 2.0 "call" request whose params are [session, object,
     * method, args], sending JSON null when session is null (as guest_login does below). It
     * returns element 1 of the reply's "result" array and drops element 0, so a reply with no
     * result or a result shorter than two entries throws JSONException.
     */
    public static JSONObject ubus(String session, String object, String method, JSONObject args) throws Exception {
        JSONObject req = new JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", "call")
                .put("params", new JSONArray().put(session == null ? JSONObject.NULL : session).put(object).put(method).put(args));
        return new JSONObject(server.ubus(req.toString())).getJSONArray("result").getJSONObject(1);
    }

    /**
     * Shorthand for boundDevice with the AirConditionerSocketKP5C3 type, used by every gateway
     * test here.
     */
    static TimerData gateway(String sn, JSONObject state) throws Exception {
        return boundDevice(sn, DeviceType.AirConditionerSocketKP5C3, state);
    }

    /** A guest holding device sn (password 123456) whose state is the given one; returns the device. */
    public static TimerData boundDevice(String sn, DeviceType type, JSONObject state) throws Exception {
        // The password given here must match the "123456" sent to device_bind below and the one
        // placed in the returned TimerData.
        JSONObject d = server.addDevice(sn, type.value, 0, "123456");
        // Copies each top-level key of the given state into the server device's "state" object and
        // replaces any value already under that key; nested objects are put whole, not merged.
        for (java.util.Iterator<String> it = state.keys(); it.hasNext(); ) {
            String k = it.next();
            d.getJSONObject("state").put(k, state.get(k));
        }
        // The guest uuid is built from the serial, so each serial gets its own guest login and
        // session.
        JSONObject login = ubus(null, "db_agent2", "guest_login", new JSONObject().put("uuid", "uuid-" + sn));
        String session = login.getString("session");
        // commit writes the prefs synchronously, so the session and user id are in place before
        // any screen is built from this device.
        AuthStore.instance.prefs.edit().putString("SessionId", session).putString("UserId", login.getString("user_id")).commit();
        ubus(session, "db_agent2", "device_bind", new JSONObject().put("sn", sn).put("passwd", "123456").put("nickname", "gateway"));
        return new TimerData(sn, "gateway", type, 0, "123456");
    }

    /**
     * Polls at most 200 times, idling the main looper and then sleeping 25 ms each time, which
     * allows roughly 5 seconds. The loop ends as soon as done is true.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // On timeout the assertion message is the latest toast text ("null" if none), so a failed
        // wait shows what the app last reported.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), done.getAsBoolean());
    }

    /** The device's state as its own get returns it. */
    public static JSONObject deviceState(String sn) throws Exception {
        // Uses the session that boundDevice stored, so it only works after a device has been
        // bound; the serial itself is the ubus object.
        return ubus(AuthStore.instance.prefs.getString("SessionId", null), sn, "get", new JSONObject());
    }

    /**
     * The screen receives the device and index 2; the timer test later checks that this index
     * comes back unchanged in the result.
     */
    public static Intent withDevice(Class<?> screen, TimerData device) {
        // Android hands the discovery service's binder to the screen's connection; Robolectric does once told which
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), com.fenmedex.app.service.LocalDiscoverService.class),
                new com.fenmedex.app.service.LocalDiscoverService().new LocalBinder());
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("device", device).putExtra("index", 2);
    }

    @Test
    public void doorTimersStopAtSixteenAndCompleteReturnsThem() throws Exception {
        // Sixteen entries that differ only in their low bits. For example, i = 5 gives 536870912 +
        // 8192 + 5 = 536879109, so the array comparison below also checks their order.
        JSONArray ds = new JSONArray();
        for (int i = 0; i < 16; i++) {
            ds.put((1 << 29) | (8 << 10) | i);
        }
        TimerData device = gateway("KP5C3T", new JSONObject().put("ds", ds));
        ActivityKP5C3SubDeviceDoorSetTimer screen = Robolectric.buildActivity(ActivityKP5C3SubDeviceDoorSetTimer.class,
                withDevice(ActivityKP5C3SubDeviceDoorSetTimer.class, device)).setup().get();
        // The list is filled from the server, so the test waits until all 16 values have loaded
        // before pressing add.
        await(() -> screen.timerValues.size() == 16);

        // A seventeenth add is refused, and the refusal is shown as the limit toast.
        screen.addButton.performClick();
        assertEquals(screen.getString(R.string.text_count_up_to_limit), ShadowToast.getTextOfLatestToast());

        // Complete ends the screen with RESULT_OK, the index it was opened with, and the timer
        // values in their original order and unchanged.
        screen.findViewById(R.id.textComplete).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, result.getIntExtra("index", -1));
        int[] expected = new int[16];
        for (int i = 0; i < 16; i++) {
            expected[i] = ds.getInt(i);
        }
        assertArrayEquals(expected, result.getIntArrayExtra("ds"));
    }

    @Test
    public void doorTimerSwitchKeepsTheRowsIndex() throws Exception {
        // Two timers: (1<<29)|(8<<10) = 536879104 and (1<<29)|(9<<10)|1 = 536880129.
        JSONArray ds = new JSONArray().put((1 << 29) | (8 << 10)).put((1 << 29) | (9 << 10) | 1);
        TimerData device = gateway("KP5C3U", new JSONObject().put("ds", ds));
        ActivityKP5C3SubDeviceDoorSetTimer screen = Robolectric.buildActivity(ActivityKP5C3SubDeviceDoorSetTimer.class,
                withDevice(ActivityKP5C3SubDeviceDoorSetTimer.class, device)).setup().get();
        await(() -> screen.timerValues.size() == 2);

        // getView builds a fresh row for position 0, so toggling its switch must still change
        // entry 0 of the screen's values.
        SwitchCompat first = screen.adapter.getView(0, null, screen.mListTimer).findViewById(R.id.switchType);
        first.setChecked(false); // the first timer is turned off and keeps index 0
        // Only bit 29 of the first entry is cleared: 536879104 becomes 8<<10 = 8192, and the
        // second entry stays 536880129.
        screen.onClick(screen.findViewById(R.id.textComplete));
        assertArrayEquals(new int[]{8 << 10, (1 << 29) | (9 << 10) | 1}, shadowOf(screen).getResultIntent().getIntArrayExtra("ds"));
    }

    @Test
    public void subDeviceRenameRefusesAnEmptyName() throws Exception {
        // One sub-device of zonetype 25 named "Patio", in a gateway state whose version is 2.
        JSONObject sub = new JSONObject().put("zonetype", 25).put("IEEE_addr", "00124B00AA").put("name", "Patio").put("conf", 0);
        TimerData device = gateway("KP5C3H", new JSONObject().put("subdev_status", new JSONArray().put(sub)).put("version", 2));
        ActivityDeviceAirConditionerSocketKP5C3 host = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketKP5C3.class,
                withDevice(ActivityDeviceAirConditionerSocketKP5C3.class, device)).setup().get();
        // The first fragment of the host screen holds the sub-device list whose adapter is awaited
        // below.
        KP5C3HostSubDeviceFragment list = (KP5C3HostSubDeviceFragment) host.fragments[0];
        await(() -> list.subDevAdapter != null && list.subDevAdapter.getData().size() == 1);

        // A long press opens a menu dialog, and Rename opens a second dialog, so each
        // getLatestDialog call picks up the newest one in turn.
        list.onItemLongClick(list.subDevAdapter, null, 0);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.buttonRename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.name);
        // The rename field opens holding the sub-device's current name.
        assertEquals("Patio", name.getText().toString());
        name.setText("");
        // Confirming with empty text must set an error on the field and leave the dialog showing.
        rename.findViewById(R.id.confirm).performClick();
        assertNotNull(name.getError());
        assertTrue(rename.isShowing());
    }

    @Test
    public void scanEndingWithNoNewDeviceSaysNoneFound() throws Exception {
        // A sub-device that is already bound to the gateway before the scan.
        JSONObject bound = new JSONObject().put("zonetype", 25).put("IEEE_addr", "00124B00BB").put("name", "Door");
        JSONObject status = new JSONObject().put("subdev_status", new JSONArray().put(bound)).put("version", 2);
        TimerData device = gateway("KP5C3S", status);
        // The status also goes in extraJson, and the assertion after setup expects the bound
        // sub-device to be listed at once.
        device.extraJson = status.toString();
        ActivityDeviceAirConditionerSocketKP5C3SearchDevice screen = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketKP5C3SearchDevice.class,
                withDevice(ActivityDeviceAirConditionerSocketKP5C3SearchDevice.class, device)).setup().get();
        assertEquals(1, screen.adapter.items.size());

        // Sets scanning directly and feeds onStatusUpdated by hand instead of running a real scan;
        // enrolling false marks the end of the scan.
        screen.scanning = true;
        // The status is copied through toString so that the shared status object keeps its
        // original fields for the second update.
        screen.onStatusUpdated(new JSONObject(status.toString()).put("enrolling", false));
        assertEquals(screen.getString(R.string.text_no_find_device_rescan), ShadowToast.getTextOfLatestToast());

        screen.scanning = true;
        // A sub-device that is not in the bound list, so this update holds one new device.
        JSONObject found = new JSONObject().put("zonetype", 26).put("IEEE_addr", "00124B00CC");
        screen.onStatusUpdated(new JSONObject(status.toString()).put("enrolling", false)
                .put("subdev_status", new JSONArray().put(bound).put(found)));
        // The new device is listed first, ahead of the bound one, which makes two rows.
        assertEquals("00124B00CC", screen.adapter.items.get(0).ieeeAddr);
        assertEquals(2, screen.adapter.items.size());
    }

    /** A gateway with one door sub-device, its messages waiting on the cloud, opened on its screen. */
    static ActivityDeviceAirConditionerSocketKP5C3 openWithDoor(String sn, String ieee, JSONObject... messages) throws Exception {
        // Zonetype 21 here is the door detector type, which opens the alarm-message sheet when
        // tapped.
        JSONObject sub = new JSONObject().put("zonetype", 21).put("IEEE_addr", ieee).put("name", "Door");
        JSONObject status = new JSONObject().put("subdev_status", new JSONArray().put(sub)).put("version", 2);
        TimerData device = gateway(sn, status);
        // The status also goes in extraJson; the messages are added to the server before the
        // screen is built, so its first load can already fetch them.
        device.extraJson = status.toString();
        for (JSONObject message : messages) {
            server.addMessage(sn, message);
        }
        return Robolectric.buildActivity(ActivityDeviceAirConditionerSocketKP5C3.class,
                withDevice(ActivityDeviceAirConditionerSocketKP5C3.class, device)).setup().get();
    }

    /**
     * The message timestamp t is in seconds: the history check below shows 1700000100 as the date
     * of 1700000100000 ms.
     */
    static JSONObject message(String ieee, String text, long t) throws Exception {
        return new JSONObject().put("iEEEAddr", ieee).put("type", 1).put("m", text).put("t", t).put("status", 1).put("zonetype", 21);
    }

    @Test
    public void aGatewayMessageShowsItsTimeAndTextInTheSubDeviceLogAndTheAlarmHistory() throws Exception {
        ActivityDeviceAirConditionerSocketKP5C3 host = openWithDoor("KP5C3L", "00124B00AB", message("00124B00AB", "opened", 1700000100));
        KP5C3HostSubDeviceFragment list = (KP5C3HostSubDeviceFragment) host.fragments[0];
        // Waits until the list shows the door and i0.b returns exactly one entry for this serial
        // and address.
        await(() -> list.subDevAdapter != null && list.subDevAdapter.getData().size() == 1 && i0.b("KP5C3L", "00124B00AB", host).size() == 1);
        list.onItemClick(list.subDevAdapter, null, 0);
        // Idling lets the tap's fragment transaction commit before the sheet is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        KP5C3SubDevAlarmMsgDialogFragment sheet = (KP5C3SubDevAlarmMsgDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("KP5C3SubDevAlarmMsgDialogFragment");
        assertEquals("opened", sheet.alarmAdapter.items.get(0).name);
        assertEquals(1700000100L, sheet.alarmAdapter.items.get(0).timestamp);

        // The history screen is opened with only the serial and lists that gateway's messages.
        ActivityAppAlarmMsg history = Robolectric.buildActivity(ActivityAppAlarmMsg.class, new Intent().putExtra("sn", "KP5C3L")).setup().get();
        await(() -> history.mListMsg.getAdapter() != null);
        TextView row = history.mListMsg.getAdapter().getView(0, null, history.mListMsg).findViewById(R.id.textMsg);
        // The row reads "yyyy-MM-dd HH:mm, text" in the default locale and time zone, with the
        // seconds timestamp multiplied by 1000.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(1700000100000L)) + ", opened", row.getText().toString());
    }

    @Test
    public void subDeviceLogKeepsEachMessageOnceAndStaysEmptyAfterCleaningUntilANewOne() throws Exception {
        ActivityDeviceAirConditionerSocketKP5C3 host = openWithDoor("KP5C3M", "00124B00EE",
                message("00124B00EE", "opened", 1700000100), message("00124B00EE", "closed", 1700000200));
        KP5C3HostSubDeviceFragment list = (KP5C3HostSubDeviceFragment) host.fragments[0];
        // The first refresh must yield both seeded messages before a third one is added.
        await(() -> i0.b("KP5C3M", "00124B00EE", host).size() >= 2);
        // A third message is added on the server, and refreshSubject.onNext(1L) makes the list
        // fetch again.
        server.addMessage("KP5C3M", message("00124B00EE", "opened", 1700000300));
        list.refreshSubject.onNext(1L);
        await(() -> i0.b("KP5C3M", "00124B00EE", host).size() >= 3 && list.subDevAdapter != null && list.subDevAdapter.getData().size() == 1);
        // Exactly three entries after two fetches means the two earlier messages were not stored a
        // second time.
        assertEquals(3, i0.b("KP5C3M", "00124B00EE", host).size());

        list.onItemClick(list.subDevAdapter, null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        KP5C3SubDevAlarmMsgDialogFragment sheet = (KP5C3SubDevAlarmMsgDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("KP5C3SubDevAlarmMsgDialogFragment");
        // Clean asks for confirmation in an AlertDialog; the positive button confirms, and idling
        // lets the clear finish.
        sheet.requireView().findViewById(R.id.clean).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After cleaning, i0.b returns nothing for this sub-device, even though the server still
        // holds the three messages.
        assertEquals(0, i0.b("KP5C3M", "00124B00EE", host).size());

        // Only the message added after cleaning comes back, so the earlier three stay cleared
        // across a later fetch.
        server.addMessage("KP5C3M", message("00124B00EE", "closed", 1700000400));
        list.refreshSubject.onNext(1L);
        await(() -> i0.b("KP5C3M", "00124B00EE", host).size() >= 1);
        assertEquals(1, i0.b("KP5C3M", "00124B00EE", host).size());
        // The timestamp is read back as the string "1700000400".
        assertEquals("1700000400", i0.b("KP5C3M", "00124B00EE", host).get(0).getAsString("timestamp"));

        ActivityAppAlarmMsg history = Robolectric.buildActivity(ActivityAppAlarmMsg.class, new Intent().putExtra("sn", "KP5C3M")).setup().get();
        await(() -> history.mListMsg.getAdapter() != null);
        // The gateway's history still counts all four messages, so cleaning the sub-device log
        // leaves the history untouched.
        assertEquals(4, history.mListMsg.getAdapter().getCount());
    }

    @Test
    public void gatewayCellsShowEachSubDeviceTypesOwnIcon() throws Exception {
        int[] zones = {21, 22, 25, 27}; // door detector, switch, patio door, monorail curtain
        JSONArray subs = new JSONArray();
        for (int i = 0; i < zones.length; i++) {
            // Addresses run from "00124B00F0" to "00124B00F3", one for each zonetype.
            subs.put(new JSONObject().put("zonetype", zones[i]).put("IEEE_addr", "00124B00F" + i).put("name", "Sub" + i));
        }
        TimerData device = gateway("KP5C3I", new JSONObject().put("subdev_status", subs).put("version", 2));
        ActivityDeviceAirConditionerSocketKP5C3 host = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketKP5C3.class,
                withDevice(ActivityDeviceAirConditionerSocketKP5C3.class, device)).setup().get();
        KP5C3HostSubDeviceFragment list = (KP5C3HostSubDeviceFragment) host.fragments[0];
        await(() -> list.subDevAdapter != null && list.subDevAdapter.getData().size() == zones.length);
        // Without measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.mRecyclerView.measure(0, 0);
        list.mRecyclerView.layout(0, 0, 1000, 2000);
        java.util.Set<Integer> icons = new java.util.HashSet<>();
        for (int i = 0; i < zones.length; i++) {
            ImageView icon = list.mRecyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imageDev);
            // The drawable's source resource id is collected into a set, so duplicate icons
            // collapse and the size check proves that all four are distinct.
            icons.add(shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals(zones.length, icons.size());
    }

    @Test
    public void gatewayMenuHoldsOnlySearch() throws Exception {
        // A gateway with an empty sub-device list, so only the menu is under test.
        TimerData device = gateway("KP5C3N", new JSONObject().put("subdev_status", new JSONArray()).put("version", 2));
        ActivityDeviceAirConditionerSocketKP5C3 host = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketKP5C3.class,
                withDevice(ActivityDeviceAirConditionerSocketKP5C3.class, device)).setup().get();
        // Idling lets the toolbar menu be inflated before its items are counted.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = host.getToolbar().getMenu();
        assertEquals(1, menu.size());
        assertEquals(R.id.searchDevice, menu.getItem(0).getItemId());
    }

    @Test
    public void tappingASubDeviceOpensTheSheetOfItsType() throws Exception {
        // A zonetype 25 sub-device, which the tap below must route to its own sheet rather than
        // the alarm-message sheet.
        JSONObject sub = new JSONObject().put("zonetype", 25).put("IEEE_addr", "00124B00DD").put("name", "Patio").put("kgkz", 100);
        TimerData device = gateway("KP5C3P", new JSONObject().put("subdev_status", new JSONArray().put(sub)).put("version", 2));
        ActivityDeviceAirConditionerSocketKP5C3 host = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketKP5C3.class,
                withDevice(ActivityDeviceAirConditionerSocketKP5C3.class, device)).setup().get();
        KP5C3HostSubDeviceFragment list = (KP5C3HostSubDeviceFragment) host.fragments[0];
        await(() -> list.subDevAdapter != null && list.subDevAdapter.getData().size() == 1);

        list.onItemClick(list.subDevAdapter, null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by its tag, after idling has committed the transaction.
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("KP5C3SubDevPatioDoorDialogFragment"));
    }
}
