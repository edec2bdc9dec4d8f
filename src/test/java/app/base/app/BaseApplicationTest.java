/*
 * Runs the real application class under Robolectric to check its lifecycle hooks. Going to the
 * foreground starts LocalDiscoverService, and going to the background stops it. An
 * AuthFailureEvent posted on the EventBus clears the stored session and starts LoginActivity as a
 * new, cleared task. A second failure one second after the first starts nothing. tearDown calls
 * onTerminate after each test.
 */
package app.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.fenmedex.app.activity.LoginActivity;
import com.fenmedex.app.application.App;
import com.fenmedex.app.service.LocalDiscoverService;

import e.k.a.event.AuthFailureEvent;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    /**
     * This is the application Robolectric created for the test, cast to App so its hooks can be
     * called directly.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        app.onTerminate();
    }

    @Test
    public void foregroundStartsAndBackgroundStopsDiscovery() {
        // The hooks are called with a null argument; only the service each one starts or stops is
        // checked.
        app.onForeground(null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocalDiscoverService.class.getName(), started.getComponent().getClassName());

        app.onBackground(null);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(LocalDiscoverService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void authFailureLogsOutAndOpensLogin() {
        // Stores a logged-in session in "UserAuthData" so the failure has something to clear;
        // commit writes it synchronously before the event.
        app.getSharedPreferences("UserAuthData", Context.MODE_PRIVATE).edit()
                .putInt("UserType", 0).putString("SessionId", "s1").commit();
        // Advances the main looper's clock by two seconds before posting, as the debounce test
        // also does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        EventBus.getDefault().post(new AuthFailureEvent("session lost"));

        // The session id must read back empty once the event has been handled.
        assertEquals("", app.getSharedPreferences("UserAuthData", Context.MODE_PRIVATE).getString("SessionId", ""));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Both flags must be set: NEW_TASK lets the login screen start from the application
        // context, and CLEAR_TASK removes the screens behind it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void secondAuthFailureWithinDebounceIsIgnored() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        EventBus.getDefault().post(new AuthFailureEvent());
        // Takes the first failure's login intent off the queue, so the null check below sees only
        // what the second event starts.
        shadowOf(app).getNextStartedActivity();

        // The second event comes 1000 ms after the first, inside the debounce window, so it must
        // start no activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        EventBus.getDefault().post(new AuthFailureEvent());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
