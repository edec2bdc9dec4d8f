/*
 * Checks the camera paths of the device centre against a CloudServer on port 8443 that runs for
 * the whole class. ownCamera signs a new guest in, gives the account a room and a camera,
 * registers the camera in Camera.devices and binds the discovery service. The tests then open the
 * home screen through HomeDeviceCenterTest's helpers and act on the camera's row. One test changes
 * the camera's password and checks it on the camera entry, the listed device and the cloud. The
 * other opens the live view from the row and checks that it connected.
 */
package com.fenmedex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.user.AuthStore;

import com.fenmedex.app.adapter.RecyclerAdapter;
import com.fenmedex.app.device.c1Camera.ActivityAppPetDeviceC1Camera;
import com.fenmedex.tiancheng.R;
import com.fenmedex.app.service.LocalDiscoverService;
import com.pritarel.Camera;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        // Also stored into HomeDeviceCenterTest.server, because the ubus, openHome and
        // changePassword helpers used here read that field.
        server = HomeDeviceCenterTest.server = new CloudServer().start(8443, 0);
    }

    @AfterClass
    public static void stopCloud() {
        server.stop();
    }

    /** A guest whose account holds the camera uid (password 888888), signed in with the home screen open; returns the session. */
    static String ownCamera(String uuid, String uid) throws Exception {
        JSONObject login = HomeDeviceCenterTest.ubus(null, "db_agent2", "guest_login", new JSONObject().put("uuid", uuid));
        String session = login.getString("session");
        String userId = login.getString("user_id");
        // commit writes the guest's session and user id synchronously, so the app uses this guest
        // when the home screen opens.
        AuthStore.instance.prefs.edit().putString("SessionId", session).putString("UserId", userId).commit();
        // openHome waits for a second room named Bedroom, so this group must exist before it is
        // called.
        HomeDeviceCenterTest.ubus(session, "group_conf", "group_add", new JSONObject().put("g_type", 0).put("g_subtype", 1).put("group_name", "Bedroom"));
        HomeDeviceCenterTest.ubus(session, "pet_mgr", "user_add_camera", new JSONObject().put("uuid", uid)
                .put("pwd", "888888").put("device_type", DeviceType.petC1Camera.code).put("nickname", "pets").put("user_id", userId));
        // The app's camera calls look this entry up by uid; it uses the same password the account
        // holds, and the password test reads it back.
        Camera.devices.put(uid, new Camera.Device("888888"));

        Application app = RuntimeEnvironment.getApplication();
        // Without this, Robolectric would not hand LocalDiscoverService's binder to the device
        // centre's bind.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalDiscoverService.class),
                new LocalDiscoverService().new LocalBinder());
        return session;
    }

    @Test
    public void cameraPasswordIsChangedOnTheCameraThenOnTheCloud() throws Exception {
        String session = ownCamera("uuid-cam", "KHJ-123456-ABCDE");
        Camera.Device camera = Camera.devices.get("KHJ-123456-ABCDE");
        FragmentAppDeviceCenter center = HomeDeviceCenterTest.openHome();
        HomeDeviceCenterTest.await(() -> FragmentAppDeviceCenter.devicesById.containsKey("KHJ-123456-ABCDE"));
        TimerData device = FragmentAppDeviceCenter.devicesById.get("KHJ-123456-ABCDE");

        HomeDeviceCenterTest.changePassword(center, device, "888888", "246810", "246810");
        String done = center.getString(R.string.text_change_password_success);
        HomeDeviceCenterTest.await(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        // The new password must land in three places: the camera entry, the listed device's code
        // and the passwd the cloud lists.
        assertEquals("246810", camera.password);
        assertEquals("246810", device.code);
        JSONArray list = HomeDeviceCenterTest.ubus(session, "db_agent2", "get_device_list", new JSONObject()).getJSONArray("devices");
        assertEquals("246810", list.getJSONObject(0).getString("passwd"));
    }

    /** The camera's decoder and muxer are native: every run instruments com.pritarel (robolectric.properties). */
    @Test
    public void cameraRowOpensTheLiveViewConnected() throws Exception {
        ownCamera("uuid-cam-live", "KHJ-654321-ABCDE");
        // The live view's permissions are granted up front; nothing in the test answers a
        // permission request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        FragmentAppDeviceCenter center = HomeDeviceCenterTest.openHome();
        HomeDeviceCenterTest.await(() -> HomeDeviceCenterTest.listed(center, "pets"));
        // Every device row is clicked; this guest's account holds only the camera, so the next
        // started activity is its live view.
        for (int i = 0; i < center.deviceAdapter.getData().size(); i++) {
            if (center.deviceAdapter.getItem(i) instanceof RecyclerAdapter.DeviceSectionItem) {
                center.onItemClick(center.deviceAdapter, null, i);
            }
        }
        Intent open = shadowOf(center.requireActivity()).getNextStartedActivity();
        ActivityController<ActivityAppPetDeviceC1Camera> controller = Robolectric.buildActivity(ActivityAppPetDeviceC1Camera.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Connected means video reception is on and the camera entry counts exactly one
        // connection.
        assertTrue(controller.get().camera.isRecvVideoOn());
        assertEquals(1, Camera.devices.get("KHJ-654321-ABCDE").connections);
        // Tearing the live view down and clearing Camera.devices keeps its connection and entries
        // out of later tests.
        controller.pause().stop().destroy();
        Camera.devices.clear();
    }
}
