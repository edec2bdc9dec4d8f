/*
 * Drives the pet camera screen under Robolectric against an in-memory camera registry. Each test
 * registers a Camera.Device under a uid in the static Camera.devices map, then opens the screen
 * with a TimerData naming that uid and a password. It then reads the outcome from the device's
 * fields, the screen's views or the toasts shown. Snapshots go through ShadowDecoder, so the path
 * from capture to gallery runs without the native library. tearDown destroys the screen and
 * empties the registry, so no device or connection count carries into the next test.
 */
package com.fenmedex.app.device.c1Camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import app.alarm.DeviceType;
import app.alarm.TimerData;

import com.fenmedex.tiancheng.R;
import com.pritarel.Camera;
import com.pritarel.glVideoDecodec;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PetCameraTest.ShadowDecoder.class)
public class PetCameraTest {

    /** The decoder's native library cannot load here: a snapshot is a plain JPEG written where asked. */
    @Implements(glVideoDecodec.class)
    public static class ShadowDecoder {
        @Implementation
        protected int native_videoDecodecTakeJpeg(String path, glVideoDecodec.takeJpegCallback callback) throws Exception {
            // Try-with-resources closes the stream before the callback runs, so the JPEG is fully
            // on disk by the time the screen is told the capture succeeded.
            try (FileOutputStream out = new FileOutputStream(path)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Passing true reports a successful capture, and the method has no failure path, so
            // these tests never exercise a failed snapshot.
            callback.takeJpeg(true);
            return 0;
        }
    }

    /**
     * Kept so tearDown can take the screen through pause, stop and destroy; it stays null if a
     * test never called open.
     */
    ActivityController<ActivityAppPetDeviceC1Camera> controller;

    ActivityAppPetDeviceC1Camera open(String uid, String password) {
        Application app = RuntimeEnvironment.getApplication();
        // The audio and storage permissions are granted before the activity is built, so
        // permission checks made during setup pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = DeviceType.petC1Camera.createIntent();
        // The screen takes the camera uid and password from the TimerData in the "device" extra.
        intent.putExtra("device", new TimerData(uid, "Pet cam", DeviceType.petC1Camera, 0, password));
        controller = Robolectric.buildActivity(ActivityAppPetDeviceC1Camera.class, intent).setup();
        // setup() runs create, start and resume. Idling the main looper then runs work those steps
        // posted, such as connection results and toasts, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Finishes the lifecycle so each test ends with its screen destroyed before the
            // registry is cleared.
            controller.pause().stop().destroy();
        }
        // Camera.devices is a static map, so without clearing it a device registered by one test
        // would still answer in the next.
        Camera.devices.clear();
    }

    @Test
    public void rightPasswordStartsTheStreamAndTheControlsReachTheCamera() {
        // The device is kept in a local so that, after each click, the command that control sent
        // can be read back from its fields.
        Camera.Device device = new Camera.Device("888888");
        Camera.devices.put("CAMA", device);
        ActivityAppPetDeviceC1Camera screen = open("CAMA", "888888");

        assertTrue(screen.camera.isRecvVideoOn());
        assertTrue(screen.textMidQualityLand.isSelected());
        assertEquals(1, device.connections);
        screen.imageLeft.performClick();
        assertEquals(6, device.ptzCommand);
        screen.imageFlipping.performClick();
        assertEquals(1, device.flip);
        screen.textHighQualityLand.performClick();
        assertEquals(1, device.quality);
    }

    @Test
    public void wrongPasswordShowsThePasswordError() {
        // The device holds 888888 but the screen is given 123456, so the connection is refused and
        // video must stay off.
        Camera.devices.put("CAMB", new Camera.Device("888888"));
        ActivityAppPetDeviceC1Camera screen = open("CAMB", "123456");

        assertTrue(ShadowToast.showedToast(screen.getString(R.string.msg_common_passwd_error)));
        assertFalse(screen.camera.isRecvVideoOn());
    }

    @Test
    public void tooManyConnectionsShowsTheLimitError() {
        Camera.Device device = new Camera.Device("888888");
        // With a limit of 0, the first connection already exceeds it, which is what brings up the
        // limit toast.
        device.maxConnections = 0;
        Camera.devices.put("CAMC", device);
        ActivityAppPetDeviceC1Camera screen = open("CAMC", "888888");

        assertTrue(ShadowToast.showedToast(screen.getString(R.string.msg_error_exceed_connection_limit)));
    }

    @Test
    public void unknownCameraIsOffline() {
        // No device is registered under CAMD, so the screen treats the camera as offline and video
        // stays off.
        ActivityAppPetDeviceC1Camera screen = open("CAMD", "888888");

        assertTrue(ShadowToast.showedToast("设备离线"));
        assertFalse(screen.camera.isRecvVideoOn());
    }

    @Test
    public void snapshotAppearsInTheGallery() {
        // Snapshots are written under external storage, which must report mounted for the screen
        // to save there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Camera.devices.put("CAME", new Camera.Device("888888"));
        ActivityAppPetDeviceC1Camera screen = open("CAME", "888888");

        // The click reaches the shadowed decoder. Idling then runs the posted success handling
        // before the folder is listed.
        screen.buttonCamera.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Snapshots land in a per-uid folder, here ExampleCam/Snapshot/CAME under external
        // storage, which must hold exactly the one file just taken.
        File folder = new File(Environment.getExternalStorageDirectory(), "ExampleCam/Snapshot/CAME");
        assertEquals(1, folder.listFiles().length);

        screen.buttonPicture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not launch the gallery itself. Its intent is taken from the shadow and
        // used to build the gallery screen by hand, and that screen should list the one snapshot.
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityAppPetCameraGallery.class.getName(), gallery.getComponent().getClassName());
        ActivityAppPetCameraGallery galleryScreen = Robolectric.buildActivity(ActivityAppPetCameraGallery.class, gallery).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = galleryScreen.findViewById(R.id.gridView);
        assertEquals(1, grid.getAdapter().getCount());
    }
}
