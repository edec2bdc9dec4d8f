/*
 * Robolectric tests for the IR TV and set-top-box channel screens, the operator picker and the AC
 * custom rename dialog, run against the cloud object that CloudScreenTest provides and talks to
 * through ubus calls. A class-level setup registers one device. signIn must run before a screen is
 * built: it logs a guest in, binds that device and writes the session into AuthStore prefs, where
 * the screens find it. intent() supplies the extras the channel screens read. channels() reads the
 * stored TV channel map back from the cloud, so assertions check what was saved rather than only
 * what the UI shows.
 */
package com.fenmedex.app.device.airConditionerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.user.AuthStore;

import com.fenmedex.app.CloudScreenTest;
import com.fenmedex.tiancheng.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** TV / set-top box channels: the list shows the stand-in's channels, the config screen adds one, its input checks. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class IrChannelScreensTest extends CloudScreenTest {

    /**
     * Every helper here targets this one serial, so all tests in the class share one device and
     * its stored channel list.
     */
    static final String SN = "100000001201";
    @BeforeClass
    public static void addDevice() throws Exception {
        // Registered once per class; the bind password "654321" must match the one signIn sends in
        // device_bind and the one intent() puts in TimerData.
        cloud.addDevice(SN, 12, 1, "654321");
    }

    /**
     * Order matters: guest_login yields the session and user_id, device_bind attaches SN to that
     * session's account, then both ids go into prefs. The session is returned so a test can query
     * the cloud directly with the same identity the screen uses.
     */
    static String signIn(String uuid) throws Exception {
        JSONObject login = ubus("", "db_agent2", "guest_login", new JSONObject().put("uuid", uuid));
        String session = login.getString("session");
        ubus(session, "db_agent2", "device_bind", new JSONObject().put("sn", SN).put("passwd", "654321"));
        // commit() writes synchronously, so the prefs are in place before the activity built on
        // the next line reads them.
        AuthStore.instance.prefs.edit()
                .putString("SessionId", session).putString("UserId", login.getString("user_id")).commit();
        return session;
    }

    /**
     * ir_type "TV" matches the query in channels(), so whatever a screen stores under this intent
     * can be read back there.
     */
    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("device", new TimerData(SN, "ir", DeviceType.fromValue(12), 0, "654321", true))
                .putExtra("brand", "B").putExtra("model", "M").putExtra("ir_type", "TV");
    }

    /**
     * Returns the "channels" object of ir_device_channel_get, mapping each channel name to its
     * number (for example "Film Four" to 9). Any failure gives an empty object, so a call inside
     * await keeps polling instead of throwing.
     */
    static JSONObject channels(String session) {
        try {
            return ubus(session, "ir_mgr", "ir_device_channel_get",
                    new JSONObject().put("sn", SN).put("ir_type", "TV")).getJSONObject("channels");
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Channels are added out of order (News 5, then Sports 2); the list must show Sports first and
     * give the second row the number 5, so the adapter sorts by number ascending. Each row pairs a
     * name (first) with a number (second).
     */
    @Test
    public void listShowsStoredChannelsSortedByNumber() throws Exception {
        String session = signIn("uuid-ir");
        ubus(session, "ir_mgr", "ir_device_channel_add", new JSONObject().put("sn", SN).put("ir_type", "TV")
                .put("channel", "News").put("channel_num", 5));
        ubus(session, "ir_mgr", "ir_device_channel_add", new JSONObject().put("sn", SN).put("ir_type", "TV")
                .put("channel", "Sports").put("channel_num", 2));
        ActivityDeviceAirConditionerSocketTVOrStbChannelList screen = Robolectric.buildActivity(
                ActivityDeviceAirConditionerSocketTVOrStbChannelList.class,
                intent(ActivityDeviceAirConditionerSocketTVOrStbChannelList.class)).setup().get();

        // The list loads asynchronously; indexing before both rows arrive would throw.
        await(() -> screen.channelAdapter.getData().size() == 2);

        assertEquals("Sports", screen.channelAdapter.getData().get(0).first);
        assertEquals(Integer.valueOf(5), screen.channelAdapter.getData().get(1).second);
        assertNotNull(((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter());
    }

    @Test
    public void tappingAChannelSwitchesToItAndKeepsTheStoredList() throws Exception {
        String session = signIn("uuid-ir");
        ubus(session, "ir_mgr", "ir_device_channel_add", new JSONObject().put("sn", SN).put("ir_type", "TV")
                .put("channel", "Film Four").put("channel_num", 9));
        ActivityDeviceAirConditionerSocketTVOrStbChannelList screen = Robolectric.buildActivity(
                ActivityDeviceAirConditionerSocketTVOrStbChannelList.class,
                intent(ActivityDeviceAirConditionerSocketTVOrStbChannelList.class)).setup().get();
        await(() -> screen.channelAdapter.getData().stream().anyMatch(c -> c.first.equals("Film Four")));
        RecyclerView rows = screen.findViewById(R.id.recycler);
        // RecyclerView creates view holders only after measure and layout; without them
        // findViewHolderForAdapterPosition returns null and the click fails.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        // The row is found by name rather than assumed, since the list is sorted by number and the
        // shared device may hold other channels.
        int at = 0;
        while (!screen.channelAdapter.getData().get(at).first.equals("Film Four")) {
            at++;
        }
        rows.findViewHolderForAdapterPosition(at).itemView.performClick();
        // Polls the device's "get" state until ir_channel names the tapped channel; a failed call
        // counts as false so the wait continues.
        await(() -> {
            try {
                return "Film Four".equals(ubus(session, SN, "get", new JSONObject()).optString("ir_channel"));
            } catch (Exception e) {
                return false;
            }
        });
        // The default -1 makes a missing entry fail distinctly from a wrong number; switching
        // channel must not alter the stored list.
        assertEquals(9, channels(session).optInt("Film Four", -1));
    }

    /**
     * Walks the set-top-box path on a fresh device: STB menu, info dialog, channel set, channel
     * list, operator menu, area dialog, operator row, Next. Back on the list, the operator's three
     * channels appear; tapping one switches the device to it, and the TV channel list stays empty.
     */
    @Test
    public void setTopBoxListsItsOperatorsChannelsAndATapSwitchesToOne() throws Exception {
        String session = ownDevice("100000001202", DeviceType.AirConditionerSocketKD7P2); // a new device: no TV list either
        TimerData device = new TimerData("100000001202", "ir", DeviceType.AirConditionerSocketKD7P2, 0, "123456", true);
        ActivityDeviceAirConditionerSocketStb stb = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketStb.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceAirConditionerSocketStb.class).putExtra("device", device)).setup().get();
        shadowOf(stb).clickMenuItem(R.id.select_info_op);
        ShadowDialog.getLatestDialog().findViewById(R.id.textChannelSet).performClick();
        // The list is built from the intent the STB screen started, and its controller is kept so
        // the test can pause and resume it later.
        ActivityController<ActivityDeviceAirConditionerSocketTVOrStbChannelList> list = Robolectric.buildActivity(
                ActivityDeviceAirConditionerSocketTVOrStbChannelList.class, shadowOf(stb).getNextStartedActivity()).setup();
        shadowOf(list.get()).clickMenuItem(R.id.menu_operator);
        ActivityDeviceAirConditionerSocketChoseOperator operator = Robolectric.buildActivity(
                ActivityDeviceAirConditionerSocketChoseOperator.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        operator.findViewById(R.id.layoutArea).performClick();
        // The area dialog's OK button only exists once the dialog has been shown, so the test
        // waits for it before clicking.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick(); // the first area: Northshire, Rivertown
        TvStbRemoteLearningTest.tap(operator.findViewById(R.id.recycler), 0); // Rivertown Cable
        operator.findViewById(R.id.buttonNext).performClick();
        // Next finishes the operator screen once the choice is handled; the list is resumed only
        // after that.
        await(operator::isFinishing);

        // Pause then resume stands for returning from the operator screen; the assertion relies on
        // the list reloading on resume.
        list.pause().resume();
        await(() -> list.get().channelAdapter.getData().size() == 3);
        assertEquals("Music Box", list.get().channelAdapter.getData().get(1).first);
        TvStbRemoteLearningTest.tap(list.get().findViewById(R.id.recycler), 1);
        await(() -> "Music Box".equals(TvStbRemoteLearningTest.status(session, "100000001202").optString("ir_channel")));
        // Queries the TV list of this device: zero entries shows that the operator's set-top-box
        // channels are kept apart from the TV list.
        assertEquals(0, ubus(session, "ir_mgr", "ir_device_channel_get", new JSONObject().put("sn", "100000001202")
                .put("ir_type", "TV")).getJSONObject("channels").length()); // the TV's list stays apart
    }

    /**
     * Checks input in order: no number sets an error on the number field; a number without a name
     * gives a toast and stores nothing; a number with a name is stored as name to number, after
     * which the screen finishes.
     */
    @Test
    public void configAddsChannelAfterInputChecks() throws Exception {
        String session = signIn("uuid-ir");
        ActivityDeviceAirConditionerSocketTVOrStbConfigChannel screen = Robolectric.buildActivity(
                ActivityDeviceAirConditionerSocketTVOrStbConfigChannel.class,
                intent(ActivityDeviceAirConditionerSocketTVOrStbConfigChannel.class)).setup().get();
        EditText num = screen.findViewById(R.id.editNum);
        Button ok = screen.findViewById(R.id.buttonOk);

        ok.performClick();
        // Idling the main looper runs posted UI work, such as the toast or the field error, before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(num.getError());

        num.setText("07");
        // The field rewrites "07" as "7" while it is typed, so 7 is the value later stored.
        assertEquals("7", num.getText().toString());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.text_chose_tv_station_name), ShadowToast.getTextOfLatestToast());
        // A refused input must not reach the cloud.
        assertFalse(channels(session).has("CCTV"));

        // channelName is the value the screen sends; the label is set as well so the view matches
        // it.
        screen.channelName = "CCTV";
        ((TextView) screen.findViewById(R.id.textName)).setText("CCTV");
        ok.performClick();
        await(() -> channels(session).has("CCTV"));

        // The latest toast is used as the failure message, so a refused save shows why.
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 7, channels(session).optInt("CCTV"));
        await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    /**
     * Next with no area chosen must show the toast and leave the screen open.
     */
    @Test
    public void operatorNeedsAreaBeforeNext() throws Exception {
        signIn("uuid-ir");
        ActivityDeviceAirConditionerSocketChoseOperator screen = Robolectric.buildActivity(
                ActivityDeviceAirConditionerSocketChoseOperator.class,
                intent(ActivityDeviceAirConditionerSocketChoseOperator.class)).setup().get();

        screen.findViewById(R.id.buttonNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.text_location_not_selected), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /**
     * Needs no device or sign-in. A blank name ("  ") sets an error and keeps the dialog open. A
     * 17-letter name is cut to 15 characters, and that name is accepted, closing the dialog.
     */
    @Test
    public void acCustomRenameRefusesBlankName() {
        ActivityDeviceAirConditionerSocketACCustom screen = Robolectric.buildActivity(
                ActivityDeviceAirConditionerSocketACCustom.class).setup().get();
        screen.showRenameDialog();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.name);

        name.setText("  ");
        dialog.findViewById(R.id.confirm).performClick();
        assertNotNull(name.getError());
        assertTrue(dialog.isShowing());

        name.setText("abcdefghijklmnopq");
        // 17 letters in, 15 kept: the field holds at most 15 characters.
        assertEquals("abcdefghijklmno", name.getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
    }
}
