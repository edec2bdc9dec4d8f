/*
 * Tests the phone login, registration and password-reset screens against a CloudServer started on
 * port 8443 before every test and stopped after it. Also holds static helpers that AccountJobsTest
 * reuses. await polls the main looper until a condition holds, and type and error set and read
 * EditText fields. click presses a view after reopening the debounce flag, sendPin requests an SMS
 * code, and login runs the phone screen and returns its result.
 */
package com.fenmedex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import b.v.i0;

import com.fenmedex.tiancheng.R;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF) // the cloud stand-in serves TLS from the JDK in this JVM
public class AccountScreensTest {

    /**
     * Replaced before each test, so every test sees a fresh server.
     */
    static CloudServer server;

    /** Started inside the test environment, so that the server and the app share one TLS provider. */
    @Before
    public void startCloud() throws Exception {
        CloudServer.useTrustStore();
        server = new CloudServer().start(8443, 0);
    }

    @After
    public void stopCloud() {
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds of idling plus 25 ms of sleep, about 15 s, before the assertion.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Fails with the latest toast as its message, so the app's error is shown if the condition
        // never held.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), done.getAsBoolean());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /** Asks the cloud for an SMS code as the code screens do, and waits for it. */
    static void sendPin(String phone, boolean signUp) throws InterruptedException {
        AtomicBoolean sent = new AtomicBoolean();
        // The reply may arrive off the main thread, so an AtomicBoolean carries the flag to await;
        // errors are only printed, which leaves await to fail.
        i0.a(phone, signUp).subscribe(reply -> sent.set(true), Throwable::printStackTrace);
        await(sent::get);
    }

    /** Logs in on the phone screen; the reply handed back to the caller, or null on failure. */
    static JSONObject login(String phone, String password) throws Exception {
        // Clears any earlier toast so the wait below ends only on this screen's own outcome.
        ShadowToast.reset();
        ActivityAppLoginPhone screen = Robolectric.buildActivity(ActivityAppLoginPhone.class).setup().get();
        type(screen, R.id.phone, phone);
        type(screen, R.id.password, password);
        click(screen, R.id.phoneSignInButton);
        // Success finishes the screen, while failure leaves it open with a toast.
        await(() -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        if (!screen.isFinishing()) {
            return null;
        }
        Intent result = shadowOf(screen).getResultIntent();
        // The reply comes back as a JSON string in result_string.
        return new JSONObject(result.getStringExtra("result_string"));
    }

    /** The click listeners ignore a second click until the main looper has run. */
    static void click(android.app.Activity activity, int id) {
        // Idles first so earlier posted work runs before the click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        try { // a re-enable posted in an earlier test's looper never runs
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The flag is static, so setting it through a null receiver reopens clicks for every
            // listener.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        activity.findViewById(id).performClick();
    }

    @Test
    public void phoneLoginChecksTheFieldsFirst() {
        ActivityAppLoginPhone screen = Robolectric.buildActivity(ActivityAppLoginPhone.class).setup().get();
        click(screen, R.id.phoneSignInButton);
        assertEquals(screen.getString(R.string.msg_error_cannot_be_empty), String.valueOf(error(screen, R.id.phone)));

        // Seven digits is rejected as an invalid phone number; the eleven digits below pass.
        type(screen, R.id.phone, "1380000");
        click(screen, R.id.phoneSignInButton);
        assertEquals(screen.getString(R.string.msg_error_invalid_phone_number), String.valueOf(error(screen, R.id.phone)));

        type(screen, R.id.phone, "13800000000");
        type(screen, R.id.password, "1234");
        click(screen, R.id.phoneSignInButton);
        // With a valid phone the error moves to the four-character password.
        assertNull(error(screen, R.id.phone));
        assertEquals(screen.getString(R.string.text_user_account_input_password_tip), String.valueOf(error(screen, R.id.password)));
    }

    @Test
    public void registerThenLoginThenResetThroughTheCloud() throws Exception {
        String phone = "13900000001";
        Robolectric.buildActivity(ActivityAppSmsPhoneCode.class).setup();
        sendPin(phone, true);
        // The register screen receives the phone and the pin the server recorded through these
        // extras.
        Intent intent = new Intent().putExtra("user_name", phone).putExtra("sms_code", server.pin(phone));

        ActivityAppRegister register = Robolectric.buildActivity(ActivityAppRegister.class, intent).setup().get();
        type(register, R.id.password, "secret1");
        type(register, R.id.password2, "secret2");
        click(register, R.id.buttonDone);
        // Mismatched passwords stop at the confirmation field.
        assertEquals(register.getString(R.string.msg_error_password_confirm), String.valueOf(error(register, R.id.password2)));
        type(register, R.id.password2, "secret1");
        click(register, R.id.buttonDone);
        // The screen finishing marks a successful registration.
        await(register::isFinishing);

        JSONObject user = login(phone, "secret1");
        assertEquals(phone, user.getString("phone"));
        assertTrue(user.getString("session").length() > 0);

        sendPin(phone, false);
        intent = new Intent().putExtra("user_name", phone).putExtra("sms_code", server.pin(phone));
        ActivityAppResetPasswd reset = Robolectric.buildActivity(ActivityAppResetPasswd.class, intent).setup().get();
        type(reset, R.id.password, "secret9");
        type(reset, R.id.password2, "secret9");
        click(reset, R.id.buttonDone);
        await(reset::isFinishing);

        // After the reset the old password fails, so login returns null.
        assertNull(login(phone, "secret1"));
        assertEquals(phone, login(phone, "secret9").getString("phone"));
    }
}
