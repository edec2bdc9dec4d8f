package com.fenmedex.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import b.j.a.o_2;

import butterknife.ButterKnife;

import com.fenmedex.app.component.WebViewFragment;
import com.fenmedex.app.widget.MyWebView;
import com.fenmedex.tiancheng.R;
import app.base.ui.BaseActivity;
import app.wechat.WeChatPay;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONObject;

import wendu.dsbridge.DWebView$1$a;

/**
 * 用于第三方H5页面移动端微信支付
 */
public class ThirdPartyWebActivity extends BaseActivity implements WebViewFragment.WebViewListener {


    public static class PayBridge extends WebViewFragment {

        @JavascriptInterface
        public void wechatPay(JSONObject params, o.a.a_2 successCallback) {
            PayReq req = new PayReq();
            req.appId = params.optString("appid");
            req.partnerId = params.optString("partnerid");
            req.prepayId = params.optString("prepayid");
            req.packageValue = params.optString("package");
            req.nonceStr = params.optString("noncestr");
            req.timeStamp = params.optString("timestamp");
            req.sign = params.optString("sign");

            WeChatPay.setAppId(req.appId);
            WeChatPay wechatPay = WeChatPay.getInstance(p0());


            runOnMainThread(() -> wechatPay.pay(o0(), req)
                    .a(g.b.y.b.a_2.a())
                    .a(bindToDestroy()).a(payResp -> {
                        ((DWebView$1$a) successCallback).a("success");
                    }, ex -> {
                        String errorMessage = ex.getLocalizedMessage();
                        ((DWebView$1$a) successCallback).a(errorMessage);
                    }, () -> {
                        ((DWebView$1$a) successCallback).a("Canceled");
                    }));
        }

    }

    public PayBridge webFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party_web);
        ButterKnife.bind(this);

        if (savedInstanceState == null) {
            Uri webUrl = getIntent().getData();
            if (webUrl == null) {
                throw new AssertionError();
            }

            String title = getIntent().getStringExtra("title");
            if (title == null) {
                setTitle(R.string.web_view_title_loading);
            } else {
                setTitle(title);
            }

            // 使用网页地址初始化WebViewFragment
            webFragment = new PayBridge();
            Bundle arguments = new Bundle();
            arguments.putString("url", webUrl.toString());
            webFragment.k(arguments);

            o_2 transaction = h().a();
            transaction.b(R.id.web_view_fragment_container, webFragment);
            transaction.a();

        } else {
            webFragment = (PayBridge) h().a(savedInstanceState, PayBridge.class.getName());
        }


    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (webFragment != null) {
            h().a(outState, PayBridge.class.getName(), webFragment);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void applyStatusBarColor() {
        e.m.a.b_2.c(this);
    }

    @Override
    public void onPageFinished2(MyWebView view, String url) {

    }

    @Override
    public void onTitleChanged(MyWebView view, CharSequence value) {
        setTitle(value);
    }


    @Override
    public void onBackPressed() {
        if (webFragment.canGoBack()) {
            webFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
