/*
 * Drives the sign-in and account screens against a local CloudServer on port 8443 that lives for
 * the whole class. Each test starts signed out, with empty auth preferences and no toasts. It then
 * either plays a WeChat or QQ answer back into the app, or registers a phone user directly through
 * ubus calls and writes its session into the preferences. The click, type, error and await helpers
 * from AccountScreensTest press views, fill fields and poll the main looper until a condition
 * holds. Results are checked in the preferences, on the server, and in the next activity the app
 * started.
 */
package com.fenmedex.app;

import static com.fenmedex.app.AccountScreensTest.await;
import static com.fenmedex.app.AccountScreensTest.click;
import static com.fenmedex.app.AccountScreensTest.error;
import static com.fenmedex.app.AccountScreensTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.user.AuthStore;
import app.user.UserManager;
import app.user.UserType;
import app.wechat.WeChatAuth;

import b.g.k.AppHelper;

import com.fenmedex.app.activity.ActivityAppHome;
import com.fenmedex.app.activity.LoginActivity;
import com.fenmedex.app.fragment.FragmentAppAccountCenter;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.tiancheng.R;
import com.fenmedex.tiancheng.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.shadows.ShadowToast;

import stub.cloud.CloudServer;

/** WeChat / QQ sign-in, the account tab (profile, avatar, password, logout). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF) // the cloud stand-in serves TLS from the JDK in this JVM
public class AccountJobsTest {

    /**
     * Shared by all tests in the class; it is started once before them and stopped after them.
     */
    static CloudServer server;

    @BeforeClass
    public static void startCloud() throws Exception {
        // There is one server for the class, so users registered by earlier tests stay on it; each
        // phone test therefore uses its own number.
        server = new CloudServer().start(8443, 0);
    }

    @AfterClass
    public static void stopCloud() {
        server.stop();
    }

    @Before
    public void signedOut() {
        // commit is synchronous, so the cleared session is already in place when the test's first
        // screen reads it.
        AuthStore.instance.prefs.edit().clear().commit();
        ShadowToast.reset();
    }

    /**
     * Wraps a ubus call in a JSON-RPC 2.0 envelope whose params are session, object, method and
     * arguments; a null session is sent as JSON null. The reply's result array carries the answer
     * object at index 1, and that object is what is returned.
     */
    static JSONObject ubus(String session, String object, String method, JSONObject args) throws Exception {
        JSONObject req = new JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", "call")
                .put("params", new JSONArray().put(session == null ? JSONObject.NULL : session).put(object).put(method).put(args));
        return new JSONObject(server.ubus(req.toString())).getJSONArray("result").getJSONObject(1);
    }

    static String started(Activity activity) {
        // peek leaves the intent queued, so await can call this repeatedly until the start
        // appears.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** WeChat on the host: its package, signed as the SDK checks, the open-SDK level and pay entry it announces. */
    static void installWeChat() throws Exception {
        // The SDK's own expected signature is read by reflection, so the fake package passes its
        // signature check without the test holding the value.
        java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        Signature[] signatures = {new Signature((String) cert.get(null))};
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        // The announced open-SDK level equals the SDK's own level, so the app's support check
        // passes.
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", com.tencent.mm.opensdk.constants.Build.SDK_INT);
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        weChat.signatures = signatures;
        // Newer platform levels read signingInfo rather than signatures, so both carry the same
        // signature.
        weChat.signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(weChat.signingInfo)).setSignatures(signatures);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** WeChat answers the app through the SDK's message channel: the response's own bundle, sent to the app's entry class. */
    static Intent answerFromWeChat(BaseResp resp, String entryClass) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response serializes itself, so the entry activity parses exactly the fields it would
        // get from WeChat.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The target is <app package>.wxapi.<entryClass>, for example ....wxapi.WXEntryActivity.
        args.targetClassName = app.getPackageName() + ".wxapi." + entryClass;
        args.bundle = bundle;
        // The wrapper reports WeChat's package name, so the message appears to be sent from WeChat
        // rather than from the app.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // Unlike peek, this removes the intent from the queue and returns it so it can be used to
        // build the entry activity.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void wechatSignInSavesTheCloudSession() throws Exception {
        WeChatAuth.instance = null; // an earlier test's instance holds that test's host
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without the WeChat package installed, the click only shows a toast and no session is
        // saved.
        click(login, R.id.buttonWeixinLogin);
        assertEquals(login.getString(R.string.wechat_error_not_installed), ShadowToast.getTextOfLatestToast());
        assertEquals("", AuthStore.instance.getSessionId());

        installWeChat();
        click(login, R.id.buttonWeixinLogin);
        // With WeChat installed, the click starts an activity in WeChat's package; it is consumed
        // here so later checks see only newer starts.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code1";
        // Building the entry activity with the answer intent delivers code1 to the app, which then
        // signs in on the server in the background.
        Robolectric.buildActivity(WXEntryActivity.class, answerFromWeChat(resp, "WXEntryActivity")).setup();
        await(() -> !AuthStore.instance.getSessionId().isEmpty());
        assertEquals(UserType.Wechat, UserType.current());
        // The saved openId is expected to be the code with a wx_ prefix.
        assertEquals("wx_code1", AuthStore.instance.prefs.getString("openId", ""));
        // Home is expected to be started from the login screen once the session is saved.
        await(() -> ActivityAppHome.class.getName().equals(started(login)));
    }

    @Test
    public void qqSignInSavesTheCloudSession() throws Exception {
        ResolveInfo qq = new ResolveInfo();
        qq.activityInfo = new ActivityInfo();
        qq.activityInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.name = "com.tencent.mobileqq.LoginActivity";
        // Registers an activity for the QQ login action, so the SDK finds an app to hand the login
        // to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Tencent.ACTION_LOGIN), qq);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.buttonQQLogin);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // The login goes out as an activity started for result with this request code, which
        // receiveResult answers below.
        assertEquals(11101, request.requestCode);

        // The answer carries ret 0, an access token, an openid and an expiry, all inside the
        // key_response JSON.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("key_response",
                "{\"ret\":0,\"access_token\":\"qq-token\",\"openid\":\"qq-open\",\"expires_in\":7776000}"));
        await(() -> !AuthStore.instance.getSessionId().isEmpty());
        assertEquals(UserType.QQ, UserType.current());
        // The server's record for the saved user id holds the QQ openid, which shows the login
        // reached the server.
        assertEquals("qq-open", server.user(AuthStore.instance.getUserId()).optString("openid"));
        await(() -> ActivityAppHome.class.getName().equals(started(login)));
    }

    @Test
    public void qqSignInWithoutQqEndsWithAMessage() throws Exception {
        // No handler is registered for the QQ login action in this test, so QQ counts as absent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.buttonQQLogin);
        // Runs posted work so the toast and the dialog dismissal have happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("no QQ app"));
        assertFalse(login.loadingDialog.isShowing());
        assertEquals("", AuthStore.instance.getSessionId());
    }

    /** A phone user registered on the stand-in, signed in as the phone screen leaves it. */
    static void signInPhone(String phone, String password) throws Exception {
        // sign_up true asks for a registration code; the server's pin for the number is then read
        // back for user_register.
        ubus(null, "sms_mgr", "phone_user_send_pin", new JSONObject().put("phone", phone).put("sign_up", true));
        JSONObject user = ubus(null, "db_agent2", "user_register", new JSONObject().put("phone", phone)
                .put("pin", server.pin(phone)).put("password", AppHelper.md5Password(password)));
        // Writes the session, user id and phone user type straight into the preferences, which
        // skips the login screen.
        AuthStore.instance.prefs.edit().putString("SessionId", user.getString("session"))
                .putString("UserId", user.getString("user_id")).putInt("UserType", UserType.Phone.value).commit();
        // Gives the account tab a name to display.
        UserManager.getInstance().setUserName("Alice");
    }

    static FragmentAppAccountCenter openAccountTab() {
        Application app = RuntimeEnvironment.getApplication();
        // ActivityAppHome binds LocalDiscoverService, and Robolectric hands back this binder only
        // once it is told which component the binder is for.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalDiscoverService.class),
                new LocalDiscoverService().new LocalBinder());
        ActivityAppHome home = Robolectric.buildActivity(ActivityAppHome.class).setup().get();
        // Tab 3 is the account center; the idle lets the fragment transaction run before the cast.
        home.showFragment(3);
        shadowOf(Looper.getMainLooper()).idle();
        return (FragmentAppAccountCenter) home.fragments[3];
    }

    @Test
    public void accountTabShowsTheNameAndUploadsTheAvatar() throws Exception {
        signInPhone("13900000011", "secret1");
        FragmentAppAccountCenter center = openAccountTab();
        assertEquals("Alice", ((TextView) center.requireView().findViewById(R.id.textViewAccountName)).getText().toString());

        // a gallery entry the media store cannot hand over
        center.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/42")));
        // Expects the choose-failed toast, and no upload.
        assertEquals(center.getString(R.string.choose_to_fail), ShadowToast.getTextOfLatestToast());

        // A real 8x8 PNG in the cache directory gives the picker result a file that can be read.
        File picture = new File(center.requireContext().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Kept so that a new drawable can be detected by reference rather than by content.
        android.graphics.drawable.Drawable before = center.mImageViewAvatar.getDrawable();
        center.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        String userId = AuthStore.instance.getUserId();
        // Polls the server over HTTPS until it serves the avatar for this user.
        await(() -> avatarStored(userId));
        await(() -> center.mImageViewAvatar.getDrawable() != before);
    }

    /** The stand-in serves a kept avatar as /<user_id>_.jpg. */
    static boolean avatarStored(String userId) {
        // Only status 200 counts as stored. Any I/O failure counts as not stored, so await keeps
        // polling.
        try {
            java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL("https://localhost:8443/" + userId + "_.jpg").openConnection();
            return get.getResponseCode() == 200;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    @Test
    public void passwordChangeChecksTheFieldsThenSignsOut() throws Exception {
        signInPhone("13900000012", "secret1");
        ActivityAppChangePasswd screen = Robolectric.buildActivity(ActivityAppChangePasswd.class).setup().get();
        // Each click reports only the first failing field, so the fields are fixed one at a time:
        // empty old password, short old, short new, then a mismatched confirmation.
        click(screen, R.id.phoneSignInButton);
        assertEquals(screen.getString(R.string.msg_error_cannot_be_empty), String.valueOf(error(screen, R.id.oldPassword)));
        type(screen, R.id.oldPassword, "1234");
        click(screen, R.id.phoneSignInButton);
        // Four characters is too short, so the error becomes the password tip instead of the
        // empty-field message.
        assertEquals(screen.getString(R.string.text_user_account_input_password_tip), String.valueOf(error(screen, R.id.oldPassword)));
        type(screen, R.id.oldPassword, "secret1");
        type(screen, R.id.newPassword, "1234");
        click(screen, R.id.phoneSignInButton);
        assertEquals(screen.getString(R.string.text_user_account_input_password_tip), String.valueOf(error(screen, R.id.newPassword)));
        type(screen, R.id.newPassword, "secret2");
        type(screen, R.id.newPassword2, "secret3");
        click(screen, R.id.phoneSignInButton);
        assertEquals(screen.getString(R.string.msg_error_password_confirm), String.valueOf(error(screen, R.id.newPassword2)));

        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)); // a phone is up longer than the 1.5 s guard
        type(screen, R.id.newPassword2, "secret2");
        click(screen, R.id.phoneSignInButton);
        // A successful change is expected to clear the session before the login screen is started.
        await(() -> AuthStore.instance.getSessionId().isEmpty());
        assertEquals(screen.getString(R.string.msg_succeed_modify_password), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logging in on the server with the new hashed password returns code 0, which shows the
        // change reached the server.
        JSONObject again = ubus(null, "db_agent2", "user_login", new JSONObject().put("phone", "13900000012").put("passwd", AppHelper.md5Password("secret2")));
        assertEquals(0, again.getInt("code"));
    }

    @Test
    public void logoutClearsTheAccountAndReturnsToLogin() throws Exception {
        signInPhone("13900000013", "secret1");
        // Setting a cookie before logout lets the test see that logout removes it.
        CookieManager.getInstance().setCookie("http://127.0.0.1", "user_id=1");
        FragmentAppAccountCenter center = openAccountTab();
        center.requireView().findViewById(R.id.view_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> AuthStore.instance.getSessionId().isEmpty());
        // The user name stored by signInPhone must be cleared as well.
        assertEquals("", UserManager.getInstance().preferences.getString("UserName", ""));
        assertNull(CookieManager.getInstance().getCookie("http://127.0.0.1"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
