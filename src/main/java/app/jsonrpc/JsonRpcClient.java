/*
 * Sends ubus calls as JSON-RPC over HTTPS and unwraps the results. call stamps platform, version
 * and flavor into the arguments, wraps them in a Request, and posts it to the /ubus path of the
 * current server. It retries failed posts, then runs the response through responseHandler. That
 * handler logs the response, turns error objects and nonzero result codes into exceptions, and
 * broadcasts an auth failure event for denied or missing sessions. The shared instance uses a 5000
 * ms default timeout.
 */
package app.jsonrpc;

import android.net.Uri;

import b.v.i0;

import com.fenmedex.app.exception.JSONFormatException;
import com.fenmedex.app.utils.JSONRpc.exception.AccessDenyException;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.SessionNotFoundException;
import com.fenmedex.app.utils.http.exception.HttpAuthFailureException;
import com.fenmedex.app.utils.http.exception.HttpCanceledException;
import com.fenmedex.app.utils.http.exception.HttpTimeoutException;

import e.k.a.config.ServerConfig;
import e.k.a.event.AuthFailureEvent;
import app.http.HttpClient;

import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Printer;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRpcClient {

    // jsonrpc请求计数器，用来生成请求id
    public static int requestId = 1;
    public static JsonRpcClient instance = new JsonRpcClient(5000);

    public HttpClient http;

    public JsonRpcClient(int defaultTimeoutInMilliSeconds) {
        http = new HttpClient(defaultTimeoutInMilliSeconds) {
        };
    }

    /**
     * A response must have no error object and a result array whose second element is an object
     * with code 0. For example, {"result":[0,{"code":0,"x":1}]} yields {"code":0,"x":1}; a missing
     * array, a non-object second element, or a missing or nonzero code fails, since a missing code
     * reads as -1.
     */
    public SingleTransformer<JSONObject, JSONObject> responseHandler = upstream -> upstream.map(response -> {
        Printer printer = Logger.t("jsonrpc_rsp");
        printer.json(response.toString());

        // 1. 取出jsonrpc返回的错误信息，并抛出异常
        JSONObject error = response.optJSONObject("error");
        if (error != null) {
            throw i0.b(error.optInt("code", -1));
        }

        // 2. 取出jsonrpc返回的结果数据，这个数据一般还包含一个错误码对象，需要进一步加以处理，再取出真实数据
        JSONArray resultJsonArray = response.optJSONArray("result");
        if (resultJsonArray == null) {
            throw new InternalErrorException();
         }

        JSONObject resultJsonObject = resultJsonArray.optJSONObject(1);
        if (resultJsonObject == null) {
            throw new InternalErrorException();
        }

        int code = resultJsonObject.optInt("code", -1);
        if (code != 0) {
            throw i0.b(code);
        }

        return resultJsonObject;
    }).doOnError(e -> {
        // 会话无效
        if (e instanceof AccessDenyException || e instanceof SessionNotFoundException) {
            // Only these two session errors post the event; the error still propagates to the
            // caller.
            EventBus.getDefault().post(new AuthFailureEvent(e.getLocalizedMessage()));
        }
    });

    public Single<JSONObject> call(String ubusObject, String ubusMethod, JSONObject requestJsonObject) {
        try {
            // These keys are written into the caller's own JSONObject, so the passed object is
            // changed.
            requestJsonObject.put("platform", 0);
            requestJsonObject.put("version", 1);
            requestJsonObject.put("flavor", "TianCheng");
        } catch (JSONException e) {
            return Single.error(new JSONFormatException());
        }

        // The Request map and its Params list serialize into the object/array shape shown in
        // Request's comment.
        JSONObject request = new JSONObject(new Request(this, ubusObject, ubusMethod, requestJsonObject));
        Printer printer = Logger.t("jsonrpc_req");
        printer.d((Object) request.toString());

        return http
                // 发起一个http请求，携带参数是一个jsonrpc数据
                .postJson(
                        new Uri.Builder()
                                .scheme("https")
                                .encodedAuthority(ServerConfig.getCurrentServerUrl())
                                .appendPath("ubus")
                                        .build().toString(),
                        request,
                        null)
                // 除认证失败、取消请求和超时外，失败时最多重试3次
                .retry(3L,
                        error -> !(error instanceof HttpAuthFailureException) &&
                                !(error instanceof HttpCanceledException) &&
                                !(error instanceof HttpTimeoutException)
                )
                // 解析jsonrpc返回的错误信息
                .compose(responseHandler);
    }

}
