package com.fenmedex.tiancheng.wxapi;

import android.app.Activity;
import android.os.Bundle;

import app.wechat.WeChatPay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import com.orhanobut.logger.Logger;

import io.reactivex.subjects.MaybeSubject;

/**
 * WeChat answers a payment by starting <package>.wxapi.WXPayEntryActivity. The intent goes to the
 * SDK, and its onResp completes the payment waiting on WeChatPay.paySubject: paid is a success, a
 * cancel completes it empty, any other answer is an error.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a pay instance no payment was started in this process, so nothing waits.
        if (WeChatPay.instance != null) {
            WeChatPay.instance.api.handleIntent(getIntent(), this);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.i("微信支付回应 " + resp.errCode, new Object[0]);
        MaybeSubject<PayResp> subject = WeChatPay.instance.paySubject;
        if (subject == null || resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            subject.onSuccess((PayResp) resp);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            subject.onComplete();
        } else {
            subject.onError(new Exception(resp.errStr));
        }
    }
}
