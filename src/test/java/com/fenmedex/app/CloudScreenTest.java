package com.fenmedex.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.fenmedex.app.service.LocalDiscoverService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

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
}
