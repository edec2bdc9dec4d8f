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

    public static <T> AutoDisposeConverter<T> a(CompletableSource scope) {
        return AutoDispose.autoDisposable(scope);
    }

    public static <T> AutoDisposeConverter<T> a(ScopeProvider scope) {
        return AutoDispose.autoDisposable(scope);
    }

    /**
     * URL-encodes one name or value as UTF-8; null gives an empty text.
     */
    public static String a(Object value) {
        try {
            return URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Encodes a map as name[key]=value pairs joined by '&', nested maps and lists included.
     */
    public static String a(List<String> names, Map<?, ?> map, String encoding) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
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
        StringBuilder out = new StringBuilder();
        for (Object value : values) {
            List<String> path = new ArrayList<>(names);
            path.add("");
            append(out, path, value, encoding);
        }
        return out.toString();
    }

    private static void append(StringBuilder out, List<String> path, Object value, String encoding) {
        String part;
        if (value instanceof Map) {
            part = a(path, (Map<?, ?>) value, encoding);
        } else if (value instanceof Collection) {
            part = a(path, (Collection<?>) value, encoding);
        } else {
            StringBuilder name = new StringBuilder(path.get(0));
            for (int i = 1; i < path.size(); i++) {
                name.append('[').append(path.get(i)).append(']');
            }
            try {
                part = URLEncoder.encode(name.toString(), encoding) + "="
                        + URLEncoder.encode(value == null ? "" : String.valueOf(value), encoding);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalArgumentException(e);
            }
        }
        if (part.isEmpty()) {
            return;
        }
        if (out.length() > 0) {
            out.append('&');
        }
        out.append(part);
    }

    // ActivityAppSmsPhoneCode (sign up), ActivityAppSmsInputPhonePage/CodePage (reset): sends an SMS code
    public static Single<JSONObject> a(String phone, boolean signUp) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        long timestamp = System.currentTimeMillis() / 1000;
        return JsonRpcClient.instance.call("sms_mgr", "phone_user_send_pin",
                new JSONObject(new SignedLoginRequest(signUp, phone, nonce, timestamp)));
    }

    // FragmentAppAccountCenter: the avatar picture cut to a circle
    public static Bitmap c(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, (size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f, paint);
        return out;
    }

    // FragmentAppAccountCenter: keeps a picture under the app's files
    public static void a(Context context, String name, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Logger.w("保存失败:" + e.getLocalizedMessage());
        }
    }

    // FragmentAppAccountCenter: the address of a picture kept by a(Context, String, Bitmap), or null
    public static Uri a(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        return file.exists() ? Uri.fromFile(file) : null;
    }

    // caller: RecyclerAdapter.DeviceBinder, FragmentAppDeviceCenter (device list state)
    /** Device state from its status JSON: 0 offline, 1 on, 2 off (k_close). */
    public static int a(org.json.JSONObject status) {
        if (!status.optBoolean("online")) {
            return 0;
        }
        return status.optBoolean("k_close") ? 2 : 1;
    }
}
