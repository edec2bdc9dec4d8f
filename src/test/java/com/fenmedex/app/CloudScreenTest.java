package com.fenmedex.app;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.os.Looper;

import app.alarm.DeviceType;
import app.user.AuthStore;

import com.fenmedex.app.service.LocalDiscoverService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stub.cloud.CloudServer;

/** The fixture of the device-screen tests: the cloud stand-in on 8443 and the discovery service's binder. */
public abstract class CloudScreenTest {

    protected static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        CloudServer.useTrustStore();
        cloud = new CloudServer().start(8443, 0);
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    /** Android hands the service's binder to a screen's connection; Robolectric does once told which. */
    @Before
    public void bindDiscovery() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), LocalDiscoverService.class),
                new LocalDiscoverService().new LocalBinder());
    }

    protected static JSONObject ubus(String session, String object, String method, JSONObject args) throws Exception {
        JSONObject req = new JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", "call")
                .put("params", new JSONArray().put(session == null ? JSONObject.NULL : session).put(object).put(method).put(args));
        return new JSONObject(cloud.ubus(req.toString())).getJSONArray("result").getJSONObject(1);
    }

    /** The device's state as the cloud answers a get in the session (empty when it can't). */
    protected static JSONObject state(String session, String sn) {
        try {
            return ubus(session, sn, "get", new JSONObject());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The device's state in the app's signed-in session. */
    protected static JSONObject state(String sn) {
        return state(AuthStore.instance.prefs.getString("SessionId", null), sn);
    }

    /** Idles the main looper until done holds (5 s at most); fails with the last toast otherwise. */
    protected static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), done.getAsBoolean());
    }

    /** A guest signed in on the app who owns a bound device of the type (password 123456); returns the session. */
    protected static String ownDevice(String sn, DeviceType type) throws Exception {
        cloud.addDevice(sn, type.value, 0, "123456");
        return bind(sn);
    }

    /** A new group of the type named name in the session, holding the devices sns; returns its id. */
    protected static int group(String session, String name, DeviceType type, String... sns) throws Exception {
        int id = ubus(session, "group_conf", "group_add", new JSONObject().put("group_name", name).put("g_type", type.value)).getInt("group_id");
        ubus(session, "group_conf", "group_add_device", new JSONObject().put("group_id", id).put("devices", new JSONArray(sns)));
        return id;
    }

    /** A guest signed in on the app who binds the stand-in's device sn (password 123456); returns the session. */
    protected static String bind(String sn) throws Exception {
        JSONObject login = ubus(null, "db_agent2", "guest_login", new JSONObject().put("uuid", "uuid-" + sn));
        String session = login.getString("session");
        AuthStore.instance.prefs.edit().putString("SessionId", session).putString("UserId", login.getString("user_id")).commit();
        ubus(session, "db_agent2", "device_bind", new JSONObject().put("sn", sn).put("passwd", "123456"));
        return session;
    }
}
