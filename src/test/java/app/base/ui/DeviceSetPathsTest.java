/*
 * Checks both routes a device setting can take from a device screen: the cloud JSON-RPC route,
 * where the request carries the device password, and the LAN route, which opens once a
 * LocalDiscoverService instance holds the device's serial number and a status broadcast has given
 * its address. One device, SN with password 654321, is registered in the cloud before any test
 * runs. The cloud tests sign in a guest bound to that device and read its state back through ubus.
 * The LAN tests bind the screen to a hand-filled discovery service.
 */
package app.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.user.AuthStore;

import com.fenmedex.app.ActivityAppAntifreezeConfig;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.app.CloudScreenTest;
import com.fenmedex.tiancheng.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import stub.device.DeviceStandIn;

/** A device setting goes to the cloud with the device password, or over the LAN once the device is seen there. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the cloud stand-in serves TLS from the JDK in this JVM
public class DeviceSetPathsTest extends CloudScreenTest {

    /**
     * Serial number shared by every test here; addDevice registers it once, so each test works on
     * the same device record.
     */
    static final String SN = "100000000301";
    @BeforeClass
    public static void addDevice() throws Exception {
        // Runs once for the class, before any sign-in, so that device_bind in signIn has a device
        // with password 654321 to bind to.
        cloud.addDevice(SN, 3, 1, "654321");
    }

    /** Signs in as a guest owning the device and stores the session where the app reads it. */
    static String signIn(String uuid) throws Exception {
        // Logs in with an empty session string because there is no session yet; each test passes
        // its own uuid so that each gets a separate guest login.
        JSONObject login = ubus("", "db_agent2", "guest_login", new JSONObject().put("uuid", uuid));
        String session = login.getString("session");
        // The bind always uses the correct password, even in the wrong-password test; between the
        // two cloud tests only the password the screen carries differs.
        ubus(session, "db_agent2", "device_bind", new JSONObject().put("sn", SN).put("passwd", "654321"));
        // commit rather than apply, so both values are written before the activity is built and
        // reads them.
        AuthStore.instance.prefs.edit()
                .putString("SessionId", session).putString("UserId", login.getString("user_id")).commit();
        return session;
    }

    /**
     * Builds the launch intent every screen test uses: the TimerData extra names the device by SN
     * and type 3 and holds the given password for the screen.
     */
    static Intent deviceIntent(Class<?> screen, String password) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("device", new TimerData(SN, "lamp", DeviceType.fromValue(3), 0, password, true));
    }

    /**
     * Reads is_antif_on through the cloud with the correct password, so the reading does not
     * depend on the password the screen used.
     */
    static boolean antifreezeOn(String session) {
        try {
            return ubus(session, SN, "get", new JSONObject().put("p_w", "654321")).optBoolean("is_antif_on");
        } catch (Exception e) {
            // Any failure of the query counts as off: await keeps polling instead of aborting, and
            // in the wrong-password test an error reads the same as an unchanged state.
            return false;
        }
    }

    @Test
    public void screenSetReachesCloudWithDevicePassword() throws Exception {
        String session = signIn("uuid-devbase-1");
        ActivityAppAntifreezeConfig screen = Robolectric.buildActivity(ActivityAppAntifreezeConfig.class,
                deviceIntent(ActivityAppAntifreezeConfig.class, "654321")).setup().get();

        // Runs the tasks posted during setup, so the screen has finished loading before the
        // checkbox is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) screen.findViewById(R.id.checkBox)).performClick();
        // The set request goes out asynchronously, so the test polls the cloud until the flag
        // turns on.
        await(() -> antifreezeOn(session));

        // The assertion message is the latest toast text, so a failure shows what the screen
        // reported to the user.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), antifreezeOn(session));
    }

    @Test
    public void wrongDevicePasswordLeavesCloudStateAlone() throws Exception {
        String session = signIn("uuid-devbase-2");
        ActivityAppAntifreezeConfig screen = Robolectric.buildActivity(ActivityAppAntifreezeConfig.class,
                deviceIntent(ActivityAppAntifreezeConfig.class, "000000")).setup().get();

        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) screen.findViewById(R.id.checkBox)).performClick();
        // There is no change to wait for here, so the test gives the request a fixed 1.5 s and
        // then drains the main looper before checking that the flag is still off.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(antifreezeOn(session));
    }

    /** The smallest device screen: the base class does the work. */
    public static class Screen extends BaseDeviceActivity {
        @Override
        public boolean shouldCheckUpgrade() {
            return false;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // An empty FrameLayout gives the activity a content view without any layout resource,
            // leaving only the base class's behaviour under test.
            setContentView(new FrameLayout(this));
        }
    }

    @Test
    public void lanSetReachesTheDeviceOnceDiscovered() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Starts a DeviceStandIn for the same SN, type and password on loopback at its PORT; the
        // finally block stops it, so the port is released even when an assertion fails.
        DeviceStandIn device = new DeviceStandIn(SN, 3, 1, "654321").start("127.0.0.1", DeviceStandIn.PORT);
        try {
            // the discovery service has seen the sn (its UDP listener is not started: the stand-in holds the port)
            LocalDiscoverService service = new LocalDiscoverService();
            // Puts the device straight into the service's devices map, as discovery would, using
            // an inner-class instance tied to this service.
            service.devices.put(SN, service.new DiscoveredDevice(SN, 3, 1));
            // Makes bindService for LocalDiscoverService hand back this instance's binder, so the
            // screen sees the hand-filled map.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(app, LocalDiscoverService.class), service.new LocalBinder());

            ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class, deviceIntent(Screen.class, "654321")).setup();
            Screen screen = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            // After setup and an idle looper, the screen has bound the service and found its SN
            // there, so it is in local mode.
            assertTrue(screen.localMode);

            // the device's status frame, as LocalDiscoverService relays it, gives its address
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("OnItemStatusUpdated")
                    .putExtra("sn", SN).putExtra("UDPSrc", "127.0.0.1").putExtra("data", device.status(0).toString()));
            shadowOf(Looper.getMainLooper()).idle();
            // The UDPSrc extra of the status broadcast becomes the address the screen sends to.
            assertEquals("127.0.0.1", screen.broadcastAddress);

            // k_close=1 is queued on the screen and travels to the running DeviceStandIn, so the
            // test polls the device's state.
            screen.queueSetting(new JSONObject().put("k_close", 1));
            await(() -> device.state.has("k_close"));

            assertEquals(1, device.state.optInt("k_close"));
            // received holds each request the device got as a JSON array; the first one is the
            // request this setting produced.
            JSONArray request = device.received.get(0);
            // Index 2 holds the method and index 3 the parameters, which must carry the device
            // password as p_w and sequence number 1 for the first queued setting.
            assertEquals("set", request.getString(2));
            assertEquals("654321", request.getJSONObject(3).getString("p_w"));
            assertEquals(1, request.getJSONObject(3).getInt("seq"));
            // Tears the activity down through pause, stop and destroy before finally stops the
            // device.
            controller.pause().stop().destroy();
        } finally {
            device.stop();
        }
    }

    @Test
    public void lanPasswordErrorOpensPasswordDialog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // No device is started and nothing is put into the service map; only the binding is
        // provided.
        LocalDiscoverService service = new LocalDiscoverService();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocalDiscoverService.class), service.new LocalBinder());
        // The screen carries the wrong password 000000.
        Screen screen = Robolectric.buildActivity(Screen.class, deviceIntent(Screen.class, "000000")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // This DeviceStandIn is never started; it only builds a status frame carrying the
        // CODE_PASSWORD result.
        JSONObject refused = new DeviceStandIn(SN, 3, 1, "654321").status(DeviceStandIn.CODE_PASSWORD);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("OnItemStatusUpdated")
                .putExtra("sn", SN).putExtra("UDPSrc", "127.0.0.1").putExtra("data", refused.toString()));
        shadowOf(Looper.getMainLooper()).idle();

        // The refusal in the status frame makes the screen show a fragment tagged password_error,
        // and the address from the same broadcast is still recorded.
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("password_error") != null);
        assertEquals("127.0.0.1", screen.broadcastAddress);
    }
}
