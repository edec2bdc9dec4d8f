package com.fenmedex.tiancheng.wxapi;

import android.app.Activity;
import android.os.Bundle;

import app.wechat.WeChatAuth;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import com.orhanobut.logger.Logger;

import io.reactivex.subjects.SingleSubject;

import java.util.concurrent.CancellationException;

/**
 * WeChat answers a sign-in request by starting <package>.wxapi.WXEntryActivity. The intent goes to
 * the SDK, and its onResp completes the sign-in waiting on WeChatAuth.authSubject.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an auth instance no sign-in was started in this process, so nothing waits.
        if (WeChatAuth.instance != null) {
            WeChatAuth.instance.api.handleIntent(getIntent(), this);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.i("微信登录回应 " + resp.errCode, new Object[0]);
        SingleSubject<SendAuth.Resp> subject = WeChatAuth.instance.authSubject;
        if (subject == null || resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            subject.onSuccess((SendAuth.Resp) resp);
        } else {
            // refused or cancelled in WeChat: the sign-in ends as when no request was sent
            subject.onError(new CancellationException(resp.errStr));
        }
    }
}
