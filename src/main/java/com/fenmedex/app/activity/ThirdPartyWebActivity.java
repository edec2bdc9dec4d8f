/*
 * Hosts a third-party web page in a PayBridge fragment and lets the page start a WeChat payment
 * from JavaScript. wechatPay builds a PayReq from the page's JSON and starts the payment on the
 * main thread. It then reports "success", the error message or "Canceled" through the page's
 * CompletionHandler. The activity creates the fragment only on first start, keeps it across
 * recreation through the saved state, takes titles from the page, and uses back to move through
 * the web history first.
 */
package com.fenmedex.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.fenmedex.app.component.WebViewFragment;
import com.fenmedex.app.widget.MyWebView;
import com.fenmedex.tiancheng.R;
import app.base.ui.BaseActivity;
import app.wechat.WeChatPay;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * 用于第三方H5页面移动端微信支付
 */
public class ThirdPartyWebActivity extends BaseActivity implements WebViewFragment.WebViewListener {


    /**
     * Web view fragment that also exposes wechatPay to the page's JavaScript through the
     * JavascriptInterface annotation.
     */
    public static class PayBridge extends WebViewFragment {

        @JavascriptInterface
        public void wechatPay(JSONObject params, CompletionHandler successCallback) {
            PayReq req = new PayReq();
            // Each PayReq field comes from one lowercase JSON key. A missing key becomes an empty
            // string.
            req.appId = params.optString("appid");
            req.partnerId = params.optString("partnerid");
            req.prepayId = params.optString("prepayid");
            req.packageValue = params.optString("package");
            req.nonceStr = params.optString("noncestr");
            req.timeStamp = params.optString("timestamp");
            req.sign = params.optString("sign");

            // The app id from the page is set before getInstance is called. Keep this order when
            // changing the setup.
            WeChatPay.setAppId(req.appId);
            WeChatPay wechatPay = WeChatPay.getInstance(requireContext());


            // JavaScript bridge calls arrive off the main thread, so the payment is started on the
            // main thread. Exactly one of the three callbacks answers the page: the response, an
            // error, or completion with no response.
            runOnMainThread(() -> wechatPay.pay(requireActivity(), req)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(bindToDestroy()).subscribe(payResp -> {
                        successCallback.complete("success");
                    }, ex -> {
                        String errorMessage = ex.getLocalizedMessage();
                        successCallback.complete(errorMessage);
                    }, () -> {
                        successCallback.complete("Canceled");
                    }));
        }

    }

    public PayBridge webFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party_web);
        ButterKnife.bind(this);

        // A fragment is created only on the first start. On recreation, the reference stored by
        // onSaveInstanceState under the PayBridge class name is read back.
        if (savedInstanceState == null) {
            Uri webUrl = getIntent().getData();
            if (webUrl == null) {
                // The page address must be the intent's data URI. Without it, startup fails at
                // once.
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
            // The fragment reads the page address from the "url" argument.
            arguments.putString("url", webUrl.toString());
            webFragment.setArguments(arguments);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.web_view_fragment_container, webFragment);
            transaction.commit();

        } else {
            webFragment = (PayBridge) getSupportFragmentManager().getFragment(savedInstanceState, PayBridge.class.getName());
        }


    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Skipped when no fragment exists, so nothing is stored under the key.
        if (webFragment != null) {
            getSupportFragmentManager().putFragment(outState, PayBridge.class.getName(), webFragment);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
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
        // Back first goes through the page's history and closes the activity only when there is
        // nothing left to go back to.
        if (webFragment.canGoBack()) {
            webFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
