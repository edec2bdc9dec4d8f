package app.ui.panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import b.g.e.q;
import b.j.a.o_2;

import butterknife.ButterKnife;

import com.fenmedex.app.component.WebViewFragment;
import com.fenmedex.tiancheng.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import app.base.ui.BaseFragment;
import app.callbacks.JsCallback;
import app.jsonrpc.JsonRpcClient;
import app.net.params.DefaultUserParams;
import app.wechat.WeChatPay;

import g.b.a0.a_2;
import g.b.a0.f_2;

import org.json.JSONObject;

import wendu.dsbridge.DWebView$1$a;

public class MallFragment extends BaseFragment {

    public WebViewFragment webFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_mall, container, false);
    }

    @Override
    public void d(Bundle outState) {
        if (webFragment != null) {
            k().a(outState, MallWebFragment.class.getName(), webFragment);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        if (savedInstanceState == null) {
            String murl = a(R.string.mall_url);
            webFragment = new MallWebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", murl);
            webFragment.k(bundle);
            o_2 transaction = k().a();
            transaction.b(R.id.web_fragment_container, webFragment);
            transaction.a();
        } else {
            webFragment = (MallWebFragment) k().a(savedInstanceState, MallWebFragment.class.getName());
        }
    }

    public static class MallWebFragment extends WebViewFragment {
        @JavascriptInterface
        public void appAuth(JSONObject jsonObject, JsCallback jsCallback) {
            runOnMainThread(() -> {
                // call rpc api and return code to js
                p0();
                JSONObject params = new JSONObject(new DefaultUserParams());
                JsonRpcClient.instance.call("oauth_mgr", "get_code", params)
                        .c(jsonData -> q.a(jsonData))
                        .a(bindToDestroy())
                        .a(new CallbackConsumer(jsCallback), new f_2<Throwable>() {
                            @Override
                            public void a(Throwable t) {
                                ((DWebView$1$a) jsCallback).a(t.getLocalizedMessage());
                                Toast.makeText(e(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
            });
        }

        @JavascriptInterface
        public void wechatPay(JSONObject data, JsCallback wechatPayJsCallback) {
            PayReq req = new PayReq();
            req.appId = data.optString("appid");
            req.partnerId = data.optString("partnerid");
            req.prepayId = data.optString("prepayid");
            req.packageValue = data.optString("package");
            req.nonceStr = data.optString("noncestr");
            req.timeStamp = data.optString("timestamp");
            req.sign = data.optString("sign");
            WeChatPay.setAppId(req.appId);
            WeChatPay weChat = WeChatPay.getInstance(p0());
            // use weChat pay utils pay api;
            runOnMainThread(() -> {
                weChat.pay(o0(), req)
                        .a(g.b.y.b.a_2.a())
                        .a(bindToDestroy())
                        .a(
                                new f_2<PayResp>() { // Result Callback
                                    @Override
                                    public void a(PayResp payResp) {
                                        ((DWebView$1$a) wechatPayJsCallback).a("success");
                                    }
                                },
                                new f_2<Throwable>() { // Error Callback
                                    @Override
                                    public void a(Throwable t) {
                                        ((DWebView$1$a) wechatPayJsCallback).a(t.getLocalizedMessage());
                                    }
                                },
                                // Complete Callback
                                (a_2) () -> ((DWebView$1$a) wechatPayJsCallback).a("Canceled")
                        );
            });
        }
    }
}
