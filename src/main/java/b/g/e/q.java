package b.g.e;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.jsonrpc.JsonRpcClient;
import app.alarm.DeviceType;
import app.net.params.DevicePasswordChangeParams;
import app.net.params.UuidRequest;
import app.net.params.WechatAuthCodeParams;
import app.net.params.WechatOpenidParams;

import com.blankj.utilcode.util.RegexUtils;
import com.fenmedex.tiancheng.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import e.k.a.config.ServerConfig;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;

import java.util.Locale;

import org.json.JSONObject;

/**
 * The app's own grab-bag of helpers (messages, lifecycle binding, language, cloud calls).
 */
public class q {

    /**
     * Current language code sent as "lang": 1 simplified Chinese, 2 traditional Chinese,
     * 0 any other language.
     */
    public static int f() {
        Locale locale = Locale.getDefault();
        if (!"zh".equals(locale.getLanguage())) {
            return 0;
        }
        String country = locale.getCountry();
        if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)
                || "Hant".equals(locale.getScript())) {
            return 2;
        }
        return 1;
    }

    /**
     * Shows a short message; nothing is shown without a context or a text.
     */
    public static void a(Context context, String message) {
        if (context == null || message == null || message.isEmpty()) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Disposes the subscription at the lifecycle event opposite the current one.
     */
    public static <T> AutoDisposeConverter<T> a(LifecycleOwner owner) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }

    /**
     * Disposes the subscription when the owner reaches the given event.
     */
    public static <T> AutoDisposeConverter<T> a(LifecycleOwner owner, Lifecycle.Event event) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, event));
    }

    /**
     * Changes the password the account keeps for a device (old then new, as the dialogs pass
     * them).
     */
    public static Single<JSONObject> a(String userId, String sn, String oldPassword, String newPassword) {
        JSONObject params = new JSONObject(new DevicePasswordChangeParams(userId, sn, newPassword, oldPassword));
        return JsonRpcClient.instance.call("db_agent2", "device_passwd_change", params);
    }

    // GuestAccount.loginAsGuest: guest login by uuid
    public static Single<JSONObject> e(String uuid) {
        return JsonRpcClient.instance.call("db_agent2", "guest_login", new JSONObject(new UuidRequest(uuid)));
    }

    // QqAccount.loginByQq: sign in with the QQ token and openid
    public static Single<JSONObject> b(String accessToken, String openid) {
        return JsonRpcClient.instance.call("db_agent2", "qq_login", new JSONObject(new WechatOpenidParams(accessToken, openid)));
    }

    // WechatAccount.login: sign in with the WeChat authorization code
    public static Single<JSONObject> b(String appId, String secret, String code) {
        return JsonRpcClient.instance.call("db_agent2", "wechat_login", new JSONObject(new WechatAuthCodeParams(appId, secret, code)));
    }

    // GuestAccount/PhoneAccount.getUserInfo: address of an avatar file kept on the cloud
    public static String c(String fileName) {
        return String.format("http://%s/avatar/%s", ServerConfig.getCurrentServerUrl(), fileName);
    }

    // WeChatAuth.login: WeChat present and new enough, else a message
    public static boolean a(Activity activity, IWXAPI api) {
        if (!api.isWXAppInstalled()) {
            a(activity, activity.getString(R.string.wechat_error_not_installed));
            return false;
        }
        if (api.getWXAppSupportAPI() < 0x22000001) {
            a(activity, activity.getString(R.string.wechat_error_need_update));
            return false;
        }
        return true;
    }

    // ActivityAppDeviceAdd: is the device type one the app knows
    public static boolean a(Context context, int type) {
        return DeviceType.fromCode(type) != DeviceType.Unknown;
    }

    // ActivityAppSmsPhoneCode, ActivityAppSmsInputPhonePage: mobile number check
    public static boolean f(String phone) {
        return RegexUtils.isMobileSimple(phone);
    }

    // ActivityAppDeviceAdd: cuts a text to at most maxBytes bytes without splitting a character
    public static String b(String text, int maxBytes) {
        StringBuilder out = new StringBuilder();
        int bytes = 0;
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            String c = new String(Character.toChars(text.codePointAt(i)));
            bytes += c.getBytes().length;
            if (bytes > maxBytes) {
                break;
            }
            out.append(c);
        }
        return out.toString();
    }

    // CameraDiscovery.startDiscovery: cameras answering a LAN search (the camera SDK stand-in finds none)
    public static Single<com.pritarel.Camera.searchDeviceInfo[]> g() {
        return Single.fromCallable(() -> new com.pritarel.Camera.searchDeviceInfo[0]);
    }
}
