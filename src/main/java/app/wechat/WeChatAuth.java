/*
 * Starts a WeChat login through the open SDK and exposes the answer as a Single. getInstance
 * builds one shared client for the static appId, which must be set first or it throws. login
 * replaces the previous subject, failing it with CancellationException if it is still observed. It
 * fails the new subject at once when q.a returns false or sendReq fails. This class never emits a
 * success; that has to arrive through the public authSubject.
 */
package app.wechat;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import b.g.e.q;

import com.fenmedex.tiancheng.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.orhanobut.logger.Logger;

import io.reactivex.Single;
import io.reactivex.subjects.SingleSubject;

import java.util.concurrent.CancellationException;

public class WeChatAuth {

    public static String appId = null;
    public static WeChatAuth instance = null;

    public final IWXAPI api;

    public SingleSubject<SendAuth.Resp> authSubject;

    public WeChatAuth(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    public synchronized static WeChatAuth getInstance(Context context) {
        if (appId == null)
            throw new RuntimeException("请先设置AppId");
        if (instance == null)
            instance = new WeChatAuth(context, appId);
        return instance;
    }

    public Single<SendAuth.Resp> login(Activity activity) {
        if (authSubject != null && authSubject.hasObservers())
            authSubject.onError(new CancellationException());

        authSubject = SingleSubject.create();
        // Errors set just below still reach the caller, since SingleSubject replays its terminal
        // event to late subscribers.
        Single<SendAuth.Resp> observable = authSubject.hide();

        if (!q.a(activity, api)) {
            authSubject.onError(new CancellationException());
        } else {
            Logger.i("发送微信登录请求", new Object[0]);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The app's package name is sent as the request state.
            req.state = activity.getPackageName();
            if (!api.sendReq(req)) {
                Toast.makeText(activity, R.string.wechat_error_cannot_launch, Toast.LENGTH_LONG).show();
                authSubject.onError(new CancellationException());
            }
        }

        return observable;
    }

}
