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

    // CameraDiscovery.startDiscovery: cameras answering a LAN search through the camera SDK
    public static Single<com.pritarel.Camera.searchDeviceInfo[]> g() {
        return Single.fromCallable(com.pritarel.Camera::searchDevices);
    }

    // ActivityDeviceACSocketKP5C3SubSmartDoorSetParam (KP5C3): a device's status with request parameters
    public static Single<JSONObject> a(String sn, JSONObject params) {
        return JsonRpcClient.instance.call(sn, "get", params);
    }

    // ActivityDeviceThermostatShowTemp: a device's status, read from the device object
    public static Single<JSONObject> a(String sn) {
        return JsonRpcClient.instance.call(sn, "get", new JSONObject());
    }

    // KP5C3HostSubDeviceFragment: the device's alarm messages {info:[...]}
    public static Single<JSONObject> d(String sn) {
        JSONObject params = new JSONObject();
        try {
            params.put("sn", sn);
            params.put("user_id", app.user.AuthStore.instance.getUserId());
        } catch (org.json.JSONException e) {
            return Single.error(e);
        }
        return JsonRpcClient.instance.call("message_mgr", "get_err_msg", params);
    }

    // KP5C3HostSubDeviceFragment: a setting sent to the device object; params carry p_w
    public static Single<JSONObject> a(String sn, String password, JSONObject params) {
        try {
            params.put("p_w", password);
        } catch (org.json.JSONException e) {
            return Single.error(e);
        }
        return JsonRpcClient.instance.call(sn, "set", params);
    }

    // FragmentAppDeviceCenter, ActivityAppHome (and the other device lists): the account's devices, device groups
    // (groups) and rooms (extraList; groups of g_type 0)
    public static Single<app.net.params.SceneListHolder> e() {
        return JsonRpcClient.instance.call("db_agent2", "get_device_list", new JSONObject(new app.net.params.UserIdParams()))
                .map(reply -> {
                    app.net.params.SceneListHolder holder = new app.net.params.SceneListHolder();
                    holder.itemList = new java.util.ArrayList<>();
                    holder.groups = new java.util.ArrayList<>();
                    holder.extraList = new java.util.ArrayList<>();
                    org.json.JSONArray devices = reply.optJSONArray("devices");
                    for (int i = 0; devices != null && i < devices.length(); i++) {
                        holder.itemList.add(toDevice(devices.getJSONObject(i)));
                    }
                    org.json.JSONArray groups = reply.optJSONArray("groups");
                    for (int i = 0; groups != null && i < groups.length(); i++) {
                        JSONObject g = groups.getJSONObject(i);
                        int type = g.optInt("g_type");
                        if (type == 0) {
                            holder.extraList.add(new app.alarm.SelectableOption(g.optInt("group_id"), g.optString("group_name"),
                                    app.alarm.GroupType.Room, g.optInt("g_subtype")));
                        } else {
                            holder.groups.add(new app.alarm.SelectableOption(g.optInt("group_id"), g.optString("group_name"),
                                    app.alarm.GroupType.of(type), g.optInt("g_subtype")));
                        }
                    }
                    return holder;
                });
    }

    // q.e(), i0.a(Context, String, int): one listed device {sn,type,subtype,nickname,passwd,shared,shared_out}; index is the model (subtype)
    public static app.alarm.TimerData toDevice(JSONObject d) {
        app.alarm.TimerData device = new app.alarm.TimerData(d.optString("sn"), d.optString("nickname"),
                app.alarm.DeviceType.fromType(d.optInt("type")), d.optInt("subtype"), d.optString("passwd"), true);
        device.repeatFlags = d.optBoolean("shared") ? 1 : 0;
        device.volume = d.optBoolean("shared_out") ? 1 : 0;
        return device;
    }

    // FragmentAppDeviceCenter: the status of the listed devices {"dev":{sn:{...}}}
    public static Single<JSONObject> a(java.util.List<String> sns) {
        return JsonRpcClient.instance.call("db_agent2", "get_device_status", new JSONObject(new app.net.params.DevSnListRequest(sns)));
    }

    // FragmentAppDeviceCenter, BaseDeviceActivity: the devices' firmware upgrade info {sn:{upgrade_status,upgrade_info}}
    public static Single<JSONObject> a(String[] sns, String userId) {
        JSONObject params = new JSONObject();
        try {
            params.put("devices", new org.json.JSONArray(sns));
            params.put("user_id", userId);
        } catch (org.json.JSONException e) {
            return Single.error(e);
        }
        return JsonRpcClient.instance.call("dev_upgrade", "upgrade_info_get", params);
    }

    // FragmentAppDeviceCenter, ActivityAppDeviceModify, ActivityDeviceInfo: a device's name
    public static Single<JSONObject> a(String userId, String sn, String nickname) {
        return JsonRpcClient.instance.call("db_agent2", "device_nickname_change",
                new JSONObject(new app.net.params.DeviceNicknameParams(userId, sn, nickname)));
    }

    // the name limit watchers: the longest start of text that is at most maxBytes long in the default charset
    public static String b(String text, int maxBytes) {
        int end = 0;
        int bytes = 0;
        while (end < text.length()) {
            int next = text.offsetByCodePoints(end, 1);
            bytes += text.substring(end, next).getBytes().length;
            if (bytes > maxBytes) {
                break;
            }
            end = next;
        }
        return text.substring(0, end);
    }

    // CameraStatusCallback: a camera connect status that is not "connected" as the matching camera error
    public static void b(int status) throws com.fenmedex.app.utils.C1CameraUtils$CameraException {
        switch (status) {
            case com.pritarel.Camera.CONNECTED:
                return;
            case com.pritarel.Camera.WRONG_PASSWORD:
                throw new com.fenmedex.app.utils.C1CameraUtils$InvalidPasswordException();
            case com.pritarel.Camera.TOO_MANY_CLIENTS:
                throw new com.fenmedex.app.utils.C1CameraUtils$ExceedMaxConnectionException();
            case com.pritarel.Camera.NOT_LICENSED:
                throw new com.fenmedex.app.utils.C1CameraUtils$NoLicenseException();
            case com.pritarel.Camera.UNREACHABLE:
                throw new com.fenmedex.app.utils.C1CameraUtils$NetworkUnreachableException();
            default:
                throw new com.fenmedex.app.utils.C1CameraUtils$OfflineException();
        }
    }

    // ActivityDeviceInfo: details of devices {info:[{devtype,mcu_version,fw,new_fw,ip,ssid,rssi,shared}]}
    public static Single<JSONObject> a(String[] sns) {
        return JsonRpcClient.instance.call("db_agent2", "get_device_info", new JSONObject(new app.net.params.DeviceListRequest(sns)));
    }

    // thermostat screens (K5C2, K5C6, KP1C7, KP1C6SmartConfigSetTime), KP5C3 search and door timers: blocks a second tap for the given time
    public static void a(android.view.View view, long millis) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), millis);
    }

    // ActivityDeviceTimer: the device's status, timer_set included
    public static Single<JSONObject> b(String sn) {
        return a(sn);
    }

    // DeviceStatusFragment: a message shown for the given time (Toast.LENGTH_SHORT / LENGTH_LONG; -1 short)
    public static void a(Context context, String message, int duration) {
        if (context == null || message == null || message.isEmpty()) {
            return;
        }
        Toast.makeText(context, message, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    // ActivityAppPetDeviceC1Camera: name of a new recording (0) or snapshot (1), from the time taken
    public static String c(int kind) {
        String stamp = new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new java.util.Date());
        return kind == 0 ? "VIDEO_" + stamp + ".mp4" : "PHOTO_" + stamp + ".jpg";
    }

    // DeviceInfoCollector: the chip ("Hardware" in /proc/cpuinfo, else Build.HARDWARE) and the processor model
    public static String getCpuName() {
        String name = cpuInfo("Hardware");
        return name != null ? name : android.os.Build.HARDWARE;
    }

    public static String getCpuDescription() {
        String model = cpuInfo("Processor");
        return model != null ? model : cpuInfo("model name");
    }

    // DeviceInfoCollector: highest and lowest clock of cpu0 in kHz, as the kernel gives it; 0 when unknown
    public static int getMaxCpuFreq() {
        return (int) cpuFreq("cpuinfo_max_freq");
    }

    public static int getMinCpuFreq() {
        return (int) cpuFreq("cpuinfo_min_freq");
    }

    private static String cpuInfo(String key) {
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader("/proc/cpuinfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equals(key)) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    private static long cpuFreq(String file) {
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader("/sys/devices/system/cpu/cpu0/cpufreq/" + file))) {
            return Long.parseLong(reader.readLine().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    // CollectTask: fills the device-info collector's caches off the main thread (device data, network, user)
    public static void warmUp(Context context) {
        app.stat.device.DeviceInfoCollector.getInfo(context);
    }

    public static void prefetch(Context context) {
        com.tencent.stat.NetworkManager.getInstance(context);
    }

    public static void preload(Context context) {
        com.tencent.stat.StatStore.getInstance(context).getUser(context);
    }
}
