/*
 * Exercises new-device network setup under Robolectric: the Wi-Fi form's checks and confirm
 * dialog, a search that finds a DeviceStandIn through LocalDiscoverService, the search timeout,
 * leaving before the smart-config task runs, the camera QR code, and QR-scan routing to the add
 * screen. open() marks the config guide as shown, builds ActivityAppConfigNewDeviceV2 and idles
 * the main looper so that its first fragment is in place. Taps go through DeviceAddTest.click so
 * that ButterKnife's debounce does not swallow a second tap. The static ConfigWireless.started is
 * reset after every test, so each test begins with it false.
 */
package com.fenmedex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import app.alarm.DeviceType;
import app.device.net.ConfigWireless;

import com.fenmedex.app.device.c1Camera.ActivityScanCodeConfigNet;
import com.fenmedex.app.fragment.FragmentConfigCameraDevice;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.tiancheng.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stub.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class DeviceWifiConfigTest {

    @After
    public void stopSetup() {
        ConfigWireless.started = false;
    }

    static ActivityAppConfigNewDeviceV2 open() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("guide_view_device_config_show", true).commit();
        ActivityAppConfigNewDeviceV2 screen = Robolectric.buildActivity(ActivityAppConfigNewDeviceV2.class).setup().get();
        // Idling runs the activity's posted work before the test looks up the fragment in
        // R.id.layoutFragment.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void wifiConfigChecksThenSearchesAndFindsTheDevice() throws Exception {
        ActivityAppConfigNewDeviceV2 screen = open();
        FragmentConfigDeviceWifi wifi = (FragmentConfigDeviceWifi) screen.getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
        // A single space counts as an empty SSID: the form sets an error and starts nothing.
        wifi.ssid.setText(" ");
        DeviceAddTest.click(screen, R.id.buttonConfig);
        assertNotNull(wifi.ssid.getError());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        wifi.ssid.setText("HomeNet");
        // An empty password needs confirming. The dialog shows first, and the search screen starts
        // only after its positive button is pressed and the looper runs.
        wifi.password.setText("");
        DeviceAddTest.click(screen, R.id.buttonConfig);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityAppSearchingDevice.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        wifi.normalMode = true; // the menu's "normal mode" box
        wifi.password.setText("secret1");
        DeviceAddTest.click(screen, R.id.buttonConfig);
        // The password is not empty this time, so no dialog appears and the search intent is
        // started by the click itself.
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertTrue(search.getBooleanExtra("nomalMode", false));

        Application app = RuntimeEnvironment.getApplication();
        // The service is built and created by hand, and its binder is registered with the shadow
        // application, so that the search screen's bindService receives this instance.
        LocalDiscoverService service = Robolectric.buildService(LocalDiscoverService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalDiscoverService.class), service.onBind(null));
        // DeviceType.Socket's code gives the device's type. The device is stopped in finally,
        // together with the service, so a failing assertion does not leave it running.
        DeviceStandIn device = new DeviceStandIn("100000000077", DeviceType.Socket.getCode(), 1, "1234")
                .start("127.0.0.1", 0).listenForSetup("0.0.0.0");
        try {
            ActivityAppSearchingDevice searching = Robolectric.buildActivity(ActivityAppSearchingDevice.class, search).setup().get();
            AccountScreensTest.await(() -> searching.devices.contains("100000000077"));
            // ISO-8859-1 maps each byte to exactly one char, so the SSID and password can be found
            // in the raw setup frame as plain substrings.
            String frame = new String(device.setupFrame, "ISO-8859-1");
            assertTrue(frame.contains("HomeNet") && frame.contains("secret1"));
            // Advancing the paused looper clock by 181 seconds runs the search's timed end;
            // because a device was found, the screen shows the search-complete text instead of
            // leaving.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
            assertEquals(app.getString(R.string.text_search_complete), searching.mTextLoadMsg.getText().toString());
        } finally {
            device.stop();
            service.onDestroy();
        }
    }

    @Test
    public void searchTimesOutToTheWarning() {
        // No device runs here, so when the clock passes 181 seconds the screen opens the warning
        // activity and finishes itself.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), ActivityAppSearchingDevice.class)
                .putExtra("apSsid", "HomeNet").putExtra("password", "x").putExtra("nomalMode", true);
        ActivityAppSearchingDevice searching = Robolectric.buildActivity(ActivityAppSearchingDevice.class, search).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        assertEquals(ActivityAppDeviceConfigWarning.class.getName(), shadowOf(searching).getNextStartedActivity().getComponent().getClassName());
        assertTrue(searching.isFinishing());
    }

    @Test
    public void leavingBeforeTheSmartConfigTaskStartsUnbindsTheService() {
        // An executor that drops every command means the AsyncTask's background work never runs.
        ShadowPausedAsyncTask.overrideExecutor(command -> { }); // its worker has not built the task yet
        Intent search = new Intent(RuntimeEnvironment.getApplication(), ActivityAppSearchingDevice.class)
                .putExtra("apSsid", "HomeNet").putExtra("password", "x").putExtra("bssid", "00:11:22:33:44:55");
        ActivityAppSearchingDevice searching = Robolectric.buildActivity(ActivityAppSearchingDevice.class, search).setup().get();
        // Back asks for confirmation; confirming must finish the screen and unbind exactly one
        // service connection, even though the task never started.
        searching.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(searching.isFinishing());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void cameraConfigShowsTheNetworkQrCode() {
        ActivityAppConfigNewDeviceV2 screen = open();
        ((android.widget.RadioButton) screen.findViewById(R.id.radioOtherTypes)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        FragmentConfigCameraDevice camera = (FragmentConfigCameraDevice) screen.getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
        camera.ssid.setText("HomeNet");
        camera.password.setText("secret1");
        DeviceAddTest.click(screen, R.id.buttonEnerateQRCodes);
        Intent qr = shadowOf(screen).getNextStartedActivity();
        // The QR text joins SSID, password and TYPE=1 with commas, as the screen builds it from
        // the two fields.
        assertEquals("SSID=HomeNet,PWD=secret1,TYPE=1", qr.getStringExtra("code"));
        ActivityScanCodeConfigNet shown = Robolectric.buildActivity(ActivityScanCodeConfigNet.class, qr).setup().get();
        // The cast fails unless the QR screen set a BitmapDrawable, and that bitmap must not be
        // null.
        assertNotNull(((android.graphics.drawable.BitmapDrawable) shown.mImageQRCode.getDrawable()).getBitmap());
    }

    @Test
    public void scannedSnOpensDeviceAddElseUnrecognized() {
        AddShareDeviceQRCodeActivity scan = Robolectric.buildActivity(AddShareDeviceQRCodeActivity.class).setup().get();
        // Eleven digits are not taken as a serial: a toast says unrecognized and nothing starts. A
        // 12-digit scan below opens the add screen with the serial already filled in.
        scan.onScanQRCodeSuccess("10000000007");
        assertEquals(scan.getString(R.string.text_unrecognized), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(scan).getNextStartedActivity());

        scan.onScanQRCodeSuccess("100000000077");
        Intent add = shadowOf(scan).getNextStartedActivity();
        ActivityAppDeviceAdd screen = Robolectric.buildActivity(ActivityAppDeviceAdd.class, add).setup().get();
        assertEquals("100000000077", screen.mEditDeviceSn.getText().toString());
    }
}
