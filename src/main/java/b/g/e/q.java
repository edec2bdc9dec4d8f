package b.g.e;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.jsonrpc.JsonRpcClient;
import app.net.params.DevicePasswordChangeParams;
import app.user.AuthStore;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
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

    // BaseDeviceActivity, BaseDeviceStatusActivity: a device's status, read from the device object
    public static Single<JSONObject> a(String sn) {
        return JsonRpcClient.instance.call(sn, "get", new JSONObject());
    }

    // BaseDeviceActivity2 (KP5C3): a device's status with request parameters ({subdev_index:-1})
    public static Single<JSONObject> a(String sn, JSONObject params) {
        return JsonRpcClient.instance.call(sn, "get", params);
    }

    // BaseDeviceActivity, BaseDeviceActivity2: a setting sent to the device object; params carry p_w
    public static Single<JSONObject> a(String sn, String password, JSONObject params) {
        try {
            params.put("p_w", password);
        } catch (JSONException e) {
            return Single.error(e);
        }
        return JsonRpcClient.instance.call(sn, "set", params);
    }

    // BaseDeviceActivity, FragmentAppDeviceCenter: upgrade info {sn:{upgrade_status,upgrade_info}}
    public static Single<JSONObject> a(String[] sns, String userId) {
        JSONObject params = new JSONObject();
        try {
            params.put("devices", new JSONArray(sns));
            params.put("user_id", userId);
        } catch (JSONException e) {
            return Single.error(e);
        }
        return JsonRpcClient.instance.call("dev_upgrade", "upgrade_info_get", params);
    }

    // BaseDeviceActivity2 (KP5C3): the device's alarm messages {info:[...]}
    public static Single<JSONObject> d(String sn) {
        JSONObject params = new JSONObject();
        try {
            params.put("sn", sn);
            params.put("user_id", AuthStore.instance.getUserId());
        } catch (JSONException e) {
            return Single.error(e);
        }
        return JsonRpcClient.instance.call("message_mgr", "get_err_msg", params);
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

    // ActivityDeviceTimer: keeps a tapped view from taking another tap for the given time
    public static void a(android.view.View view, long millis) {
        view.setClickable(false);
        view.postDelayed(() -> view.setClickable(true), millis);
    }

    // ActivityAppParameterSeting (as r2h's ActivityDeviceThermostatK5C6Argument): cloud record of the devices ({"info":[{sn,time_zone}]})
    public static Single<JSONObject> a(String[] sns) {
        JSONObject params = new JSONObject();
        try {
            params.put("dev_sn", new org.json.JSONArray(sns));
        } catch (org.json.JSONException e) {
            return Single.error(e);
        }
        return JsonRpcClient.instance.call("db_agent2", "get_device_info", params);
    }
}
