/*
 * Tests JsonRpcClient. The responseHandler transformer is fed fixed replies to check how result
 * and error objects become values or typed exceptions. Two tests make real calls to port 8443 on
 * this machine: one against CloudServer with an unknown session, one against a socket that never
 * answers. Replies come on the main looper, so await drains it while waiting.
 */
package app.jsonrpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.user.AuthStore;

import com.fenmedex.app.activity.LoginActivity;
import com.fenmedex.app.utils.JSONRpc.exception.SessionNotFoundException;
import com.fenmedex.app.utils.http.exception.HttpTimeoutException;

import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.MethodNotFoundException;
import com.fenmedex.app.utils.JSONRpc.exception.UnknownException;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF) // the cloud stand-in serves TLS from the JDK in this JVM
public class JsonRpcClientTest {

    private final JsonRpcClient client = new JsonRpcClient(1000);

    private Throwable failure(String reply) throws Exception {
        // Applies the transformer to a fixed reply; the failure is immediate, so the observer has
        // already ended with an error.
        TestObserver<JSONObject> observer = Single.just(new JSONObject(reply)).compose(client.responseHandler).test();
        observer.assertNotComplete();
        return observer.errors().get(0);
    }

    @Test
    public void successReturnsSecondResultObject() throws Exception {
        // A success reply has result as an array whose second element is an object with code 0;
        // that object is what the call yields.
        JSONObject result = Single.just(new JSONObject("{\"result\":[0,{\"code\":0,\"x\":1}]}"))
                .compose(client.responseHandler).blockingGet();
        assertEquals(1, result.getInt("x"));
    }

    @Test
    public void errorObjectMapsItsCode() throws Exception {
        // Code -32601 in an error object gives MethodNotFoundException; an error object without a
        // code gives UnknownException.
        assertTrue(failure("{\"error\":{\"code\":-32601}}") instanceof MethodNotFoundException);
        assertTrue(failure("{\"error\":{}}") instanceof UnknownException);
    }

    @Test
    public void nonZeroResultCodeMapsItsCode() throws Exception {
        // Code 202 in the result object gives DeviceInvalidPasswordException; a result object with
        // no code gives UnknownException with errorCode -1.
        assertTrue(failure("{\"result\":[0,{\"code\":202}]}") instanceof DeviceInvalidPasswordException);
        assertEquals(-1, ((UnknownException) failure("{\"result\":[0,{}]}")).errorCode);
    }

    @Test
    public void missingResultIsInternalError() throws Exception {
        // An empty reply and a result array with only one element both give
        // InternalErrorException.
        assertTrue(failure("{}") instanceof InternalErrorException);
        assertTrue(failure("{\"result\":[0]}") instanceof InternalErrorException);
    }

    /** Replies come on the main looper: run it until the call ends (at most 5 s). */
    static TestObserver<JSONObject> await(TestObserver<JSONObject> call) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 s; each round drains the main looper first so that a
        // reply posted there is delivered.
        for (int i = 0; i < 200 && call.valueCount() + call.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            call.await(25, TimeUnit.MILLISECONDS);
        }
        // One last drain runs anything the terminal event posted.
        shadowOf(Looper.getMainLooper()).idle();
        return call;
    }

    @Test
    public void unknownSessionSignsOutToTheLoginScreen() throws Exception {
        // Starts CloudServer on 8443, the port these calls connect to, as the socket in the
        // timeout test also shows.
        CloudServer cloud = new CloudServer().start(8443, 0);
        try {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)); // a phone is up longer than the 1.5 s guard
            // The session id is one the server does not know, so the call has to end with
            // SessionNotFoundException.
            AuthStore.instance.prefs.edit().putString("SessionId", "no-such-session").putString("UserId", "1").commit();
            TestObserver<JSONObject> call = JsonRpcClient.instance.call("db_agent2", "get_device_list", new JSONObject()).test();
            await(call).assertError(SessionNotFoundException.class);
            Application app = RuntimeEnvironment.getApplication();
            // Besides failing, the call starts LoginActivity and clears the stored session.
            assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertEquals("", AuthStore.instance.getSessionId()); // signed out
        } finally {
            cloud.stop();
        }
    }

    @Test
    public void timeoutIsNotRetried() throws Exception {
        List<Socket> accepted = new ArrayList<>();
        // Takes port 8443 on loopback with a backlog of 50; closing it at the end of the try makes
        // accept throw, which ends the thread.
        try (ServerSocket silent = new ServerSocket(8443, 50, InetAddress.getLoopbackAddress())) {
            Thread accept = new Thread(() -> {
                try {
                    while (true) {
                        accepted.add(silent.accept()); // and never answer
                    }
                } catch (Exception closed) {
                }
            });
            accept.start();
            // With 300 passed to the constructor and nothing replying, the call ends with
            // HttpTimeoutException.
            await(new JsonRpcClient(300).call("db_agent2", "get_device_list", new JSONObject()).test())
                    .assertError(HttpTimeoutException.class);
            // Waits longer than the timeout so a retry would have time to connect; a single
            // accepted socket means only one attempt was made.
            Thread.sleep(500);
            assertEquals(1, accepted.size());
        }
    }
}
