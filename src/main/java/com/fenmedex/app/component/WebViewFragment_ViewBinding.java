/*
 * Binds WebViewFragment's three view fields from the inflated layout by id and sends debounced
 * clicks on the error view to onErrorViewClicked. ButterKnife.bind in onViewCreated calls the
 * constructor, and the findRequired calls throw when an id is absent from the layout. unbind nulls
 * the fields and removes the click listener.
 */
package com.fenmedex.app.component;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;

import app.ui.DebouncedClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.MyWebView;
import com.fenmedex.tiancheng.R;

public class WebViewFragment_ViewBinding implements Unbinder {
    public WebViewFragment target;

    /**
     * Kept so that unbind can remove the listener from the error view.
     */
    public View clickedView;

    public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
        this.target = target;

        View view;
        target.mMyWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mMyWebView'", MyWebView.class);
        view = Utils.findRequiredView(source, R.id.view_error, "field 'mWebViewError' and method 'onErrorViewClicked'");
        target.mWebViewError = view;
        clickedView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onErrorViewClicked();
            }
        });
        target.mWebViewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'mWebViewLoading'", ContentLoadingProgressBar.class);
    }

    @Override
    public void unbind() {
        WebViewFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMyWebView = null;
        target.mWebViewError = null;
        target.mWebViewLoading = null;

        clickedView.setOnClickListener(null);
        clickedView = null;

    }
}
