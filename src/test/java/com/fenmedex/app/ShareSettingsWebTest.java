/*
 * Robolectric tests that drive the sharing, alarm history, settings and web bridge screens against
 * a CloudServer started on port 8443 for each test. A test first seeds the server (addDevice,
 * addMessage, device_bind). It then signs a guest in through ubus, which writes that session into
 * AuthStore so the activity under test calls the cloud as that user. It builds the activity and
 * polls with await until the asynchronous reply shows in the views. The web tests reach the page's
 * JavaScript bridge by reflection through callBridge and read its asynchronous answers from the
 * last JavaScript the WebView evaluated.
 */
package com.fenmedex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.device2.Settings2;
import app.user.AuthStore;

import com.fenmedex.app.activity.ActivityAppHome;
import com.fenmedex.app.activity.AddSharedDevicesActivity;
import com.fenmedex.app.activity.MainWebActivity;
import com.fenmedex.app.activity.ThirdPartyWebActivity;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.tiancheng.R;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF) // the cloud stand-in serves TLS from the JDK in this JVM
public class ShareSettingsWebTest {

    static CloudServer server;

    /** Started inside the test sandbox, so the stand-in and the app use the same TLS provider. */
    @Before
    public void startCloud() throws Exception {
        CloudServer.useTrustStore();
        // Port 8443 matches the API URL that webPageCallsAreAnswered expects from getApiUrlSync.
        server = new CloudServer().start(8443, 0);
    }

    @After
    public void stopCloud() {
        // Stopping after each test frees port 8443 for the next test's start.
        server.stop();
    }

    /**
     * Builds a JSON-RPC 2.0 "call" whose params are [session, object, method, args]; a null
     * session goes out as JSON null, which is how guest_login is called before any session exists.
     */
    static JSONObject ubus(String session, String object, String method, JSONObject args) throws Exception {
        JSONObject req = new JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", "call")
                .put("params", new JSONArray().put(session == null ? JSONObject.NULL : session).put(object).put(method).put(args));
        // Returns result[1], the reply payload; org.json throws JSONException when result is
        // missing or its second entry is not an object, so a refused call fails the test here.
        return new JSONObject(server.ubus(req.toString())).getJSONArray("result").getJSONObject(1);
    }

    /** Signs a guest in on the stand-in and makes the app use that session. */
    static String signIn(String uuid) throws Exception {
        JSONObject login = ubus(null, "db_agent2", "guest_login", new JSONObject().put("uuid", uuid));
        // commit writes synchronously, so an activity built right after this call already sees the
        // new SessionId and UserId.
        AuthStore.instance.prefs.edit().putString("SessionId", login.getString("session"))
                .putString("UserId", login.getString("user_id")).commit();
        // Returned so the test can make further ubus calls as this user.
        return login.getString("session");
    }

    /**
     * Polls up to 200 times with a 25 ms sleep, about 5 seconds in all, then fails with the latest
     * toast text as the message so an error the app toasted shows in the report.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // Runs work posted to the main thread, such as UI updates from replies; the sleep
            // gives background threads time to deliver them.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), done.getAsBoolean());
    }

    @Test
    public void shareCodeIsShownAndAnotherUserAddsTheDeviceByIt() throws Exception {
        server.addDevice("100000000021", 1, 1, "123456");
        String owner = signIn("uuid-owner");
        // The password matches the last argument given to addDevice, so the bind is accepted.
        ubus(owner, "db_agent2", "device_bind", new JSONObject().put("sn", "100000000021").put("passwd", "123456")
                .put("nickname", "hall"));

        // The "devices" extra lists the serial numbers to be shared.
        Intent share = new Intent().putExtra("devices", new String[]{"100000000021"});
        ActivityDiscoverShareDevice discover =
                Robolectric.buildActivity(ActivityDiscoverShareDevice.class, share).setup().get();
        TextView code = discover.findViewById(R.id.QRC_code);
        // The code view stays empty until the cloud hands out a share code.
        await(() -> code.getText().length() > 0);
        assertTrue(code.getText().toString().matches("\\d{6}"));
        assertNotNull(((ImageView) discover.findViewById(R.id.shared_QRCode)).getDrawable());
        // The refresh button is expected to be disabled while a fresh code is shown.
        assertFalse(discover.findViewById(R.id.refresh).isEnabled());

        // From here AuthStore holds the guest's session, so the adding screen acts as the second
        // user.
        String guest = signIn("uuid-guest");
        Intent add = new Intent().putExtra("code", code.getText().toString());
        AddSharedDevicesActivity adding = Robolectric.buildActivity(AddSharedDevicesActivity.class, add).setup().get();
        RecyclerView list = adding.findViewById(R.id.recycler_view);
        // Waits until the list built from the code shows the one shared device.
        await(() -> list.getAdapter().getItemCount() == 1);
        adding.findViewById(R.id.button_ok).performClick();
        // Confirming ends with the activity finishing once the add is done.
        await(adding::isFinishing);
        // Checked on the server: the guest's authfrom list now holds the owner's device.
        JSONArray from = ubus(guest, "device_auth_mgr", "get_auth_list", new JSONObject()).getJSONArray("authfrom");
        assertEquals("100000000021", from.getJSONObject(0).getString("sn"));
    }

    @Test
    public void scanningAShareQrOpensTheSharedDevices() throws Exception {
        server.addDevice("100000000022", 1, 1, "123456");
        String owner = signIn("uuid-owner");
        ubus(owner, "db_agent2", "device_bind", new JSONObject().put("sn", "100000000022").put("passwd", "123456"));
        Intent share = new Intent().putExtra("devices", new String[]{"100000000022"});
        ActivityDiscoverShareDevice discover =
                Robolectric.buildActivity(ActivityDiscoverShareDevice.class, share).setup().get();
        TextView code = discover.findViewById(R.id.QRC_code);
        await(() -> code.getText().length() > 0);
        // Reads the QR image the app drew; the cast expects a BitmapDrawable.
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable)
                ((ImageView) discover.findViewById(R.id.shared_QRCode)).getDrawable()).getBitmap();

        AddShareDeviceQRCodeActivity scan = Robolectric.buildActivity(AddShareDeviceQRCodeActivity.class).setup().get();
        // Decodes the shown QR with the same library and passes the text straight to the scan
        // callback, so no camera is involved.
        scan.onScanQRCodeSuccess(cn.bingoogolapple.qrcode.zxing.QRCodeDecoder.syncDecodeQRCode(qr));
        assertTrue(scan.isFinishing());
        // The scanner finishes itself and hands over the six-digit code in the "code" extra of
        // AddSharedDevicesActivity.
        Intent add = shadowOf(scan).getNextStartedActivity();
        assertEquals(AddSharedDevicesActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(code.getText().toString(), add.getStringExtra("code"));
    }

    @Test
    public void aDeviceTheUserSharedReadsShared() throws Exception {
        server.addDevice("100000000024", 1, 1, "123456");
        String owner = signIn("uuid-sharer");
        ubus(owner, "db_agent2", "device_bind", new JSONObject().put("sn", "100000000024").put("passwd", "123456"));
        // The owner asks the cloud directly for a share code for this one device.
        String code = ubus(owner, "device_auth_mgr", "get_auth_code", new JSONObject().put("devices", new JSONArray().put("100000000024"))).getString("auth_code");
        // A second user redeems the code, so the owner's device is now shared.
        ubus(signIn("uuid-taker"), "device_auth_mgr", "add_auth_device", new JSONObject().put("auth_code", code));

        // Switches AuthStore back to the sharer; the test relies on the same uuid signing in to
        // the sharer's account again.
        signIn("uuid-sharer");
        ActivityAppShareDevice screen = Robolectric.buildActivity(ActivityAppShareDevice.class).setup().get();
        // The status view exists only after the device rows are built from the cloud reply.
        await(() -> screen.findViewById(R.id.scen_devStatus) != null);
        assertEquals(screen.getString(R.string.have_to_share), ((TextView) screen.findViewById(R.id.scen_devStatus)).getText().toString());
    }

    @Test
    public void aDeviceSharedWithMeCannotBeSharedOn() throws Exception {
        signIn("uuid-received");
        // is_authfrom true marks the device as received from another user; the screen needs no
        // server data for this path.
        Intent open = new Intent().putExtra("sn", "100000000023").putExtra("is_authfrom", true);
        ActivityAppShareDeviceInfo info = Robolectric.buildActivity(ActivityAppShareDeviceInfo.class, open).setup().get();
        info.findViewById(R.id.AddShareDevice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Instead of opening the share screen, the click only shows a dialog.
        assertEquals(null, shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void alarmHistoryListsTheDeviceMessagesNewestFirst() throws Exception {
        server.addDevice("100000000022", 1, 1, "123456");
        String session = signIn("uuid-alarm");
        ubus(session, "db_agent2", "device_bind", new JSONObject().put("sn", "100000000022").put("passwd", "123456"));
        // The two messages carry times 60 and 7200 in "t".
        server.addMessage("100000000022", new JSONObject().put("t", 60).put("m", "first"));
        server.addMessage("100000000022", new JSONObject().put("t", 7200).put("m", "second"));

        Intent open = new Intent().putExtra("sn", "100000000022");
        ActivityAppAlarmMsg alarms = Robolectric.buildActivity(ActivityAppAlarmMsg.class, open).setup().get();
        android.widget.ListView list = alarms.findViewById(R.id.listMsg);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Item 0 ends with "second", the message with t 7200, which shows the later message is
        // listed first.
        assertTrue(((String) list.getAdapter().getItem(0)).endsWith("second"));
    }

    @Test
    public void settingsRowsToggleAndSaveTheSwitches() throws Exception {
        signIn("uuid-settings");
        ActivityAPPSettings settings = Robolectric.buildActivity(ActivityAPPSettings.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Sound starts switched on.
        assertTrue(((SwitchCompat) settings.findViewById(R.id.switchSound)).isChecked());
        // Each row click toggles its switch once, so all three end up off.
        for (int row : new int[]{R.id.lineSound, R.id.lineVibrate, R.id.lineXg}) {
            settings.findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Settings2.isSoundEnabled());
        assertFalse(Settings2.isVibrateEnabled());
        assertFalse(Settings2.isMessageEnabled());

        // A new screen reads the saved values, which shows the clicks were stored and not only
        // shown.
        ActivityAPPSettings again = Robolectric.buildActivity(ActivityAPPSettings.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((SwitchCompat) again.findViewById(R.id.switchSound)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.switchVibrate)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.switchMessage)).isChecked());
    }

    /** The mall page in a host of its own. */
    static android.webkit.WebView mallPage() {
        androidx.fragment.app.FragmentActivity host =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        app.ui.panel.MallFragment mall = new app.ui.panel.MallFragment();
        // commitNow adds the fragment synchronously, so its views and WebView exist when the call
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return mall.webFragment.getWebView();
    }

    /** Calls the page's JavaScript bridge as the page's script does; returns its synchronous answer. */
    static String callBridge(android.webkit.WebView view, String method, String args) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        return (String) call.invoke(bridge, method, args);
    }

    @Test
    public void webPageCallsAreAnswered() throws Exception {
        Intent open = new Intent().setData(Uri.parse("http://127.0.0.1/help"));
        MainWebActivity web = Robolectric.buildActivity(MainWebActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView view = web.webFragment.getWebView();

        // getAppInfo answers synchronously with a JSON string.
        String info = callBridge(view, "getAppInfo", "{}");
        assertEquals("3.2.68", new JSONObject(info).getString("version_name"));
        assertEquals("https://localhost:8443", callBridge(view, "getApiUrlSync", "{}")); // the cloud this app talks to

        // "_dscbstub" names the page callback; after the main looper runs, the app evaluates
        // cb1("success") in the page.
        callBridge(view, "toast", "{\"msg\":\"hello\",\"_dscbstub\":\"cb1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("cb1(\"success\")"));

        // openNewTab starts ThirdPartyWebActivity with the given URL as its data.
        callBridge(view, "openNewTab", "{\"url\":\"http://127.0.0.1/shop\",\"_dscbstub\":\"cb2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent tab = shadowOf(web).getNextStartedActivity();
        assertEquals(ThirdPartyWebActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals("http://127.0.0.1/shop", tab.getDataString());
    }

    @Test
    public void mallPageGetsAnAuthCodeFromTheCloud() throws Exception {
        signIn("uuid-mall");
        android.webkit.WebView view = mallPage();

        // appAuth answers asynchronously through cb3 once the cloud replies.
        callBridge(view, "appAuth", "{\"_dscbstub\":\"cb3\"}");
        // String.valueOf keeps the check working before any script has run; the pattern wants 36
        // hex digits and hyphens, the 8-4-4-4-12 UUID form (32 digits plus 4 hyphens).
        await(() -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).matches(".*cb3\\(\"[0-9a-f-]{36}\"\\).*"));
    }

    @Test
    public void mallPagePaysThroughWeChat() throws Exception {
        app.wechat.WeChatPay.instance = null; // an earlier test's instance holds that test's host
        AccountJobsTest.installWeChat();
        android.webkit.WebView view = mallPage();

        // The payment fields travel as one JSON string, with cb4 as the callback for the result.
        callBridge(view, "wechatPay", new JSONObject().put("appid", "wx0000000000000001").put("partnerid", "1900000109")
                .put("prepayid", "wx201410272009395522657a690389285100").put("package", "Sign=WXPay").put("noncestr", "5K8264ILTKCH16CQ")
                .put("timestamp", "1412000000").put("sign", "C380BEC2BFD727A4B6845133519F3AD6").put("_dscbstub", "cb4").toString());
        shadowOf(Looper.getMainLooper()).idle();
        // The payment request is started from the application context, so it is read from the
        // application's shadow, not from the host activity.
        Intent request = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());

        // Delivers WeChat's answer the way WeChat would, through WXPayEntryActivity, carrying the
        // same prepayId that was sent.
        com.tencent.mm.opensdk.modelpay.PayResp paid = new com.tencent.mm.opensdk.modelpay.PayResp();
        paid.prepayId = "wx201410272009395522657a690389285100";
        Robolectric.buildActivity(com.fenmedex.tiancheng.wxapi.WXPayEntryActivity.class,
                AccountJobsTest.answerFromWeChat(paid, "WXPayEntryActivity")).setup();
        await(() -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).contains("cb4(\"success\")"));
    }

    @Test
    public void mallTabShowsTheMallPage() throws Exception {
        signIn("uuid-mall-tab");
        // Hands back a LocalDiscoverService binder when the home screen binds that service, so the
        // screen can start without the real service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), LocalDiscoverService.class),
                new LocalDiscoverService().new LocalBinder());
        ActivityAppHome home = Robolectric.buildActivity(ActivityAppHome.class).setup().get();
        // Selecting the product tab is what brings the mall page up.
        home.mBottomNavigationView.setSelectedItemId(R.id.navigation_product);
        shadowOf(Looper.getMainLooper()).idle();
        // Slot 2 of the home screen's fragments is expected to hold the MallFragment.
        app.ui.panel.MallFragment mall = (app.ui.panel.MallFragment) home.fragments[2];
        assertEquals(home.getString(R.string.mall_url), shadowOf(mall.webFragment.getWebView()).getLastLoadedUrl());
    }
}
