/*
 * Static helpers shared by many screens, tying cloud calls, local storage and small view tasks
 * together. Numeric error codes become exception objects, and AutoDispose converters bind Rx
 * streams to a scope. Nested maps and lists become bracketed form pairs: the two list-taking `a`
 * overloads and `append` call each other recursively. Cloud methods build JSON parameters and pass
 * them, with a service and method name, to `JsonRpcClient.instance.call`, returning its `Single`.
 * Local methods read and write the `protect_msg` and `message` SQLite tables through their helper
 * singletons, and a per-serial-number preference stores the newest alarm time already kept.
 */
package b.v;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;

import com.orhanobut.logger.Logger;

import com.fenmedex.app.utils.JSONRpc.exception.AccessDenyException;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceAuthorizationCodeExpiredException;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceErrorParamException;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceExistException;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceIsLockedException;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceOfflineException;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidRequestException;
import com.fenmedex.app.utils.JSONRpc.exception.MethodNotFoundException;
import com.fenmedex.app.utils.JSONRpc.exception.ObjectNotFoundException;
import com.fenmedex.app.utils.JSONRpc.exception.ParseErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.RequestTimeoutException;
import com.fenmedex.app.utils.JSONRpc.exception.SessionNotFoundException;
import com.fenmedex.app.utils.JSONRpc.exception.UnknownException;
import com.fenmedex.app.utils.JSONRpc.exception.UserCodeErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.UserCodeExpiredException;
import com.fenmedex.app.utils.JSONRpc.exception.UserCodeSendException;
import com.fenmedex.app.utils.JSONRpc.exception.UserExistException;
import com.fenmedex.app.utils.JSONRpc.exception.UserInvalidPasswordException;
import com.fenmedex.app.utils.JSONRpc.exception.UserNotExistException;
import com.fenmedex.app.utils.JSONRpc.exception.UserUnknownException;
import com.fenmedex.app.utils.JSONRpc.exception.UserUnsupportedException;
import com.fenmedex.app.utils.http.exception.HttpException;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ScopeProvider;

import app.jsonrpc.JsonRpcClient;
import app.net.params.SignedLoginRequest;
import io.reactivex.CompletableSource;
import org.json.JSONObject;

import io.reactivex.CompletableSource;
import io.reactivex.Single;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The app's own grab-bag of helpers (error codes, lifecycle binding, url encoding, cloud calls).
 */
public class i0 {

    /**
     * Maps an error code of the cloud or of a device reply to its exception.
     * JSON-RPC errors: -32700 parse, -32600 request, -32601 method, -32602 parameters,
     * -32603 internal, -32000 object, -32001 session, -32002 access, -32003 timeout.
     * Reply codes: 1xx user, 2xx device; anything else is unknown.
     */
    public static HttpException b(int code) {
        // The switch matches exact values only, so unlisted codes fall to default and keep their
        // number in an `UnknownException`: 0, 108 and 200 are examples. Each call returns a new
        // instance.
        switch (code) {
            case -32700: return new ParseErrorException();
            case -32600: return new InvalidRequestException();
            case -32601: return new MethodNotFoundException();
            case -32602: return new InvalidParameterException();
            case -32603: return new InternalErrorException();
            case -32000: return new ObjectNotFoundException();
            case -32001: return new SessionNotFoundException();
            case -32002: return new AccessDenyException();
            case -32003: return new RequestTimeoutException();
            case 100: return new UserUnknownException();
            case 101: return new UserExistException();
            case 102: return new UserNotExistException();
            case 103: return new UserInvalidPasswordException();
            case 104: return new UserCodeErrorException();
            case 105: return new UserCodeExpiredException();
            case 106: return new UserCodeSendException();
            case 107: return new UserUnsupportedException();
            case 201: return new DeviceExistException();
            case 202: return new DeviceInvalidPasswordException();
            case 203: return new DeviceOfflineException();
            case 204: return new DeviceIsLockedException();
            case 205: return new DeviceErrorParamException();
            case 206: return new DeviceAuthorizationCodeExpiredException();
            default: return new UnknownException(code);
        }
    }

    /**
     * Converter for `as(...)`: the subscription is disposed when the given completable source
     * completes.
     */
    public static <T> AutoDisposeConverter<T> a(CompletableSource scope) {
        return AutoDispose.autoDisposable(scope);
    }

    /**
     * Same converter, but the scope is taken from the provider rather than given directly.
     */
    public static <T> AutoDisposeConverter<T> a(ScopeProvider scope) {
        return AutoDispose.autoDisposable(scope);
    }

    /**
     * URL-encodes one name or value as UTF-8; null gives an empty text.
     */
    public static String a(Object value) {
        try {
            // Null becomes "" before encoding, and other values go through `String.valueOf`.
            // Example: "a b&c" gives "a+b%26c".
            return URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new AssertionError(e);
        }
    }

    /**
     * Encodes a map as name[key]=value pairs joined by '&', nested maps and lists included.
     */
    public static String a(List<String> names, Map<?, ?> map, String encoding) {
        // Every map entry appends one or more pairs to this shared builder, in the map's own
        // iteration order.
        StringBuilder out = new StringBuilder();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // Each entry gets its own copy of the prefix, so one key never leaks into a sibling's
            // name. Example: names ["user"] and {"id":5} give path ["user","id"], then
            // "user%5Bid%5D=5".
            List<String> path = new ArrayList<>(names);
            path.add(String.valueOf(entry.getKey()));
            append(out, path, entry.getValue(), encoding);
        }
        return out.toString();
    }

    /**
     * Encodes a list as name[]=value pairs joined by '&', nested maps and lists included.
     */
    public static String a(List<String> names, Collection<?> values, String encoding) {
        // Same scheme for lists: every element appends its pairs here.
        StringBuilder out = new StringBuilder();
        for (Object value : values) {
            List<String> path = new ArrayList<>(names);
            // The empty segment becomes "[]" in the name. Example: names ["ids"] and [1,2] give
            // "ids%5B%5D=1&ids%5B%5D=2". With an empty prefix the first segment is "", so the
            // output looks like "=1&=2".
            path.add("");
            append(out, path, value, encoding);
        }
        return out.toString();
    }

    /**
     * Maps and collections recurse into the overloads above, which build their own strings; only
     * scalars produce a name=value pair directly.
     */
    private static void append(StringBuilder out, List<String> path, Object value, String encoding) {
        String part;
        if (value instanceof Map) {
            part = a(path, (Map<?, ?>) value, encoding);
        } else if (value instanceof Collection) {
            part = a(path, (Collection<?>) value, encoding);
        } else {
            // The first segment is used bare and each later one is wrapped in brackets. Example:
            // path ["a","b",""] gives "a[b][]".
            StringBuilder name = new StringBuilder(path.get(0));
            for (int i = 1; i < path.size(); i++) {
                name.append('[').append(path.get(i)).append(']');
            }
            try {
                // The bracketed name and the value are both encoded with the caller's encoding, so
                // the brackets appear as %5B and %5D. A null value becomes "".
                part = URLEncoder.encode(name.toString(), encoding) + "="
                        + URLEncoder.encode(value == null ? "" : String.valueOf(value), encoding);
            } catch (UnsupportedEncodingException e) {
                // An unknown encoding name surfaces as an unchecked exception, so callers need no
                // try block.
                throw new IllegalArgumentException(e);
            }
        }
        // An empty nested map or list yields "". Skipping it keeps "&&" out of the result. A
        // scalar part always contains "=", so it is never empty.
        if (part.isEmpty()) {
            return;
        }
        // "&" goes only between parts, never in front of the first one.
        if (out.length() > 0) {
            out.append('&');
        }
        out.append(part);
    }

    // ActivityAppSmsPhoneCode (sign up), ActivityAppSmsInputPhonePage/CodePage (reset): sends an SMS code
    public static Single<JSONObject> a(String phone, boolean signUp) {
        // The nonce is a random UUID without dashes (32 hex characters) and the timestamp is in
        // Unix seconds. Both are fresh on every call and travel with the phone number and sign-up
        // flag inside `SignedLoginRequest`.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        long timestamp = System.currentTimeMillis() / 1000;
        return JsonRpcClient.instance.call("sms_mgr", "phone_user_send_pin",
                new JSONObject(new SignedLoginRequest(signUp, phone, nonce, timestamp)));
    }

    // FragmentAppAccountCenter: the avatar picture cut to a circle
    public static Bitmap c(Bitmap source) {
        // The output is square, with sides equal to the shorter edge. Example: a 200×300 source
        // gives a 200×200 output.
        int size = Math.min(source.getWidth(), source.getHeight());
        // ARGB_8888 has an alpha channel, so the corners outside the circle can stay transparent.
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The circle is drawn first with the default mode. It becomes the mask for the next draw.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps source pixels only where the circle already has alpha, which clips the
        // picture to the disc.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The negative offset centres the longer side. In the 200×300 example the bitmap is drawn
        // at (0,-50), so the middle 200 rows are kept.
        canvas.drawBitmap(source, (size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f, paint);
        return out;
    }

    // FragmentAppAccountCenter: keeps a picture under the app's files
    public static void a(Context context, String name, Bitmap bitmap) {
        // The file goes into the app's private files directory and replaces any file of the same
        // name. Try-with-resources closes the stream on every path.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            // Saved as JPEG at quality 90 whatever the name's extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // An IOException is only logged as a warning with its message; the caller is not told.
            Logger.w("保存失败:" + e.getLocalizedMessage());
        }
    }

    // FragmentAppAccountCenter: the address of a picture kept by a(Context, String, Bitmap), or null
    public static Uri a(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // Returns null when nothing has been saved under that name, so callers must handle a
        // missing picture.
        return file.exists() ? Uri.fromFile(file) : null;
    }

    // KP5C3SubDevAlarmMsgDialogFragment, ActivityDeviceAirConditionerSocketKP5C3SubDevMessage: a sub-device's stored messages of one kind (alarm 1, normal 0), oldest first
    public static ArrayList<android.content.ContentValues> a(String sn, String ieeeAddr, boolean alarm, android.content.Context context) {
        // The `type` column is compared with the text "1" or "0". The selection arguments line up
        // in order with the three placeholders.
        return queryProtectMsgs(context, "sn=? and iEEEAddr=? and type=?", new String[]{sn, ieeeAddr, alarm ? "1" : "0"});
    }

    // KP5C3SubDevAlarmMsgDialogFragment, ActivityDeviceAirConditionerSocketKP5C3SubDevMessage: all stored messages of a sub-device, oldest first
    public static ArrayList<android.content.ContentValues> b(String sn, String ieeeAddr, android.content.Context context) {
        return queryProtectMsgs(context, "sn=? and iEEEAddr=?", new String[]{sn, ieeeAddr});
    }

    // KP5C3SubDevAlarmMsgDialogFragment, ActivityDeviceAirConditionerSocketKP5C3SubDevMessage: deletes a sub-device's stored messages
    public static void a(String sn, String ieeeAddr, android.content.Context context) {
        // Removes every row for the pair, read or unread, of either type.
        app.db.ProtectMsgDbHelper.getInstance(context).getWritableDatabase()
                .delete("protect_msg", "sn=? and iEEEAddr=?", new String[]{sn, ieeeAddr});
    }

    // KP5C3 door sheets, KP5C3HostSubDeviceFragment: whether a sub-device has unread stored messages
    public static boolean d(String sn, String ieeeAddr, android.content.Context context) {
        // Fetches only the id column with a limit of "1", so this existence check reads at most
        // one row.
        android.database.Cursor cursor = app.db.ProtectMsgDbHelper.getInstance(context).getReadableDatabase()
                .query("protect_msg", new String[]{"id"}, "sn=? and iEEEAddr=? and unread=1", new String[]{sn, ieeeAddr}, null, null, null, "1");
        // The finally block closes the cursor even if `moveToFirst` throws.
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    // KP5C3 door sheets, KP5C3HostSubDeviceFragment: marks a sub-device's stored messages read
    public static void a(android.content.Context context, String sn, String ieeeAddr) {
        // Clears `unread` on every row for the pair, whatever its type. `d` then returns false for
        // that pair.
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("unread", 0);
        app.db.ProtectMsgDbHelper.getInstance(context).getWritableDatabase()
                .update("protect_msg", values, "sn=? and iEEEAddr=?", new String[]{sn, ieeeAddr});
    }

    // the message readers above: rows of protect_msg in stored order
    public static ArrayList<android.content.ContentValues> queryProtectMsgs(android.content.Context context, String selection, String[] args) {
        // An empty list, not null, is returned when no row matches.
        ArrayList<android.content.ContentValues> rows = new ArrayList<>();
        // A null column list fetches every column, and rows come back ordered by the `id` column.
        android.database.Cursor cursor = app.db.ProtectMsgDbHelper.getInstance(context).getReadableDatabase()
                .query("protect_msg", null, selection, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                android.content.ContentValues row = new android.content.ContentValues();
                // Each row's columns are copied into a new `ContentValues`, so the rows can still
                // be used after the cursor is closed.
                android.database.DatabaseUtils.cursorRowToContentValues(cursor, row);
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    // KP5C3HostSubDeviceFragment: keeps a device's alarm messages in the protect_msg table.
    // get_err_msg lists the whole history on every poll: only messages newer than the newest one received
    // are kept, each once, so cleaned ones stay gone
    public static synchronized void a(android.content.Context context, String sn, org.json.JSONArray info) {
        // `synchronized` keeps two overlapping polls from passing the duplicate check for the same
        // message before either one inserts it.
        android.database.sqlite.SQLiteDatabase db = app.db.ProtectMsgDbHelper.getInstance(context).getWritableDatabase();
        android.content.SharedPreferences received = context.getSharedPreferences("protect_msg", android.content.Context.MODE_PRIVATE);
        // The newest stored time for this serial number, or 0 if none is stored. On a first poll,
        // therefore, every message with t > 0 is a candidate.
        long newest = received.getLong(sn, 0);
        // A null array skips the loop, so nothing is stored.
        for (int i = 0; info != null && i < info.length(); i++) {
            org.json.JSONObject msg = info.optJSONObject(i);
            // A message is skipped when it is not an object, its t is not above the mark read at
            // the start of this call, or an identical row exists (same sn, address, timestamp text
            // and message). Example: mark 1000 and t values 900, 1000, 1200 leave only 1200.
            if (msg == null || msg.optLong("t") <= newest || android.database.DatabaseUtils.queryNumEntries(db, "protect_msg",
                    "sn=? and iEEEAddr=? and timestamp=? and msg=?", new String[]{sn, msg.optString("iEEEAddr"), msg.optString("t"), msg.optString("m")}) > 0) {
                continue;
            }
            // The mark rises to the larger of its current value and this t, so an out-of-order
            // batch never lowers it. `apply` updates the in-memory value at once, so later reads
            // in the loop see it.
            received.edit().putLong(sn, Math.max(received.getLong(sn, 0), msg.optLong("t"))).apply();
            android.content.ContentValues values = new android.content.ContentValues();
            values.put("sn", sn);
            // Missing keys are stored as 0 or "". The zone type is read from the lower-case key
            // "zonetype".
            values.put("type", msg.optInt("type"));
            values.put("iEEEAddr", msg.optString("iEEEAddr"));
            values.put("status", msg.optInt("status"));
            values.put("msg", msg.optString("m"));
            // Stored as the text of t, the same form the duplicate check compares against.
            values.put("timestamp", msg.optString("t"));
            values.put("name", msg.optString("name"));
            values.put("zoneType", msg.optInt("zonetype"));
            // New rows start unread. `d` reports them, and the mark-read method clears them.
            values.put("unread", 1);
            db.insert("protect_msg", null, values);
        }
    }

    // FragmentAppDeviceCenter: the devices of one group or room
    public static io.reactivex.Single<java.util.List<app.alarm.TimerData>> a(android.content.Context context, String userId, int groupId) {
        // The reply's "devices" array is converted element by element, in order. A missing array
        // gives an empty list. A non-object element makes `getJSONObject` throw, and `map` passes
        // that on as the Single's error.
        return app.jsonrpc.JsonRpcClient.instance.call("group_conf", "group_device_get",
                new org.json.JSONObject(new app.net.params.GroupUserParams(groupId, userId)))
                .map(reply -> {
                    java.util.List<app.alarm.TimerData> list = new java.util.ArrayList<>();
                    org.json.JSONArray devices = reply.optJSONArray("devices");
                    for (int i = 0; devices != null && i < devices.length(); i++) {
                        list.add(b.g.e.q.toDevice(devices.getJSONObject(i)));
                    }
                    return list;
                });
    }

    // caller: ActivityAddRoomDetails, ActivityAddDeviceGroupList (the devices of a group become the ones given)
    public static io.reactivex.Single<org.json.JSONObject> a(String[] sns, int groupId) {
        // The user id is read from `AuthStore` when the call is built, not when it is subscribed.
        return app.jsonrpc.JsonRpcClient.instance.call("group_conf", "group_add_device",
                new org.json.JSONObject(new app.net.params.GroupDevicesParams(app.user.AuthStore.instance.getUserId(), groupId, sns)));
    }

    // caller: ActivitySceneAddSceneSelectSubDevice, ActivitySceneDeviceAddAction/ConfigAction, SceneConditionSelectDeviceActionActivity
    /** The scene attributes of a device: {att:{dev_info:{act:[…]}, subdev_info:[…]}}. */
    public static io.reactivex.Single<org.json.JSONObject> b(String sn, int sceneId, int sceneCdtId) {
        // `put` declares `JSONException`, which is returned as a failed Single. Callers therefore
        // see every failure through `onError`, not as a throw.
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put("user_id", app.user.AuthStore.instance.getUserId());
            params.put("sn", sn);
            params.put("scene_id", sceneId);
            params.put("scene_cdt_id", sceneCdtId);
        } catch (org.json.JSONException e) {
            return io.reactivex.Single.error(e);
        }
        return app.jsonrpc.JsonRpcClient.instance.call("scene_mgr", "user_get_dev_att", params);
    }

    // FragmentAppDeviceCenter: deletes a group or room
    public static io.reactivex.Single<org.json.JSONObject> a(String userId, int groupId) {
        return app.jsonrpc.JsonRpcClient.instance.call("group_conf", "group_del",
                new org.json.JSONObject(new app.net.params.GroupMemberParams(groupId, userId)));
    }

    // BannerView2 (scene buttons): runs a scene
    public static io.reactivex.Single<org.json.JSONObject> d(String userId, int sceneId) {
        return app.jsonrpc.JsonRpcClient.instance.call("scene_mgr", "user_set_scene_now",
                new org.json.JSONObject(new app.net.params.SceneSwitchParams(userId, sceneId)));
    }

    // caller: RecyclerAdapter.DeviceBinder, FragmentAppDeviceCenter (device list state)
    /** Device state from its status JSON: 0 offline, 1 on, 2 off (k_close). */
    public static int a(org.json.JSONObject status) {
        // A missing "online" key counts as offline. {"online":true} gives 1,
        // {"online":true,"k_close":true} gives 2, and {"k_close":true} gives 0.
        if (!status.optBoolean("online")) {
            return 0;
        }
        return status.optBoolean("k_close") ? 2 : 1;
    }

    // BaseGroupActivity, ActivityAppAntifreezeConfig: a command sent to every device of a group
    public static io.reactivex.Single<org.json.JSONObject> a(int groupId, org.json.JSONObject params) {
        // The caller's object is changed in place: it gains, or has overwritten, `group_id` and
        // `user_id`.
        try {
            params.put("group_id", groupId);
            params.put("user_id", app.user.AuthStore.instance.getUserId());
        } catch (org.json.JSONException e) {
            return io.reactivex.Single.error(e);
        }
        return app.jsonrpc.JsonRpcClient.instance.call("group_conf", "control_info_set", params);
    }

    // DeviceStatusFragment: dp to pixels
    public static int c(int dp) {
        // Uses the system display density and rounds to the nearest pixel. Example: 10dp at
        // density 2.75 is 27.5, which rounds to 28.
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    // caller: FragmentShareDeviceAccept / ActivityAppShareDeviceInfo (sn given: who it is shared to, null: shared to me)
    public static io.reactivex.Single<org.json.JSONObject> c(String sn) {
        // The serial number is passed as given, null included.
        return app.jsonrpc.JsonRpcClient.instance.call("device_auth_mgr", "get_auth_list",
                new org.json.JSONObject(new app.net.params.DeviceSnRequest(sn)));
    }

    // caller: AddSharedDevicesActivity (get_auth_code_detail reply -> rows sn/name/type, sharer in message)
    public static app.net.params.SmartConfigHolder c(org.json.JSONObject reply) {
        // One map per device, with keys sn, name and type. If "name" is missing, "nickname" is
        // used; a missing "type" gives 0.
        app.net.params.SmartConfigHolder holder = new app.net.params.SmartConfigHolder();
        org.json.JSONArray devices = reply.optJSONArray("devices");
        for (int i = 0; devices != null && i < devices.length(); i++) {
            org.json.JSONObject d = devices.optJSONObject(i);
            Map<String, Object> row = new java.util.HashMap<>();
            row.put("sn", d.optString("sn"));
            row.put("name", d.optString("name", d.optString("nickname")));
            row.put("type", d.optInt("type"));
            holder.entries.add(row);
        }
        // The reply's "phone" field, or "" if it is missing, becomes the holder's message.
        holder.message = reply.optString("phone");
        return holder;
    }

    // thermostat screens (KP1C3, KP1C4, K5C2, K5C6): the device's time zone, in whole hours, kept by the cloud
    public static io.reactivex.Single<JSONObject> c(String sn, int timeZone) {
        // The zone is sent as an integer number of hours under `time_zone`, with the device under
        // `dev_sn`.
        JSONObject params = new JSONObject();
        try {
            params.put("dev_sn", sn);
            params.put("time_zone", timeZone);
        } catch (org.json.JSONException e) {
            return io.reactivex.Single.error(e);
        }
        return app.jsonrpc.JsonRpcClient.instance.call("db_agent2", "set_device_timezone", params);
    }

    // caller: ActivityAppPetDeviceC1Camera (landscape live view): the system bars hidden over the video
    public static void a(android.app.Activity activity) {
        // These flags replace the decor view's earlier flags. With immersive-sticky, a swipe shows
        // the bars briefly and they hide again.
        activity.getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    // ActivityDeviceAirConditionerSocketCustom, ActivityAppPetDeviceC1Camera: whether the advert message has a row for this user (message_list.db)
    public static boolean a(Context context, int messageId) {
        // Matches the current user's id and the message id, compared as text.
        android.database.sqlite.SQLiteDatabase db = app.db.MessageListDbHelper.getInstance(context).getWritableDatabase();
        android.database.Cursor cursor = db.query("message", null, "user_id=? and message_id=?",
                new String[]{app.user.AuthStore.SingletonHolder.instance.getUserId(), String.valueOf(messageId)}, null, null, null);
        // A row exists when the cursor has a first row. The cursor is closed right after this
        // check.
        boolean known = cursor.moveToFirst();
        cursor.close();
        return known;
    }

    // ActivityDeviceAirConditionerSocketCustom, ActivityAppPetDeviceC1Camera: adds the advert message's row; as FragmentMessageSystem reads it, 0 is read, 1 new
    public static void a(Context context, int messageId, boolean read) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("user_id", app.user.AuthStore.SingletonHolder.instance.getUserId());
        values.put("message_id", messageId);
        // The stored value is the inverse of the flag: `read` true stores 0 and false stores 1,
        // which `c(Context)` counts as new.
        values.put("read", read ? 0 : 1);
        app.db.MessageListDbHelper.getInstance(context).getWritableDatabase().insert("message", null, values);
    }

    // ActivityDeviceAirConditionerSocketCustom, ActivityAppPetDeviceC1Camera: whether this user has a new (unread) advert message
    public static boolean c(Context context) {
        // Looks for any of this user's rows with read=1, meaning new messages.
        android.database.Cursor cursor = app.db.MessageListDbHelper.getInstance(context).getWritableDatabase().query("message", null,
                "user_id=? and read=1", new String[]{app.user.AuthStore.SingletonHolder.instance.getUserId()}, null, null, null);
        boolean unread = cursor.moveToFirst();
        cursor.close();
        return unread;
    }

    // FragmentDeviceAirCleanerShowWeek/Month: recorded values of a device between two times (Unix seconds), per period
    public static io.reactivex.Single<JSONObject> a(String sn, String st, String et, String period, String[] keys) {
        // The start and end times go through unchanged as strings, the period is sent under
        // "type", and the keys become a JSON array under "key".
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", app.user.AuthStore.instance.getUserId());
            params.put("sn", sn);
            params.put("st", st);
            params.put("et", et);
            params.put("type", period);
            params.put("key", new org.json.JSONArray(keys));
        } catch (org.json.JSONException e) {
            return io.reactivex.Single.error(e);
        }
        return app.jsonrpc.JsonRpcClient.instance.call("db_agent4", "get_history_data", params);
    }

    // FragmentThermostatDataShowHour/Day/Month/Year: a device's energy history {x:[labels], y:[values]}
    public static io.reactivex.Single<JSONObject> a(String sn, Integer year, Integer month, Integer day, Integer hour) {
        // All parts are passed on as given, nulls included. The request itself is built by
        // `GroupRequests`.
        return app.api.GroupRequests.requestHistoryData(sn, year, month, day, hour);
    }
}
