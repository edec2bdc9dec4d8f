package com.fenmedex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.user.AuthStore;

import com.fenmedex.tiancheng.R;
import com.fenmedex.app.service.LocalDiscoverService;
import com.pritarel.Camera;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import stub.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CameraPasswordTest {

    static CloudServer server;

    @BeforeClass
    public static void startCloud() throws Exception {
        CloudServer.useTrustStore();
        server = HomeDeviceCenterTest.server = new CloudServer().start(8443, 0);
    }

    @AfterClass
    public static void stopCloud() {
        server.stop();
    }

    @Test
    public void cameraPasswordIsChangedOnTheCameraThenOnTheCloud() throws Exception {
        JSONObject login = HomeDeviceCenterTest.ubus(null, "db_agent2", "guest_login", new JSONObject().put("uuid", "uuid-cam"));
        String session = login.getString("session");
        String userId = login.getString("user_id");
        AuthStore.instance.prefs.edit().putString("SessionId", session).putString("UserId", userId).commit();
        HomeDeviceCenterTest.ubus(session, "group_conf", "group_add", new JSONObject().put("g_type", 0).put("g_subtype", 1).put("group_name", "Bedroom"));
        HomeDeviceCenterTest.ubus(session, "pet_mgr", "user_add_camera", new JSONObject().put("uuid", "KHJ-123456-ABCDE")
                .put("pwd", "888888").put("device_type", DeviceType.petC1Camera.code).put("nickname", "pets").put("user_id", userId));
        Camera.Device camera = new Camera.Device("888888");
        Camera.devices.put("KHJ-123456-ABCDE", camera);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalDiscoverService.class),
                new LocalDiscoverService().new LocalBinder());
        FragmentAppDeviceCenter center = HomeDeviceCenterTest.openHome();
        HomeDeviceCenterTest.await(() -> FragmentAppDeviceCenter.devicesById.containsKey("KHJ-123456-ABCDE"));
        TimerData device = FragmentAppDeviceCenter.devicesById.get("KHJ-123456-ABCDE");

        HomeDeviceCenterTest.changePassword(center, device, "888888", "246810", "246810");
        String done = center.getString(R.string.text_change_password_success);
        HomeDeviceCenterTest.await(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("246810", camera.password);
        assertEquals("246810", device.code);
        JSONArray list = HomeDeviceCenterTest.ubus(session, "db_agent2", "get_device_list", new JSONObject()).getJSONArray("devices");
        assertEquals("246810", list.getJSONObject(0).getString("passwd"));
    }
}
