/*
 * Starts a WeChat payment through the open SDK and exposes the result as a Maybe. One shared
 * instance is tied to the static appId, and setAppId unregisters and drops it when the id changes.
 * pay completes empty rather than failing when it cannot proceed: no WXPayEntryActivity class, the
 * app missing or too old, or sendReq returning false. A PayResp has to come through the public
 * paySubject.
 */
package app.wechat;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import b.g.e.q;

import com.fenmedex.tiancheng.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.orhanobut.logger.Logger;

import io.reactivex.subjects.MaybeSubject;
import io.reactivex.Maybe;

public class WeChatPay {

    public static String appId = null;
    public static WeChatPay instance = null;

    public final IWXAPI api;

    public MaybeSubject<PayResp> paySubject;

    public WeChatPay(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    public static synchronized WeChatPay getInstance(Context context) {
        if (appId == null)
            throw new RuntimeException("请先设置AppId");
        if (instance == null)
            instance = new WeChatPay(context, appId);
        return instance;
    }

    public static void setAppId(String appId) {
        // The new id must not be null, since equals is called on it; an unchanged id keeps the
        // registered instance.
        if (!appId.equals(WeChatPay.appId) && instance != null) {
            instance.api.unregisterApp();
            instance = null;
        }
        WeChatPay.appId = appId;
    }

    public Maybe<PayResp> pay(Activity activity, PayReq req) {
        if (paySubject != null && paySubject.hasObservers())
            paySubject.onComplete();

        paySubject = MaybeSubject.create();
        Maybe<PayResp> observable = paySubject.hide();

        boolean ready = true;
        try {
            // Looks up the class <package>.wxapi.WXPayEntryActivity, e.g.
            // a.b.wxapi.WXPayEntryActivity for package a.b.
            Class.forName(activity.getPackageName() + ".wxapi.WXPayEntryActivity");
        } catch (ClassNotFoundException e) {
            Logger.e(e.toString());
            ready = false;
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
        if (ready) {
            if (!api.isWXAppInstalled()) {
                ready = false;
                q.a(activity, activity.getString(R.string.wechat_error_not_installed));
            } else if (api.getWXAppSupportAPI() < 0x22000001) {
                ready = false;
                q.a(activity, activity.getString(R.string.wechat_error_need_update));
            }
        }

        if (!ready) {
            paySubject.onComplete();
        } else {
            Logger.i("发送微信支付请求", new Object[0]);
            if (!api.sendReq(req)) {
                Toast.makeText(activity, R.string.wechat_error_cannot_launch, Toast.LENGTH_LONG).show();
                paySubject.onComplete();
            }
        }

        return observable;
    }

}
