/*
 * Plain JUnit tests, with no Robolectric, that speak JSON-RPC 2.0 over HTTPS to a CloudServer
 * started with port 0 and then asked for its port(). One server serves the whole class, seeded
 * with device 100000000001, and trustingContext supplies the SSL context the client uses to accept
 * the server's certificate. call wraps every request the same way. A reply carries its payload in
 * the second element of result, or a JSON-RPC error in error. The tests share the server but use
 * distinct uuids and serials, so none depends on another having run first.
 */
package stub.cloud;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class CloudServerTest {

    static CloudServer server;
    static SSLContext trust;

    @BeforeClass
    public static void start() throws Exception {
        server = new CloudServer().start(0, 0);
        server.addDevice("100000000001", 1, 2, "123456");
        trust = CloudServer.trustingContext();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    static JSONObject call(String session, String object, String method, JSONObject args) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://localhost:" + server.port() + "/ubus").openConnection();
        c.setSSLSocketFactory(trust.getSocketFactory());
        c.setDoOutput(true);
        // Every request carries id 7, which guest checks is echoed back. params are session,
        // object, method and args in that order, where object is either a service name or a device
        // serial.
        JSONObject req = new JSONObject().put("jsonrpc", "2.0").put("id", 7).put("method", "call")
                .put("params", new JSONArray().put(session == null ? JSONObject.NULL : session).put(object).put(method).put(args));
        try (OutputStream out = c.getOutputStream()) {
            out.write(req.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so the error replies tested below must
        // arrive with a success status.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static String guest(String uuid) throws Exception {
        JSONObject rsp = call(null, "db_agent2", "guest_login", new JSONObject().put("uuid", uuid));
        assertEquals(7, rsp.getInt("id"));
        // Element 1 of result holds the reply object: code 0 marks success, and session carries
        // the new session id.
        assertEquals(0, rsp.getJSONArray("result").getJSONObject(1).getInt("code"));
        return rsp.getJSONArray("result").getJSONObject(1).getString("session");
    }

    @Test
    public void loginThenBindListsTheDevice() throws Exception {
        String session = guest("uuid-a");
        JSONObject bound = call(session, "db_agent2", "device_bind", new JSONObject()
                .put("sn", "100000000001").put("passwd", "123456").put("nickname", "lamp"))
                .getJSONArray("result").getJSONObject(1);
        // The 2 passed to addDevice in start comes back as subtype.
        assertEquals(2, bound.getInt("subtype"));
        JSONObject list = call(session, "db_agent2", "get_device_list", new JSONObject()).getJSONArray("result").getJSONObject(1);
        // The nickname given at bind is what the list reports for the first device.
        assertEquals("lamp", list.getJSONArray("devices").getJSONObject(0).getString("nickname"));
    }

    @Test
    public void unknownSessionIsSessionNotFound() throws Exception {
        JSONObject rsp = call("nope", "db_agent2", "get_device_list", new JSONObject());
        // -32001 arrives in the JSON-RPC error object, not inside result.
        assertEquals(-32001, rsp.getJSONObject("error").getInt("code"));
    }

    @Test
    public void deviceGetAnswersWhatSetStored() throws Exception {
        String session = guest("uuid-b");
        server.addDevice("100000000002", 1, 1, "123456");
        call(session, "db_agent2", "device_bind", new JSONObject().put("sn", "100000000002").put("passwd", "123456"));
        // The device serial is used as the object; p_w carries the password that addDevice gave
        // the device.
        call(session, "100000000002", "set", new JSONObject().put("k_close", 1).put("p_w", "123456"));
        JSONObject state = call(session, "100000000002", "get", new JSONObject().put("p_w", "123456"))
                .getJSONArray("result").getJSONObject(1);
        assertEquals(1, state.getInt("k_close"));
        JSONObject wrong = call(session, "100000000002", "get", new JSONObject().put("p_w", "000000"));
        // A wrong password is answered inside result with code DEV_PASSWD, not as a JSON-RPC
        // error.
        assertEquals(CloudServer.DEV_PASSWD, wrong.getJSONArray("result").getJSONObject(1).getInt("code"));
    }
}
