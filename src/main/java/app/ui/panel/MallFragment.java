/*
 * Hosts the mall web page in a child MallWebFragment and exposes two JavaScript-callable methods
 * to it. On first creation onViewCreated builds the child with the mall_url string as its "url"
 * argument and commits it into web_fragment_container; after recreation it fetches the same child
 * back from the child fragment manager under the key written by onSaveInstanceState. appAuth
 * fetches an OAuth code over JSON-RPC and wechatPay starts a WeChat payment, and both answer the
 * page through its CompletionHandler.
 */
package app.ui.panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import b.g.e.q;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.fenmedex.app.component.WebViewFragment;
import com.fenmedex.tiancheng.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import app.base.ui.BaseFragment;
import wendu.dsbridge.CompletionHandler;
import app.jsonrpc.JsonRpcClient;
import app.net.params.DefaultUserParams;
import app.wechat.WeChatPay;

import app.api.GroupRequests;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;


public class MallFragment extends BaseFragment {

    /**
     * Set in onViewCreated, either to a new child or to the restored one; null until then, which
     * onSaveInstanceState checks for.
     */
    public WebViewFragment webFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_mall, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (webFragment != null) {
            // The class name is the bundle key and must match the lookup in onViewCreated.
            getChildFragmentManager().putFragment(outState, MallWebFragment.class.getName(), webFragment);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // A saved state means the child manager already holds the child, so a new one is created
        // and committed only when there is no saved state.
        if (savedInstanceState == null) {
            String murl = getString(R.string.mall_url);
            webFragment = new MallWebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", murl);
            webFragment.setArguments(bundle);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.web_fragment_container, webFragment);
            transaction.commit();
        } else {
            webFragment = (MallWebFragment) getChildFragmentManager().getFragment(savedInstanceState, MallWebFragment.class.getName());
        }
    }

    public static class MallWebFragment extends WebViewFragment {
        @JavascriptInterface
        public void appAuth(JSONObject jsonObject, CompletionHandler jsCallback) {
            runOnMainThread(() -> {
                // call rpc api and return code to js
                requireContext();
                JSONObject params = new JSONObject(new DefaultUserParams());
                // Calls oauth_mgr.get_code with DefaultUserParams, turns the reply into a code
                // with GroupRequests.parseAuthCode and passes it to jsCallback; on error the page
                // gets the error's localized message through the same handler and a short toast
                // shows it.
                JsonRpcClient.instance.call("oauth_mgr", "get_code", params)
                        .map(jsonData -> GroupRequests.parseAuthCode(jsonData))
                        .as(bindToDestroy())
                        .subscribe(new CallbackConsumer(jsCallback), new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) {
                                jsCallback.complete(t.getLocalizedMessage());
                                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
            });
        }

        @JavascriptInterface
        public void wechatPay(JSONObject data, CompletionHandler wechatPayJsCallback) {
            // Each PayReq field is copied from the same-named payload key, except packageValue,
            // which comes from "package"; optString does not throw for a missing key.
            PayReq req = new PayReq();
            req.appId = data.optString("appid");
            req.partnerId = data.optString("partnerid");
            req.prepayId = data.optString("prepayid");
            req.packageValue = data.optString("package");
            req.nonceStr = data.optString("noncestr");
            req.timeStamp = data.optString("timestamp");
            req.sign = data.optString("sign");
            WeChatPay.setAppId(req.appId);
            WeChatPay weChat = WeChatPay.getInstance(requireContext());
            // use weChat pay utils pay api;
            runOnMainThread(() -> {
                // Results are observed on the Android main thread; the page receives "success" for
                // a PayResp, the error's localized message on failure, and "Canceled" from the
                // completion action.
                weChat.pay(requireActivity(), req)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindToDestroy())
                        .subscribe(
                                new Consumer<PayResp>() { // Result Callback
                                    @Override
                                    public void accept(PayResp payResp) {
                                        wechatPayJsCallback.complete("success");
                                    }
                                },
                                new Consumer<Throwable>() { // Error Callback
                                    @Override
                                    public void accept(Throwable t) {
                                        wechatPayJsCallback.complete(t.getLocalizedMessage());
                                    }
                                },
                                // Complete Callback
                                (Action) () -> wechatPayJsCallback.complete("Canceled")
                        );
            });
        }
    }
}
