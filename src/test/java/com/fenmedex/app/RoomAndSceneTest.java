package com.fenmedex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenmedex.app.activity.SceneConditionDetailActivity;
import com.fenmedex.app.activity.SceneConditionSelectDeviceActionActivity;
import com.fenmedex.app.activity.SceneConditionSelectDeviceActivity;
import com.fenmedex.app.activity.SceneConditionSelectSceneActivity;
import com.fenmedex.app.fragment.FragmentSceneCondition;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmedex.app.activity.SceneConditionDetailActivity;
import com.fenmedex.app.activity.SceneConditionSelectDeviceActionActivity;
import com.fenmedex.app.activity.SceneConditionSelectDeviceActivity;
import com.fenmedex.app.activity.SceneConditionSelectSceneActivity;
import com.fenmedex.app.fragment.FragmentSceneCondition;
import com.fenmedex.tiancheng.R;

import app.alarm.SelectableOption;
import app.user.AuthStore;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.cloud.CloudServer;

/**
 * Rooms and scenes against the cloud stand-in, which answers on the port res/raw/server names.
 * The platform TLS (not Conscrypt) talks to the stand-in's JDK HTTPS server.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RoomAndSceneTest {

    /**
     * Shared by all tests, started in `startCloud` and stopped in `stopCloud`.
     */
    static CloudServer server;
    /**
     * The session of the current test's guest, replaced in each `signIn`.
     */
    static String session;
    static int devices;

    @BeforeClass
    public static void startCloud() throws Exception {
        CloudServer.useTrustStore();
        server = new CloudServer().start(8443, 0);
    }

    @AfterClass
    public static void stopCloud() {
        server.stop();
    }

    /** A guest of its own with one bound device, signed in the way the app keeps it. */
    @Before
    public void signIn() throws Exception {
        // The first test signs in as guest "room-scene-0"; the counter's current value is used
        // before the increment below.
        JSONObject login = call(null, "db_agent2", "guest_login", new JSONObject().put("uuid", "room-scene-" + devices));
        session = login.getString("session");
        // With the counter at 0 this gives serial "100000000210", then "100000000211"; the added
        // 10 keeps the suffix two digits for the first ninety tests.
        String sn = "1000000002" + (10 + devices++);
        // The device is registered with password "123456", the same one the bind request below
        // must present.
        server.addDevice(sn, 1, 1, "123456");
        call(session, "db_agent2", "device_bind", new JSONObject().put("sn", sn).put("passwd", "123456").put("nickname", "lamp"));
        // Stored synchronously so screens opened in the test use this guest's session.
        AuthStore.instance.prefs.edit().putString("SessionId", session)
                .putString("UserId", login.getString("user_id")).commit();
    }

    static JSONObject call(String session, String object, String method, JSONObject args) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://localhost:8443/ubus").openConnection();
        c.setSSLSocketFactory(CloudServer.trustingContext().getSocketFactory());
        c.setDoOutput(true);
        // The params array is session, object, method and arguments; a missing session is sent as
        // JSON null, as for `guest_login`.
        JSONObject req = new JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", "call")
                .put("params", new JSONArray().put(session == null ? JSONObject.NULL : session).put(object).put(method).put(args));
        try (OutputStream out = c.getOutputStream()) {
            out.write(req.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // As with every ubus reply here, the payload is the second element of `result`.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("result").getJSONObject(1);
        }
    }

    /** Runs the main looper until the replies of the stand-in have arrived. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about five seconds. Each round sleeps so network threads can
        // answer, then idles the looper so their posted callbacks run.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On timeout the latest toast text is the failure message, showing any error the screen
        // reported, or "null" when there was none.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), done.getAsBoolean());
    }

    static void click(Activity activity, int id) {
        // Idling afterwards runs work the click posted, such as a click guard reopening or a
        // dialog being shown.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void manageRoomsShowsAddRoomOnItsBarAndItOffersTheNewRoomScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityHouseKeeping.class)
                .putParcelableArrayListExtra("roomList", new ArrayList<SelectableOption>());
        // The room list passed in is empty, so the screen shows only its toolbar actions.
        ActivityHouseKeeping screen = Robolectric.buildActivity(ActivityHouseKeeping.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView add = screen.getToolbar().findViewById(R.id.houseKeepingAddRoom);
        assertEquals(screen.getString(R.string.text_add_room), add.getText().toString());
        Rect shown = new Rect();
        // With mdpi the window is 360 by 640 px; the add-room label must be visible within it, not
        // pushed off the bar's right edge.
        assertTrue(add.getGlobalVisibleRect(shown) && shown.top >= 0 && shown.bottom <= 640 && shown.right <= 360);

        add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping add room opens a sheet; its add button must start the new-room screen and close
        // the sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.buttonAddRoom).performClick();
        assertEquals(ActivityAddRoom.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void createRoomNeedsNameAndDeviceAndCapsTheName() throws Exception {
        ActivityAddRoomDetails screen = Robolectric.buildActivity(ActivityAddRoomDetails.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        // One row is expected: the single device bound in `signIn`.
        await(() -> list.getCount() == 1);

        // With no name typed, the screen refuses and asks for a room name first.
        click(screen, R.id.buttonOk);
        assertEquals(screen.getString(R.string.text_input_room_name), ShadowToast.getTextOfLatestToast());
        EditText name = screen.findViewById(R.id.editSceneName);
        name.setText("Bedroom");
        // A name alone is not enough; it then asks for a device.
        click(screen, R.id.buttonOk);
        assertEquals(screen.getString(R.string.text_select_device), ShadowToast.getTextOfLatestToast());

        // Eleven 3-byte characters pass the 30-byte cap: the eleventh is cut.
        name.setText("卧卧卧卧卧卧卧卧卧卧卧");
        // Ten characters remain after the cap is applied.
        assertEquals(10, name.getText().length());

        name.setText("Bedroom");
        // Selects the only device row, at position 0.
        list.performItemClick(null, 0, 0);
        click(screen, R.id.buttonOk);
        await(screen::isFinishing);
        // The room appears as the first group in the server's device list, holding the one chosen
        // device.
        JSONObject room = call(session, "db_agent2", "get_device_list", new JSONObject()).getJSONArray("groups").getJSONObject(0);
        assertEquals("Bedroom", room.getString("group_name"));
        assertEquals(1, room.getJSONArray("devices").length());
    }

    @Test
    public void addSceneNeedsAName() throws Exception {
        ActivitySceneAdd screen = Robolectric.buildActivity(ActivitySceneAdd.class).setup().get();
        // Saving without a name shows a toast and keeps the screen open.
        click(screen, R.id.buttonOk);
        assertEquals(screen.getString(R.string.text_no_set_scene_name), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.editSceneName)).setText("Study");
        click(screen, R.id.buttonOk);
        await(screen::isFinishing);
        // A successful save finishes with RESULT_OK for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JSONArray all = call(session, "scene_mgr", "user_get_all_scene", new JSONObject()).getJSONArray("all_scene");
        assertEquals(5, all.length()); // after the account's four fixed scenes
        // The new scene follows the four fixed scenes, at index 4.
        assertEquals("Study", all.getJSONObject(4).getString("scene_name"));
    }

    @Test
    public void addSceneShowsOneAddDeviceButtonThatOpensTheDeviceChoice() {
        ActivitySceneAdd screen = Robolectric.buildActivity(ActivitySceneAdd.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole window for views with the add-device text; exactly one must exist.
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(R.string.text_add_device), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).performClick();
        assertEquals(ActivitySceneAddSceneSelectDevice.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sceneDetailsSaveTheActionsInOrder() throws Exception {
        // The scene is created on the server first so the details screen edits an existing scene
        // id.
        int sceneId = call(session, "scene_mgr", "user_add_scene", new JSONObject().put("scene_name", "Night")).getInt("scene_id");
        Intent intent = new Intent().putExtra("sceneId", sceneId).putExtra("sceneName", "Night");
        ActivitySceneDetails screen = Robolectric.buildActivity(ActivitySceneDetails.class, intent).setup().get();

        click(screen, R.id.buttonAddTimer);
        // Saves the timer dialog with its default values, which adds one action row.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonSave).performClick();
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        click(screen, R.id.buttonOk);
        await(screen::isFinishing);
        JSONObject scene = call(session, "scene_mgr", "user_get_scene_info", new JSONObject().put("scene_id", sceneId))
                .getJSONArray("info").getJSONObject(0);
        // The timer action is stored in the devices list as "000100000000", with a delay of 0 in
        // its info.
        assertEquals("000100000000", scene.getJSONArray("devices").getString(0));
        assertEquals(0, scene.getJSONArray("info").getJSONObject(0).getInt("delay"));
    }

    /**
     * The list is laid out by hand with unspecified measure specs so that row 0 has a view holder
     * to click.
     */
    static void tapRow(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A taller layout than `tapRow`'s so rows up to position 4 are bound; an unbound position
     * gives no view holder.
     */
    static android.view.View row(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Walks details, device choice and action screens in turn; each child's result is handed back
     * by hand.
     */
    @Test
    public void sceneDeviceActionComesFromTheCatalogueAndSavesOnlyOnceChosen() throws Exception {
        int sceneId = call(session, "scene_mgr", "user_add_scene", new JSONObject().put("scene_name", "Eve")).getInt("scene_id");
        ActivitySceneDetails details = Robolectric.buildActivity(ActivitySceneDetails.class, new Intent().putExtra("sceneId", sceneId)).setup().get();
        click(details, R.id.buttonAddDevice);
        Intent toSelect = shadowOf(details).getNextStartedActivity();
        ActivitySceneAddSceneSelectDevice select = Robolectric.buildActivity(ActivitySceneAddSceneSelectDevice.class, toSelect).setup().get();
        // Waits for the single bound device to be listed.
        await(() -> select.adapter.getItemCount() == 1);
        tapRow(select.mRecyclerView);
        Intent toAdd = shadowOf(select).getNextStartedActivity();
        ActivitySceneDeviceAddAction add = Robolectric.buildActivity(ActivitySceneDeviceAddAction.class, toAdd).setup().get();
        await(() -> add.adapter.getData().size() == 1);
        // The first action offered comes from the catalogue and is "Power".
        assertEquals("Power", add.adapter.getData().get(0).optString("name"));
        // Saving stays disabled until an action value has been chosen.
        assertFalse(add.mButtonSave.isEnabled());

        tapRow(add.mRecycler);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.numberPicker)).setValue(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.textSave).performClick();
        assertTrue(add.mButtonSave.isEnabled());
        click(add, R.id.buttonSave);
        // Results go back innermost first: the action screen answers the device choice, which then
        // answers the details screen.
        shadowOf(select).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        shadowOf(details).receiveResult(toSelect, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        click(details, R.id.buttonOk);
        await(details::isFinishing);
        JSONObject scene = call(session, "scene_mgr", "user_get_scene_info", new JSONObject().put("scene_id", sceneId))
                .getJSONArray("info").getJSONObject(0);
        // The scene's device must be the one bound in `signIn`, compared by serial.
        assertEquals(call(session, "db_agent2", "get_device_list", new JSONObject()).getJSONArray("devices").getJSONObject(0).getString("sn"),
                scene.getJSONArray("devices").getString(0));
        assertTrue(scene.getJSONArray("info").getJSONObject(0).getBoolean("k_close")); // "Off" in the shipped catalogue

        // reopened from the scene list, the action shows the label the server gives it
        JSONObject listed = call(session, "scene_mgr", "user_get_scene_info", new JSONObject().put("scene_id", sceneId))
                .getJSONArray("scene_info").getJSONObject(0);
        // Passes devices and actions as JSON strings, as the scene list does, so the screen must
        // rebuild the label from the server data.
        ActivitySceneDetails reopened = Robolectric.buildActivity(ActivitySceneDetails.class, new Intent().putExtra("sceneId", sceneId)
                .putExtra("devices", listed.getJSONArray("devices").toString()).putExtra("action", listed.getJSONArray("conf").toString())).setup().get();
        assertEquals("Off", reopened.sceneActions.get(0).actionText);
    }

    @Test
    public void sceneListRunsAndStopsAScene() throws Exception {
        call(session, "scene_mgr", "user_add_scene", new JSONObject().put("scene_name", "Party"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentChildList list = new FragmentChildList();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // Five rows: the four fixed scenes, then the one added above.
        await(() -> list.adapter.getItemCount() == 5);
        assertEquals("Party", list.adapter.getData().get(4).name); // after the four fixed scenes

        RecyclerView rows = list.getView().findViewById(R.id.recycler);
        // Runs the own scene from its row.
        row(rows, 4).findViewById(R.id.buttonExecution).performClick();
        await(() -> list.adapter.getData().get(4).current);
        // The server must also record that scene as running.
        assertTrue(call(session, "scene_mgr", "user_get_all_scene", new JSONObject())
                .getJSONArray("all_scene").getJSONObject(4).getBoolean("scene_now"));

        // Stopping it must clear the row's running flag.
        row(rows, 4).findViewById(R.id.buttonCancel).performClick();
        await(() -> !list.adapter.getData().get(4).current);
    }

    @Test
    public void firstOwnSceneIsRenamedTheFourFixedOnesOfferNothing() throws Exception {
        call(session, "scene_mgr", "user_add_scene", new JSONObject().put("scene_name", "Mine"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentChildList list = new FragmentChildList();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        await(() -> list.adapter.getItemCount() == 5);
        RecyclerView rows = list.getView().findViewById(R.id.recycler);

        // Kept so the test can tell whether a long press opened any new dialog.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // Row 3 is the last fixed scene; a long press there must show nothing.
        row(rows, 3).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() == before); // a fixed scene: no rename or delete

        // Row 4 is the own scene: its long press opens a menu whose rename entry opens the name
        // dialog.
        row(rows, 4).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.textchangeSceneName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.name)).setText("Reading");
        rename.findViewById(R.id.confirm).performClick();
        // The row updates once the server accepts the new name, and the server copy is checked as
        // well.
        await(() -> "Reading".equals(list.adapter.getData().get(4).name));
        assertEquals("Reading", call(session, "scene_mgr", "user_get_all_scene", new JSONObject())
                .getJSONArray("all_scene").getJSONObject(4).getString("scene_name"));
    }

    @Test
    public void automationSavesTheSceneAndDeviceConditionChosenOnTheirScreensAndItsRowShowsTheLabel() throws Exception {
        int sceneId = call(session, "scene_mgr", "user_add_scene", new JSONObject().put("scene_name", "Dawn")).getInt("scene_id");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentSceneCondition automations = new FragmentSceneCondition();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, automations).commitNow();
        // Choosing the add item from the options menu starts the automation detail screen.
        automations.onOptionsItemSelected(new RoboMenuItem(R.id.scene_select_add_op));
        SceneConditionDetailActivity detail = Robolectric.buildActivity(SceneConditionDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // The scene is picked on its own screen; position 4 is the account's own scene, after the
        // four fixed ones.
        click(detail, R.id.layoutScene);
        Intent toScene = shadowOf(detail).getNextStartedActivity();
        SceneConditionSelectSceneActivity scenes = Robolectric.buildActivity(SceneConditionSelectSceneActivity.class, toScene).setup().get();
        await(() -> scenes.mListView.getCount() == 5); // the account's four fixed scenes, then its own
        scenes.mListView.performItemClick(null, 4, 0);
        shadowOf(detail).receiveResult(toScene, Activity.RESULT_OK, shadowOf(scenes).getResultIntent());

        // The condition device is picked through device and action screens, the same chain as a
        // scene action.
        click(detail, R.id.layoutCondition);
        Intent toDevice = shadowOf(detail).getNextStartedActivity();
        SceneConditionSelectDeviceActivity devices = Robolectric.buildActivity(SceneConditionSelectDeviceActivity.class, toDevice).setup().get();
        await(() -> devices.adapter.getItemCount() == 1);
        tapRow(devices.mRecycler);
        Intent toAction = shadowOf(devices).getNextStartedActivity();
        SceneConditionSelectDeviceActionActivity action = Robolectric.buildActivity(SceneConditionSelectDeviceActionActivity.class, toAction).setup().get();
        await(() -> action.adapter.getData().size() == 1);
        tapRow(action.mRecycler);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.numberPicker)).setValue(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.textSave).performClick();
        click(action, R.id.buttonSave);
        shadowOf(devices).receiveResult(toAction, Activity.RESULT_OK, shadowOf(action).getResultIntent());
        shadowOf(detail).receiveResult(toDevice, Activity.RESULT_OK, shadowOf(devices).getResultIntent());

        // The time dialog is saved with its defaults so the automation has a time set before
        // saving.
        click(detail, R.id.textTime);
        ShadowDialog.getLatestDialog().findViewById(R.id.textSave).performClick();
        click(detail, R.id.buttonOk);
        await(detail::isFinishing);
        // The first saved automation holds the chosen scene, device serial and condition.
        JSONObject saved = call(session, "scene_mgr", "user_get_scene_cdt_info", new JSONObject()).getJSONArray("scene_cdt").getJSONObject(0);
        assertEquals(sceneId, saved.getInt("scene_id"));
        assertEquals(call(session, "db_agent2", "get_device_list", new JSONObject()).getJSONArray("devices").getJSONObject(0).getString("sn"),
                saved.getString("sn"));
        assertTrue(saved.getJSONObject("condition").getBoolean("k_close")); // "Off"

        // A fresh fragment in a new host loads the automation from the server, so the row's label
        // comes from saved data, not from the screens above.
        FragmentActivity shown = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentSceneCondition rows = new FragmentSceneCondition();
        shown.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rows).commitNow();
        await(() -> rows.adapter.getItemCount() == 1);
        assertEquals("Off", ((android.widget.TextView) row(rows.mRecycler, 0).findViewById(R.id.textCondition)).getText().toString());
    }
}
