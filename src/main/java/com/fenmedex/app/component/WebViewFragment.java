/*
 * Hosts a MyWebView that loads the URL from the "url" argument. It reports page titles and
 * finished loads to a host activity that implements WebViewListener, and it exposes JavaScript
 * bridge methods. The WebViewClient sends tel, sms, mailto, geo and similar links to external apps
 * through handleUri, shows the loading bar while a page loads, and on a main-frame error shows the
 * error view and blanks the page; clicking the error view reloads. The WebChromeClient answers
 * page file inputs by storing the pending callback and starting a chooser with request code 10000,
 * which onActivityResult completes. Views exist only between onViewCreated's bind and
 * onDestroyView's unbind, and the clients touch them throughout.
 */
package com.fenmedex.app.component;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.ui.BaseFragment;

import wendu.dsbridge.CompletionHandler;

import com.orhanobut.logger.Logger;

import com.fenmedex.app.widget.MyWebView;
import com.fenmedex.tiancheng.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;


public class WebViewFragment extends BaseFragment {

    /**
     * Filled by WebViewFragment_ViewBinding and set back to null by unbind, so every method using
     * it needs a live view.
     */
    public MyWebView mMyWebView;

    public View mWebViewError;

    public ContentLoadingProgressBar mWebViewLoading;

    /**
     * Returned by ButterKnife.bind in onViewCreated and released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Set in onAttach only when the host context implements the interface, and cleared in
     * onDetach; every use checks it for null.
     */
    public WebViewFragment.WebViewListener listener;
    /**
     * Read from the arguments in onCreate; it stays null when no arguments were given.
     */
    public String url;
    /**
     * Set by a main-frame error and reset by onPageStarted; while it is true, title updates are
     * ignored so the failure title stays. It is saved across recreation as "webViewIsLoadFailed".
     */
    public boolean loadFailed = false;
    /**
     * Pending callback of the Lollipop-and-later file input; only one is held, and a newer request
     * answers the older one with null first.
     */
    public ValueCallback<Uri[]> filesCallback;
    public ValueCallback<Uri> fileCallback;
    /**
     * MediaStore row created for camera output; onActivityResult either returns it as the picked
     * file or deletes it.
     */
    public Uri cameraImageUri;

    public final WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Ending the earlier request with null releases the page's previous file input before
            // the new callback replaces it.
            if (filesCallback != null) {
                filesCallback.onReceiveValue(null);
            }
            filesCallback = filePathCallback;
            // createIntent builds the selection intent from the page's accept types; the return
            // value reports whether a chooser was started.
            Intent takePictureIntent = fileChooserParams.createIntent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && fileChooserParams.isCaptureEnabled()) {
            }
            return launchFileChooser(takePictureIntent);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "*/*");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg, acceptType, "");
        }

        public void openFileChooser(ValueCallback<Uri> fileCallback, String acceptType, String capture) {
            // Same replace-then-store rule as onShowFileChooser, applied to the single-URI
            // callback.
            if (WebViewFragment.this.fileCallback != null) {
                WebViewFragment.this.fileCallback.onReceiveValue(null);
            }
            WebViewFragment.this.fileCallback = fileCallback;
            Intent takePictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
            takePictureIntent.addCategory(Intent.CATEGORY_OPENABLE);
            takePictureIntent.setTypeAndNormalize(acceptType);
            if (!TextUtils.isEmpty(capture)) {
            }
            launchFileChooser(takePictureIntent);
        }

        // Returns false with no chooser shown when getContext() is null; the callback stored just before
        // stays pending until a later chooser replaces it.
        public final boolean launchFileChooser(Intent contentSelectionIntent) {
            if (getContext() == null) {
                return false;
            }
            String type = contentSelectionIntent.getType();
            List<Intent> extraIntents = new ArrayList<>();
            if (type != null && type.startsWith("image/")) {
                // Offer the camera as an additional source for images
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The empty row is inserted before capture so the camera writes into it through
                // EXTRA_OUTPUT.
                cameraImageUri = getContext().getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                extraIntents.add(takePictureIntent);
            }
            // Create the chooser intent
            Intent chooserIntent = Intent.createChooser(contentSelectionIntent, null);
            // EXTRA_INITIAL_INTENTS lists the camera intent next to the content pickers in the
            // same chooser.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toArray(new Intent[0]));
            // Request code 10000 is the one onActivityResult handles; any other code goes to the
            // superclass.
            WebViewFragment.this.startActivityForResult(Intent.createChooser(chooserIntent, null), 10000);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The literal "Loading" title is skipped, and so is any title during a failure, so the
            // failure title set by onReceivedError is not overwritten.
            if (!loadFailed && !"Loading".equals(title)) {
                updateTitle(WebViewFragment.this, title);
            }
        }

    };

    public final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Uri uri = Uri.parse(url);
            if (handleUri(uri)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // Same routing as the String overload, taking the URL from the request object.
            Uri uri = request.getUrl();
            if (handleUri(uri)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, request);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            mWebViewLoading.show();
            mWebViewError.setVisibility(View.GONE);
            // Each new load clears the failure flag, so an earlier error no longer suppresses
            // titles.
            loadFailed = false;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // This also runs after a failed load; the loading bar hides, and the title is left
            // alone because loadFailed is set.
            mWebViewLoading.hide();
            String title = webView.getTitle();
            if (!loadFailed && !TextUtils.isEmpty(title) && !"Loading".equals(title)) {
                updateTitle(WebViewFragment.this, webView.getTitle());
            }
            // Cookies are written to storage: CookieSyncManager before API 21, CookieManager.flush
            // from 21 on.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
            if (listener != null) {
                // The listener receives the fragment's own WebView, not the webView argument.
                listener.onPageFinished2(mMyWebView, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only a failed main-frame request counts as a failed page load
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || request.isForMainFrame()) {

                // getDescription is only called from API 23 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    CharSequence description = error.getDescription();
                    Logger.e(description.toString());
                }

                loadFailed = true;
                mWebViewLoading.hide();
                mWebViewError.setVisibility(View.VISIBLE);
                updateTitle(WebViewFragment.this, getString(R.string.web_view_title_load_failed));
                // Replaces window.onload with a function that empties the body and runs it at
                // once, so the failed page's content is cleared under the error view.
                mMyWebView.evaluateJavascript("window.onload=function(){document.body&&(document.body.innerHTML='');};window.onload();", null);
            }
        }
    };

    /**
     * Bridge calls do not run on the main thread, so the toast is posted there; the JS callback
     * gets "success" before the toast appears. getContext() is checked again after posting.
     */
    @JavascriptInterface
    public void toast(JSONObject msg, CompletionHandler cb) throws JSONException {
        cb.complete("success");
        // optString gives "" and optBoolean gives false for missing keys, so {"msg":"Hi"} shows a
        // short toast and {"msg":"Hi","long_duration":true} shows a long one.
        String message = msg.optString("msg");
        boolean longDuration = msg.optBoolean("long_duration");
        int duration = longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        runOnMainThread(() -> {
            if (getContext() != null) {
                Toast.makeText(getContext(), message, duration).show();
            }
        });
    }

    /**
     * The callback is answered before the loading indicator is shown on the main thread.
     */
    @JavascriptInterface
    public void showLoading(JSONObject msg, CompletionHandler cb) throws JSONException {
        cb.complete("success");
        runOnMainThread(this::showLoading3);
    }

    @JavascriptInterface
    public void hideLoading(JSONObject msg, CompletionHandler cb) throws JSONException {
        // The callback completes first, and then cancelLoading runs on the main thread.
        cb.complete("success");
        runOnMainThread(this::cancelLoading);
    }

    @JavascriptInterface
    public String testSyn(JSONObject msg) throws JSONException {
        return msg.getString("msg") + "\uff3bsync:com.example.webapp]";
    }

    @JavascriptInterface
    public void testAsyn(JSONObject msg, CompletionHandler cb) throws JSONException {
        // A missing "msg" throws before cb.complete runs, so the callback gets no answer.
        String msg2 = msg.getString("msg") + " [async:com.example.webapp]";
        cb.complete(msg2);
    }

    @JavascriptInterface
    public String getAppInfo(JSONObject msg) throws JSONException {
        // The values are fixed literals, and they pass through a HashMap, so the key order in the
        // returned JSON string is not the order they are put in.
        JSONObject jsonObject = new JSONObject(new HashMap<String, Object>() {
            {
                put("application_id", "com.example.webapp");
                put("debug", false);
                put("flavor", "Standard");
                put("version_code", 251);
                put("version_name", "3.2.68");
                put("os", "Android");
            }
        });
        return jsonObject.toString();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the fields are bound
        // afterwards in onViewCreated.
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come first because the fields below are null until then. The clients are
        // set before restoring or loading, so the first page events reach them.
        unbinder = ButterKnife.bind(this, view);
        mMyWebView.setJavascriptInterface(this);
        mMyWebView.setWebViewClient(webViewClient);
        mMyWebView.setWebChromeClient(chromeClient);
        if (savedInstanceState != null) {
            loadFailed = savedInstanceState.getBoolean("webViewIsLoadFailed");
            mMyWebView.restoreState(savedInstanceState);
        }
        // After a recreation, restoreState brings back history and a current URL, so the original
        // url is loaded only on a first creation.
        if (mMyWebView.getUrl() == null) {
            mMyWebView.loadUrl(url);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the history and the failure flag under the key that onViewCreated reads back.
        mMyWebView.saveState(outState);
        outState.putBoolean("webViewIsLoadFailed", loadFailed);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMyWebView.onResume();
        if (isTimerControlled()) {
            // WebView timers apply to every WebView in the process, so subclasses can return false
            // from isTimerControlled to leave them running.
            mMyWebView.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        // Runs in the reverse order of onResume: timers pause before the WebView and the fragment
        // pause.
        if (isTimerControlled()) {
            mMyWebView.pauseTimers();
        }
        mMyWebView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The clients are detached before destroy, so a callback arriving during teardown cannot
        // reach the view fields that unbind is about to null.
        mMyWebView.setWebViewClient(null);
        mMyWebView.setWebChromeClient(null);
        mMyWebView.destroy();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The url is read here, before onViewCreated uses it.
            url = getArguments().getString("url");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement WebViewListener gets no title or page-finished reports.
        if (context instanceof WebViewFragment.WebViewListener) {
            listener = (WebViewFragment.WebViewListener) context;
        }
    }

    /**
     * Both delegate to the WebView history and need a live view, since mMyWebView is null after
     * onDestroyView.
     */
    public boolean canGoBack() {
        return mMyWebView.canGoBack();
    }

    public void goBack() {
        mMyWebView.goBack();
    }

    public MyWebView getWebView() {
        return mMyWebView;
    }

    /**
     * Returns true when the link was handed to another app. A URI without a scheme makes the
     * switch throw NullPointerException.
     */
    public boolean handleUri(Uri uri) {
        String scheme = uri.getScheme();
        switch (scheme) {
            case "tel":
            case "sms":
            case "smsto":
            case "mms":
            case "mmsto":
            case "mailto":
            case "geo":
            case "mqqwpa":
                // The link opens with ACTION_VIEW. The method returns true even when no app can
                // handle it (that case is only logged), so the WebView never tries to load these
                // schemes itself.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.e(e.toString());
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Always true here; overriding it changes whether onResume and onPause touch the global
     * WebView timers.
     */
    public boolean isTimerControlled() {
        return true;
    }

    /**
     * Called from the debounced error-view click in the binding; the reload fires onPageStarted,
     * which hides the error view and resets loadFailed.
     */
    public void onErrorViewClicked() {
        mMyWebView.reload();
    }

    /**
     * A null title becomes the "loading" string resource, and nothing is sent when there is no
     * listener; getString requires the fragment to be attached.
     */
    public static void updateTitle(WebViewFragment fragment, CharSequence title) {
        if (title == null) {
            title = fragment.getString(R.string.web_view_title_loading);
        }
        if (fragment.listener != null) {
            fragment.listener.onTitleChanged(fragment.mMyWebView, title);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        boolean result = false;
        // Every path gives the pending callback a value, possibly null, and then drops it, so the
        // page's file input is always answered.
        if (requestCode == 10000) {
            result = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (filesCallback != null) {
                    Uri[] results = null;
                    // Check that the response is a good one
                    if (resultCode == Activity.RESULT_OK) {
                        // A camera writing to EXTRA_OUTPUT returns no data, so a RESULT_OK with a
                        // null intent means the photo; its URI is cleared so the cleanup below
                        // keeps it.
                        if (intent == null) {
                            // If there is not data, then we may have taken a photo
                            if (cameraImageUri != null) {
                                results = new Uri[]{cameraImageUri};
                                cameraImageUri = null;
                            }
                        } else {
                            // parseResult turns the returned data into a URI array, or null.
                            results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                        }
                    }
                    filesCallback.onReceiveValue(results);
                    filesCallback = null;
                }
            } else {
                if (fileCallback != null) {
                    // On cancel, uri stays null and the callback still receives it.
                    Uri uri = null;
                    // Check that the response is a good one
                    if (resultCode == Activity.RESULT_OK) {
                        if (intent == null) {
                            // If there is not data, then we may have taken a photo
                            if (cameraImageUri != null) {
                                uri = cameraImageUri;
                                cameraImageUri = null;
                            }
                        } else {
                            uri = intent.getData();
                        }
                    }
                    fileCallback.onReceiveValue(uri);
                    fileCallback = null;
                }
            }
            // A camera may also return the output URI as data; that photo is the result, not an
            // empty entry.
            if (cameraImageUri != null && getContext() != null && (intent == null || !cameraImageUri.equals(intent.getData()))) {
                // Deletes the unused camera row. For example, after a cancel or a gallery pick
                // whose data differs from cameraImageUri, the empty MediaStore entry is removed.
                getContext().getApplicationContext().getContentResolver().delete(cameraImageUri, null, null);
                cameraImageUri = null;
            }
        }
        if (!result) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Implemented by the host context; onPageFinished2 receives the fragment's WebView and the URL
     * that finished.
     */
    public interface WebViewListener {
        void onTitleChanged(MyWebView myWebView, CharSequence title);

        void onPageFinished2(MyWebView myWebView, String url);
    }
}
