/*
 * Hosts an embedded web page in a child fragment and offers test buttons that the matching view
 * binding wires to its methods. onViewCreated binds the views first, then either creates the web
 * fragment with a seeded cookie or recovers it from saved state, and starts a press-and-hold
 * counter. Each HTTP, upload, login and permission call is an Rx chain ending in bindToDestroy(),
 * so its subscription is disposed with the fragment. Results and errors from these chains appear
 * as toasts. onDestroyView releases the binding.
 */
package com.fenmedex.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenmedex.app.activity.LoginActivity;
import com.fenmedex.app.component.WebViewFragment;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseFragment;
import app.ui.panel.ResultJsonMapper;
import app.ui.panel.ResultStringMapper;
import e.k.a.event.TokenEvent;
import app.user.UserType;
import e.k.a.http.OssPostParams;
import e.k.a.http.OssUploader;
import e.k.a.http.ImageApi;
import e.k.a.http.PermissionRequester;
import app.http.HttpClient;
import app.device.format.TouchHoldHelper;

import com.uber.autodispose.SingleSubscribeProxy;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import app.http.ProgressResult;

import java.util.Arrays;

import org.json.JSONObject;

public class DashboardFragment extends BaseFragment {


    /**
     * 绑定器
     */
    public Unbinder unbinder;

    /**
     * WebView容器
     */
    public WebViewFragment webViewFragment;

    /**
     * Holds the address typed by the user; the binding's web app button opens it, or opens the
     * bundled page when the field is empty.
     */
    public EditText mEditText;

    /**
     * 测试长按
     */
    public Button mButtonPressable;

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding runs first so that mButtonPressable is set before the hold helper below uses it.
        unbinder = ButterKnife.bind(this, view);

        // A null bundle means first creation. Otherwise the child manager has already restored the
        // web fragment, and only the reference is recovered.
        if (savedInstanceState == null) {
            // Stored for the bundled page's URL before that page is requested.
            CookieManager.getInstance().setCookie("file:///android_asset/index.html", "msg=init");

            webViewFragment = new WebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", "file:///android_asset/index.html");
            webViewFragment.setArguments(bundle);

            // The child fragment manager ties the web fragment's lifecycle to this fragment;
            // replace removes any earlier fragment in the container.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.web_view_fragment_container, webViewFragment);
            ft.commit();
        } else {
            // Uses the same class-name key that onSaveInstanceState writes with putFragment.
            webViewFragment = (WebViewFragment) getChildFragmentManager().getFragment(savedInstanceState, WebViewFragment.class.getName());
        }


        // Each emitted press result shows its running count. Only the result marked finished also
        // rewrites the text as done, and bindToDestroy ends the stream with the fragment.
        new TouchHoldHelper(mButtonPressable).observeResults()
                .doOnNext(pressResult -> mButtonPressable.setText("change:" + pressResult.count))
                .filter(pressResult -> pressResult.finished)
                .doOnNext(pressResult -> mButtonPressable.setText("done:" + pressResult.count))
                .as(bindToDestroy())
                .subscribe();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The binding is undone before the superclass tears the view down; onViewCreated assigned
     * unbinder for this view.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Saving is skipped when no web fragment exists; the key must match the getFragment lookup in
     * onViewCreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (webViewFragment != null) {
            getChildFragmentManager().putFragment(outState, WebViewFragment.class.getName(), webViewFragment);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getString("param1");
        }

        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Host) {
            Host host = (Host) context;

        }
    }

    @Override
    public void onHiddenChanged(boolean isVisible) {

    }

    /**
     * Fetches a text response with the default client and passes it through handleServerError.
     * Anything that step raises arrives at the error toast as its localized message.
     */
    public void onButtonTestHttpClick() {
        SingleSubscribeProxy<String> observable = ImageApi.defaultInstance.client.getText("http://m.device-cloud.example/test.php", null, null)
                .compose((SingleTransformer<String, String>) ImageApi::handleServerError)
                .doOnSubscribe(o -> Toast.makeText(getContext(), "开始", Toast.LENGTH_SHORT).show())
                .doFinally(() -> Toast.makeText(getContext(), "结束", Toast.LENGTH_SHORT).show())
                .as(bindToDestroy());

        observable.subscribe(
                s -> Toast.makeText(getContext(), "成功:" + s, Toast.LENGTH_SHORT).show(),
                throwable -> Toast.makeText(getContext(), throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show()
        );

    }

    /**
     * Uploads a bundled image as the form field named file and shows a toast for each progress
     * value. Both doOnSubscribe steps run together, as do both doFinally steps, so the start toast
     * and the loading indicator appear at once.
     */
    public void onButtonUploadClick() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_splash);

        SingleSubscribeProxy<Object> observable = ImageApi.slowInstance
                .client.uploadBitmap("http://m.device-cloud.example/test.php", "file", bitmap, null, null)
                .doOnSubscribe(o -> Toast.makeText(getContext(), "开始", Toast.LENGTH_SHORT).show())
                .doFinally(() -> Toast.makeText(getContext(), "结束", Toast.LENGTH_SHORT).show())
                .doOnSubscribe(o -> showLoading3())
                .doFinally(this::cancelLoading)
                .doOnNext(p -> Toast.makeText(getContext(), "进度:" + p.progress, Toast.LENGTH_SHORT).show())
                .lastOrError()
                .map(ResultStringMapper.INSTANCE)
                .as(bindToDestroy());

        // The success value is the last progress item, mapped by ResultStringMapper. An upload
        // that completes without emitting reaches the error callback instead, through lastOrError.
        observable.subscribe(
                s -> Toast.makeText(getContext(), "成功:" + s, Toast.LENGTH_SHORT).show(),
                throwable -> Toast.makeText(getContext(), throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show()
        );

    }

    /**
     * Two-step upload: first fetch the upload parameters as JSON, check them with
     * handleServerError and take the data object. Then upload the image with those parameters and
     * follow its progress to the final item, mapped by ResultJsonMapper.
     */
    public void onButtonOSSClick() {

        SingleSubscribeProxy<Object> observable = ImageApi.slowInstance
                .client.getText("http://192.168.2.105:8090/admin/test/OSSParam", null, null)
                .map(HttpClient::parseJson)
                .compose((SingleTransformer<JSONObject, JSONObject>) ImageApi::handleServerError)
                .map(r -> ((JSONObject) r).optJSONObject("data"))
                .flatMapObservable((Function<JSONObject, ObservableSource<ProgressResult<Object>>>) r -> {

                    OssUploader uploader = OssUploader.uploadInstance;

                    // optString yields an empty string for any key the data object lacks, and the
                    // upload call is still made with those blanks.
                    String host = r.optString("host");
                    String osId = r.optString("oss_id");
                    String policy = r.optString("policy");
                    String signature = r.optString("signature");
                    String key = r.optString("key");
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_splash);

                    // parseUploadResult turns the string progress items into the Object form that
                    // the outer chain and ResultJsonMapper expect.
                    return uploader.client.uploadBitmap(host, "file", bitmap, new OssPostParams(uploader, osId, policy, signature, key), null)
                            .compose((ObservableTransformer<ProgressResult<String>, ProgressResult<Object>>) uploader::parseUploadResult);
                })
                .doOnSubscribe(o -> showLoading3())
                .doFinally(this::cancelLoading)
                .doOnNext(p -> Toast.makeText(getContext(), "进度:" + p.progress, Toast.LENGTH_SHORT).show())
                .lastOrError()
                .map(ResultJsonMapper.instance)
                .as(bindToDestroy());


        observable.subscribe(
                s -> Toast.makeText(getContext(), "成功:" + s, Toast.LENGTH_SHORT).show(),
                throwable -> Toast.makeText(getContext(), throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show()
        );

    }


    /**
     * Reads cookies for whatever URL the web view shows now; webViewFragment must have been set in
     * onViewCreated.
     */
    public void onButtonGetCookieClicked() {
        String cookie = CookieManager.getInstance().getCookie(webViewFragment.getWebView().getUrl());
        Toast.makeText(getContext(), cookie, Toast.LENGTH_SHORT).show();
    }

    public void onButtonSetCookieClicked() {
        // Writes to the current page URL, so after navigation the cookie lands on the new page
        // rather than the bundled one.
        CookieManager.getInstance().setCookie(webViewFragment.getWebView().getUrl(), "msg=native");
        Toast.makeText(getContext(), "设置成功", Toast.LENGTH_SHORT).show();
    }

    public void onButtonMessageClicked() {
        // Posts to the default EventBus, which delivers to whatever TokenEvent subscribers are
        // registered at that moment.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TokenEvent("这是一个EventBus测试消息"));
    }

    public void onButtonLogoutClicked() {

        // Runs checkLogin while the loading indicator shows. Any success value, true or false,
        // goes on to the login screen.
        SingleSubscribeProxy<Boolean> ob = UserType.getAccountProvider().checkLogin()
                .doOnSubscribe(o -> showLoading3())
                .doFinally(this::cancelLoading)
                .as(bindToDestroy());

        ob.subscribe(
                r -> {
                    Intent intent = new Intent(requireContext(), LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the existing task, so back
                    // navigation cannot return to this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    requireContext().startActivity(intent);
                },
                throwable -> Toast.makeText(getContext(), throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show()
        );
    }


    /**
     * Requests storage read permission and, on success, lists the Pictures directory.
     * Arrays.toString prints null when list() returns null.
     */
    public void onButtonPermissionClicked() {

        SingleSubscribeProxy<Boolean> observable = new PermissionRequester()
                .requestPermissions(this, "android.permission.READ_EXTERNAL_STORAGE")
                .as(bindToDestroy());

        observable.subscribe(
                result -> {
                    String path = Arrays.toString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list());
                    Toast.makeText(requireContext(), path, Toast.LENGTH_SHORT).show();
                },
                throwable -> Toast.makeText(requireContext(), throwable.toString(), Toast.LENGTH_SHORT).show()
        );
    }

    /**
     * The binding's test button calls this with the string returned from the page's addValue
     * handler.
     */
    public void showCallResult(String result) {
        Toast.makeText(getContext(), "call succeed,return value is " + result, Toast.LENGTH_SHORT).show();
    }

    /**
     * The interface Host.
     */
    public interface Host {

    }
}
