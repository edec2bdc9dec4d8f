/*
 * Runs HttpClient.executeGet against a MockWebServer on loopback, started on a free port before
 * each test and shut down after it. One test checks how query parameters and default headers are
 * sent. The other checks that 401, 403, 404 and 500 replies end the returned Single with the
 * matching exception type.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenmedex.app.utils.http.exception.HttpAuthFailureException;
import com.fenmedex.app.utils.http.exception.HttpForbiddenException;
import com.fenmedex.app.utils.http.exception.HttpNotFoundException;
import com.fenmedex.app.utils.http.exception.HttpServerException;

import io.reactivex.observers.TestObserver;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private MockWebServer server;
    private final HttpClient client = new HttpClient(2000);

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getLoopbackAddress(), 0);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Queues one reply with the given status, waits for the call to end and returns its first
     * error; assertNotComplete fails the test if the call succeeded.
     */
    private Throwable getFailure(int status, String body) {
        server.enqueue(new MockResponse().setResponseCode(status).setBody(body));
        TestObserver<Response> observer = client.executeGet(server.url("/x").toString(), null, null).test();
        observer.awaitTerminalEvent();
        observer.assertNotComplete();
        return observer.errors().get(0);
    }

    @Test
    public void getSendsParamsAndDefaultHeaders() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        Map<String, Object> params = new HashMap<>();
        params.put("ids", Arrays.asList("1", "2"));
        // A list value is sent as repeated ids[] keys, percent-encoded as %5B%5D, placed before
        // the k=v already in the URL.
        Response response = client.executeGet(server.url("/list?k=v").toString(), params, null).blockingGet();
        assertEquals(200, response.code());
        RecordedRequest request = server.takeRequest();
        assertEquals("/list?ids%5B%5D=1&ids%5B%5D=2&k=v", request.getPath());
        assertEquals("XMLHttpRequest", request.getHeader("X-Requested-With"));
        assertEquals("no-cache", request.getHeader("Cache-Control"));
    }

    @Test
    public void statusCodesMapToExceptions() {
        assertTrue(getFailure(401, "") instanceof HttpAuthFailureException);
        assertTrue(getFailure(403, "") instanceof HttpForbiddenException);
        assertTrue(getFailure(404, "") instanceof HttpNotFoundException);
        // For a 500 the reply body becomes the exception message.
        Throwable server = getFailure(500, "boom");
        assertTrue(server instanceof HttpServerException);
        assertEquals("boom", server.getMessage());
    }
}
