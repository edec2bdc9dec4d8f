package b.g.e;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.jsonrpc.JsonRpcClient;
import app.net.params.DevicePasswordChangeParams;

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

    // caller: FragmentShareDeviceShare, ActivityAddRoomDetails, scene screens (account device list; same as r2f's copy)
    public static Single<app.net.params.SceneListHolder> e() {
        return JsonRpcClient.instance.call("db_agent2", "get_device_list", new JSONObject(new app.net.params.UserIdParams()))
                .map(reply -> {
                    app.net.params.SceneListHolder holder = new app.net.params.SceneListHolder();
                    holder.itemList = new java.util.ArrayList<>();
                    org.json.JSONArray devices = reply.optJSONArray("devices");
                    for (int i = 0; devices != null && i < devices.length(); i++) {
                        JSONObject d = devices.getJSONObject(i);
                        app.alarm.TimerData item = new app.alarm.TimerData(d.optString("sn"), d.optString("nickname"),
                                app.alarm.DeviceType.fromType(d.optInt("type")), i, d.optString("passwd"));
                        item.repeatFlags = d.optBoolean("shared") ? 1 : 0;
                        holder.itemList.add(item);
                    }
                    return holder;
                });
    }

    // caller: ActivityAddRoomDetails, ActivitySceneAdd, ActivityAppAddDeviceGroup (30-byte name cap)
    /** The text cut to at most maxBytes bytes of UTF-8, never inside a character. */
    public static String b(String text, int maxBytes) {
        int bytes = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            bytes += new String(Character.toChars(cp)).getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
            if (bytes > maxBytes) {
                return text.substring(0, i);
            }
            i += Character.charCount(cp);
        }
        return text;
    }

    // caller: ActivitySceneAddSceneSelectDevice (status of the listed devices: {"dev":{sn:{…}}})
    public static Single<JSONObject> a(java.util.List<String> sns) {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", app.user.AuthStore.instance.getUserId());
            params.put("dev_sn", new org.json.JSONArray(sns));
        } catch (org.json.JSONException e) {
            return Single.error(e);
        }
        return JsonRpcClient.instance.call("db_agent2", "get_device_status", params);
    }
}
