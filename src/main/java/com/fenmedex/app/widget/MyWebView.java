/*
 * A DWebView that sets its web settings and cookies at construction, shows a toast instead of
 * loading an invalid URL, and hides an about:blank start page from getUrl and back navigation.
 * destroy clears its content, detaches the view and flushes cookies before the superclass tears it
 * down.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.fenmedex.tiancheng.R;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import wendu.dsbridge.DWebView;

public class MyWebView extends DWebView {

    @Override
    public boolean canGoBack() {
        WebBackForwardList webBackForwardList = copyBackForwardList();
        // If the only earlier entry is a blank first page, going back would show just that blank
        // page, so back navigation is reported as unavailable.
        if (webBackForwardList.getCurrentIndex() == 1 && "about:blank".equals(webBackForwardList.getItemAtIndex(0).getUrl())) {
            return false;
        } else {
            return super.canGoBack();
        }
    }

    @Override
    public void destroy() {
        // Stops loading, replaces the content with an empty page and drops history, then removes
        // the view from its parent, all before super.destroy. Cookies are written out with
        // CookieSyncManager below API 21 and with flush on newer versions.
        stopLoading();
        loadDataWithBaseURL(null, "", "text/html", StandardCharsets.UTF_8.name(), null);
        clearHistory();
        removeAllViews();
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
        super.destroy();
    }

    @Override
    public String getUrl() {
        // Returns null for the blank page so callers treat it as having no page.
        String url = super.getUrl();
        if ("about:blank".equals(url)) {
            return null;
        } else {
            return url;
        }
    }

    @Override
    public void loadUrl(String url) {
        // Invalid URLs load nothing and only show a short toast.
        if (URLUtil.isValidUrl(url)) {
            super.loadUrl(url);
        } else {
            Toast.makeText(getContext(), R.string.web_view_error_url, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (URLUtil.isValidUrl(url)) {
            super.loadUrl(url, additionalHttpHeaders);
        } else {
            Toast.makeText(getContext(), R.string.web_view_error_url, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressWarnings("unused")
    public MyWebView(Context context) {
        super(context);
        init();
    }

    @SuppressWarnings("unused")
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressWarnings("deprecation")
    private void init() {
        // Skips setup in the layout editor's preview.
        if (isInEditMode()) {
            return;
        }

        // This switch is static, so it applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false);

        setInitialScale(0);

        setVerticalScrollBarEnabled(false);
        setScrollContainer(false);
        setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        WebSettings webSettings = getSettings();

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBuiltInZoomControls(false);

        webSettings.setSaveFormData(false);

        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setGeolocationEnabled(true);

        // Appends a fixed app token to the platform's default user agent.
        webSettings.setUserAgentString(WebSettings.getDefaultUserAgent(getContext()) + " fenmeDex/1.0.0");

        CookieManager.setAcceptFileSchemeCookies(true);
        if (!CookieManager.allowFileSchemeCookies()) {
            //注意，由于在初始化该View之前已经有某个地方使用了CookieManager.getInstance(),所以这里设置CookieManager.setAcceptFileSchemeCookies()无效
            throw new RuntimeException(
                "由于在初始化该View之前已经有某个地方使用了CookieManager.getInstance(),所以这里设置CookieManager.setAcceptFileSchemeCookies()无效，请手动在Application中设置一次"
            );
        }
        // The shared instance is fetched only after the file-scheme cookie setting and its check,
        // since getting it earlier would stop that setting from taking effect.
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
    }
}
