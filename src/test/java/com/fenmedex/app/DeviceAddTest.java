/*
 * Drives the device-add screen under Robolectric against a local CloudServer that is started
 * before each test and stopped after it. open() marks the add guide as shown and builds the
 * activity. bind() fills the serial-number and password fields and taps Add through click(), which
 * first drains the main looper and re-arms ButterKnife's debounce flag so that repeated taps
 * within one test register. One test reads back the validation errors; the other seeds a device
 * and a guest session on the server, binds it, and expects the screen to finish with the device in
 * its result intent.
 */
package com.fenmedex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.preference.PreferenceManager;

import app.alarm.TimerData;
import app.user.AuthStore;

import com.fenmedex.tiancheng.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF) // the cloud stand-in serves TLS from the JDK in this JVM
public class DeviceAddTest {

    static CloudServer server;

    /** Started inside the test environment, so that the server and the app share one TLS provider. */
    @Before
    public void startCloud() throws Exception {
        CloudServer.useTrustStore();
        server = new CloudServer().start(8443, 0);
    }

    @After
    public void stopCloud() {
        // Stopping after each test frees the server before the next @Before starts a new one with
        // the same arguments.
        server.stop();
    }

    static ActivityAppDeviceAdd open() {
        // Written with commit(), which is synchronous, before the activity is built, so the screen
        // sees the flag during setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("guide_view_device_add_show", true).commit();
        // setup() takes the activity through create, start and resume to visible, so its views and
        // click bindings exist on return.
        return Robolectric.buildActivity(ActivityAppDeviceAdd.class).setup().get();
    }

    static void bind(ActivityAppDeviceAdd screen, String sn, String password) {
        // Validation failures land on the fields through setError, which the tests then read back.
        screen.mEditDeviceSn.setText(sn);
        screen.mExistDevicePasswd.setText(password);
        click(screen, R.id.buttonAdd);
    }

    /** The click listeners ignore a second click until the main looper has run. */
    static void click(android.app.Activity activity, int id) {
        // Idling first runs anything an earlier click posted to the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        try { // a re-enable posted in an earlier test's looper never runs
            // The field is static, since setBoolean works with a null receiver, so one flag covers
            // every ButterKnife click listener; forcing it true lets this click through even if it
            // was left false.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of letting the click be silently dropped.
            throw new AssertionError(e);
        }
        activity.findViewById(id).performClick();
    }

    @Test
    public void bindBySnChecksTheFields() {
        ActivityAppDeviceAdd screen = open();
        // An empty serial fails first, with the cannot-be-empty message on the SN field.
        bind(screen, "", "123456");
        assertEquals(screen.getString(R.string.msg_error_cannot_be_empty), String.valueOf(screen.mEditDeviceSn.getError()));

        // Five digits get the 12-digit message; the password is long enough in both calls, so only
        // the SN field is checked.
        bind(screen, "12345", "123456");
        assertEquals(screen.getString(R.string.text_enter_12_number), String.valueOf(screen.mEditDeviceSn.getError()));

        // Clearing the SN error makes the next assertion depend on the password field alone;
        // 100000000009 has the required 12 digits, and "12" has only two characters.
        screen.mEditDeviceSn.setError(null);
        bind(screen, "100000000009", "12");
        assertEquals(screen.getString(R.string.msg_error_password_too_short), String.valueOf(screen.mExistDevicePasswd.getError()));
    }

    @Test
    public void bindBySnThroughTheCloud() throws Exception {
        // The device is registered with password 654321, the same one typed below, so the bind can
        // succeed.
        server.addDevice("100000000042", 1, 1, "654321");
        // A JSON-RPC guest_login call goes straight to the server's ubus handler; element 1 of the
        // result array holds the session and user id.
        JSONObject login = new JSONObject(server.ubus(new JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", "call")
                .put("params", new JSONArray().put(JSONObject.NULL).put("db_agent2").put("guest_login")
                        .put(new JSONObject().put("uuid", "device-add-test"))).toString()))
                .getJSONArray("result").getJSONObject(1);
        // Stored in AuthStore's preferences so that the screen's bind request is made as this
        // guest.
        AuthStore.instance.prefs.edit().putString("SessionId", login.getString("session"))
                .putString("UserId", login.getString("user_id")).commit();

        ActivityAppDeviceAdd screen = open();
        bind(screen, "100000000042", "654321");
        // The bind completes asynchronously, so the test polls until the screen finishes.
        AccountScreensTest.await(screen::isFinishing);
        Intent result = shadowOf(screen).getResultIntent();
        // The bound device comes back as a TimerData parcelable whose title is its serial number.
        TimerData device = result.getParcelableExtra("device");
        assertEquals("100000000042", device.title);
    }
}
