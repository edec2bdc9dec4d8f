/*
 * Shows the page at the intent's URI in a WebViewFragment. On first creation the URI goes to the
 * fragment as its "url" argument. After recreation the fragment is fetched back from the saved
 * state under its class name. The fragment's listener callbacks set the activity title, and the
 * back key walks the page history before closing the screen.
 */
package com.fenmedex.app.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import com.fenmedex.app.component.WebViewFragment;
import com.fenmedex.app.widget.MyWebView;
import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import app.base.ui.BaseActivity;

/**
 * Help and feedback page (the intent data) in the web container.
 */
public class HelpAndFeedbackWebActivity extends BaseActivity implements WebViewFragment.WebViewListener {
    public WebViewFragment webFragment;

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_web);
        // This runs on a fresh start only. A recreated activity takes back the fragment that
        // onSaveInstanceState stored, instead of building another one.
        if (savedInstanceState == null) {
            Uri uri = getIntent().getData();
            // Without a URI there is no page to load, so the screen fails immediately rather than
            // showing an empty container.
            if (uri == null) {
                throw new AssertionError();
            }
            // This placeholder title stays until the page reports its own through onTitleChanged.
            setTitle(R.string.web_view_title_loading);
            webFragment = new WebViewFragment();
            Bundle arguments = new Bundle();
            arguments.putString("url", uri.toString());
            webFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.web_view_fragment_container, webFragment)
                    .commit();
        } else {
            webFragment = (WebViewFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, WebViewFragment.class.getName());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The fragment is saved under the class name that onCreate reads back. It is skipped when
        // no fragment is held.
        if (webFragment != null) {
            getSupportFragmentManager().putFragment(outState, WebViewFragment.class.getName(), webFragment);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history first; the activity closes only when there is no
        // earlier page.
        if (webFragment.canGoBack()) {
            webFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTitleChanged(MyWebView webView, CharSequence title) {
        setTitle(title);
    }

    /**
     * Nothing happens when a page finishes loading; the title comes only from onTitleChanged.
     */
    @Override
    public void onPageFinished2(MyWebView view, String url) {
    }
}
