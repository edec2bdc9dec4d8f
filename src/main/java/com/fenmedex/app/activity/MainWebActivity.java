package com.fenmedex.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import b.j.a.h_2;
import b.j.a.o_2;

import butterknife.ButterKnife;

import com.fenmedex.app.component.WebViewFragment;
import com.fenmedex.app.widget.MyWebView;
import com.fenmedex.tiancheng.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import app.base.ui.BaseActivity;
import app.wechat.WeChatPay;
import e.k.a.event.AuthFailureEvent;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView$1$a;

public class MainWebActivity extends BaseActivity implements WebViewFragment.WebViewListener {
    public WebBridgeFragment webFragment;

    @Override
    public void applyStatusBarColor() {
        e.m.a.b_2.a(this, Color.TRANSPARENT, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_web);
        ButterKnife.bind(this);

        if (savedInstanceState == null) {
            Uri uri = getIntent().getData();
            if (uri == null) {
                throw new AssertionError();
            }
            String title = getIntent().getStringExtra("title");

            // 更改默认标题
            if (title == null) {
                setTitle(R.string.web_view_title_loading);
            } else {
                setTitle(title);
            }

            String url = uri.toString();

            WebBridgeFragment webFragment = new WebBridgeFragment();
            Bundle arguments = new Bundle();
            arguments.putString("url", url);
            webFragment.k(arguments);
            this.webFragment = webFragment;

            h_2 supportFragmentManager = h();
            o_2 transaction = supportFragmentManager.a();
            transaction.b(R.id.web_view_fragment_container, this.webFragment);
            transaction.a();
        } else {
            this.webFragment = (WebBridgeFragment) h().a(savedInstanceState, WebBridgeFragment.class.getName());
        }
    }

    @Override
    public void onBackPressed() {
        if (webFragment.canGoBack()) {
            webFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTitleChanged(MyWebView webView, CharSequence title) {
        // 处理标题
        setTitle(title);
    }

    @Override
    public void onPageFinished2(MyWebView view, String url) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (webFragment != null) {
            h().a(outState, WebBridgeFragment.class.getName(), webFragment);
        }
        super.onSaveInstanceState(outState);
    }

    public static class WebBridgeFragment extends WebViewFragment {
        @JavascriptInterface
        public void openNewTab(JSONObject args, final o.a.a_2 callback) {
            ((DWebView$1$a) callback).a("success");
            String url = args.optString("url");
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setClass(p0(), ThirdPartyWebActivity.class);
            runOnMainThread(() -> a(intent));
        }

        @JavascriptInterface
        public String getApiUrlSync(JSONObject args) {
            return "http://192.168.2.151";
        }

        @JavascriptInterface
        public void forceReLogin(JSONObject args, final o.a.a_2 callback) {
            ((DWebView$1$a) callback).a("success");
            l.a.a.c_2.c().a(new AuthFailureEvent());
        }

        @JavascriptInterface
        public void wechatPay(JSONObject args, final o.a.a_2 callback) {
            PayReq request = new PayReq();
            request.appId = args.optString("appid");
            request.partnerId = args.optString("partnerid");
            request.prepayId = args.optString("prepayid");
            request.packageValue = args.optString("package");
            request.nonceStr = args.optString("noncestr");
            request.timeStamp = args.optString("timestamp");
            request.sign = args.optString("sign");

            WeChatPay.setAppId(request.appId);
            final WeChatPay weChatPay = WeChatPay.getInstance(p0());

            runOnMainThread(() -> weChatPay.pay(o0(), request)
                    .a(g.b.y.b.a_2.a())
                    .a(bindUntilDestroy())
                    .a((PayResp answer) -> ((DWebView$1$a) callback).a("success"), (Throwable error) -> {
                        String localizedMessage = error.getLocalizedMessage();
                        ((DWebView$1$a) callback).a(localizedMessage);
                    }, () -> {
                        ((DWebView$1$a) callback).a("Canceled");
                    }));
        }

        @Override
        @JavascriptInterface
        public String getAppInfo(JSONObject args) throws JSONException {
            return super.getAppInfo(args);
        }

        @Override
        @JavascriptInterface
        public void hideLoading(JSONObject args, o.a.a_2 callback) throws JSONException {
            super.hideLoading(args, callback);
        }

        @Override
        @JavascriptInterface
        public void showLoading(JSONObject args, o.a.a_2 callback) throws JSONException {
            super.showLoading(args, callback);
        }

        @Override
        @JavascriptInterface
        public void testAsyn(JSONObject args, o.a.a_2 callback) throws JSONException {
            super.testAsyn(args, callback);
        }

        @Override
        @JavascriptInterface
        public String testSyn(JSONObject args) throws JSONException {
            return super.testSyn(args);
        }

        @Override
        @JavascriptInterface
        public void toast(JSONObject args, o.a.a_2 callback) throws JSONException {
            super.toast(args, callback);
        }
    }

}
