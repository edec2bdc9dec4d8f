/*
 * Hosts a web page in a WebBridgeFragment whose URL comes from the launching intent's data URI,
 * and copies the page title into the activity title. The fragment is created only on first start,
 * saved in onSaveInstanceState and looked up again in onCreate under its class name. Back presses
 * walk the web history before leaving. The nested fragment exposes page-callable methods that open
 * pages in ThirdPartyWebActivity, return the API address, post an AuthFailureEvent and start a
 * WeChat payment.
 */
package com.fenmedex.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.fenmedex.app.component.WebViewFragment;
import com.fenmedex.app.widget.MyWebView;
import com.fenmedex.tiancheng.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import app.base.ui.BaseActivity;
import app.wechat.WeChatPay;
import e.k.a.config.ServerConfig;
import e.k.a.event.AuthFailureEvent;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class MainWebActivity extends BaseActivity implements WebViewFragment.WebViewListener {
    public WebBridgeFragment webFragment;

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_web);
        ButterKnife.bind(this);

        // On recreation the fragment is restored by the FragmentManager, so only the reference is
        // fetched in the else branch.
        if (savedInstanceState == null) {
            Uri uri = getIntent().getData();
            // The launching intent must carry a data URI; without one startup fails with
            // AssertionError.
            if (uri == null) {
                throw new AssertionError();
            }
            // The optional title extra, or a loading title, shows until the page reports its own
            // through onTitleChanged.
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
            webFragment.setArguments(arguments);
            this.webFragment = webFragment;

            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // replace removes whatever the container holds before adding this fragment.
            transaction.replace(R.id.web_view_fragment_container, this.webFragment);
            transaction.commit();
        } else {
            this.webFragment = (WebBridgeFragment) getSupportFragmentManager().getFragment(savedInstanceState, WebBridgeFragment.class.getName());
        }
    }

    @Override
    public void onBackPressed() {
        // canGoBack decides whether back steps through the page history or closes the activity.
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
            getSupportFragmentManager().putFragment(outState, WebBridgeFragment.class.getName(), webFragment);
        }
        super.onSaveInstanceState(outState);
    }

    public static class WebBridgeFragment extends WebViewFragment {
        @JavascriptInterface
        public void openNewTab(JSONObject args, final CompletionHandler callback) {
            callback.complete("success");
            String url = args.optString("url");
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setClass(requireContext(), ThirdPartyWebActivity.class);
            runOnMainThread(() -> startActivity(intent));
        }

        @JavascriptInterface
        public String getApiUrlSync(JSONObject args) {
            return "https://" + ServerConfig.getCurrentServerUrl();
        }

        @JavascriptInterface
        public void forceReLogin(JSONObject args, final CompletionHandler callback) {
            callback.complete("success");
            org.greenrobot.eventbus.EventBus.getDefault().post(new AuthFailureEvent());
        }

        @JavascriptInterface
        public void wechatPay(JSONObject args, final CompletionHandler callback) {
            // Each PayReq field is copied from the matching lower-case argument key; the package
            // key fills packageValue.
            PayReq request = new PayReq();
            request.appId = args.optString("appid");
            request.partnerId = args.optString("partnerid");
            request.prepayId = args.optString("prepayid");
            request.packageValue = args.optString("package");
            request.nonceStr = args.optString("noncestr");
            request.timeStamp = args.optString("timestamp");
            request.sign = args.optString("sign");

            WeChatPay.setAppId(request.appId);
            final WeChatPay weChatPay = WeChatPay.getInstance(requireContext());

            // pay runs on the main thread and results are observed there, and the subscription is
            // disposed at ON_DESTROY. The page receives success on a response, the error message
            // on failure, or Canceled when pay completes without a response.
            runOnMainThread(() -> weChatPay.pay(requireActivity(), request)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(bindUntilEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY))
                    .subscribe((PayResp answer) -> callback.complete("success"), (Throwable error) -> {
                        String localizedMessage = error.getLocalizedMessage();
                        callback.complete(localizedMessage);
                    }, () -> {
                        callback.complete("Canceled");
                    }));
        }

        @Override
        @JavascriptInterface
        public String getAppInfo(JSONObject args) throws JSONException {
            return super.getAppInfo(args);
        }

        @Override
        @JavascriptInterface
        public void hideLoading(JSONObject args, CompletionHandler callback) throws JSONException {
            super.hideLoading(args, callback);
        }

        @Override
        @JavascriptInterface
        public void showLoading(JSONObject args, CompletionHandler callback) throws JSONException {
            super.showLoading(args, callback);
        }

        @Override
        @JavascriptInterface
        public void testAsyn(JSONObject args, CompletionHandler callback) throws JSONException {
            super.testAsyn(args, callback);
        }

        @Override
        @JavascriptInterface
        public String testSyn(JSONObject args) throws JSONException {
            return super.testSyn(args);
        }

        @Override
        @JavascriptInterface
        public void toast(JSONObject args, CompletionHandler callback) throws JSONException {
            super.toast(args, callback);
        }
    }

}
