/*
 * Binds the dashboard fragment's input field and press-and-hold button, and attaches a click
 * listener to each of eleven buttons. Most listeners call the fragment handler of the same name.
 * Three carry their own logic: calling a page handler through the web view bridge, opening a web
 * activity with the typed address, and starting an update check. unbind() may run once; it nulls
 * the two fields and removes every listener, since each anonymous listener holds the fragment.
 */
package com.fenmedex.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import app.ui.DebouncedClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.activity.MainWebActivity;
import com.fenmedex.tiancheng.R;

import e.k.a.http.update.UpdateChecker;

public class DashboardFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind(), which treats a null value as an earlier unbind and throws.
     */
    public DashboardFragment target;

    /**
     * Held only so unbind() can detach the listeners; these buttons have no fields in the
     * fragment.
     */
    public View buttonTestView;
    public View buttonTestHttpView;
    public View buttonUploadView;
    public View buttonOssView;
    public View buttonGetCookieView;
    public View buttonSetCookieView;
    public View buttonWebAppView;
    public View buttonMessageView;
    public View buttonLogoutView;
    public View buttonPermissionView;
    public View buttonCheckForUpdateView;

    /**
     * ButterKnife.bind runs this at the start of onViewCreated, before the web fragment exists.
     * The listeners therefore read webViewFragment only when clicked.
     */
    public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
        this.target = target;

        View view;
        // Both fields must exist with the given widget types, or the lookup throws.
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
        target.mButtonPressable = Utils.findRequiredViewAsType(source, R.id.button_pressable, "field 'mButtonPressable'", Button.class);

        // These ids bind only a method. A missing view fails with a message naming that method,
        // and nothing is stored on the fragment.
        view = Utils.findRequiredView(source, R.id.button_test, "method 'onButtonTestClick'");
        buttonTestView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Calls the page's addValue handler with 1 and hello through the bridge; the
                // string it returns is shown by showCallResult.
                target.webViewFragment.getWebView().callHandler("addValue", new Object[]{1, "hello"}, (wendu.dsbridge.OnReturnValue<String>) s -> target.showCallResult(s));
            }
        });

        view = Utils.findRequiredView(source, R.id.button_test_http, "method 'onButtonTestHttpClick'");
        buttonTestHttpView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onButtonTestHttpClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_upload, "method 'onButtonUploadClick'");
        buttonUploadView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onButtonUploadClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_oss, "method 'onButtonOSSClick'");
        buttonOssView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onButtonOSSClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_get_cookie, "method 'onButtonGetCookieClicked'");
        buttonGetCookieView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onButtonGetCookieClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_set_cookie, "method 'onButtonSetCookieClicked'");
        buttonSetCookieView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onButtonSetCookieClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_web_app, "method 'onButtonWebAppClicked'");
        buttonWebAppView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Empty input opens the bundled index page; any other text is passed to Uri.parse
                // exactly as typed.
                String text = target.mEditText.getText().toString();
                // 输入为空时打开内置页面
                String uri = TextUtils.isEmpty(text) ? "file:///android_asset/index.html" : text;
                Intent intent = new Intent();
                intent.setData(Uri.parse(uri));
                // setClass makes the intent explicit, so MainWebActivity receives it whatever the
                // URI scheme; the URI travels as the intent data.
                intent.setClass(target.requireContext(), MainWebActivity.class);
                // A null options bundle starts the activity with default options.
                target.startActivity(intent, null);
            }
        });

        view = Utils.findRequiredView(source, R.id.button_message, "method 'onButtonMessageClicked'");
        buttonMessageView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onButtonMessageClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_logout, "method 'onButtonLogoutClicked'");
        buttonLogoutView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onButtonLogoutClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_permission, "method 'onButtonPermissionClicked'");
        buttonPermissionView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onButtonPermissionClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_check_for_update, "method 'onButtonCheckForUpdateClicked'");
        buttonCheckForUpdateView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Fragment fragment = target;
                // The returned context is unused. requireContext still throws if the fragment is
                // detached, which stops the click before the checker runs.
                fragment.requireContext();
                // A new checker is created on each click and given the version file address; its
                // outcome is not handled here.
                new UpdateChecker("http://m.device-cloud.example/product/version.json").checkUpdate();
                Toast.makeText(fragment.requireContext(), "正在检查更新，请注意观察日志", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void unbind() {
        DashboardFragment target = this.target;
        // A second unbind finds target null and throws instead of touching views that are already
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEditText = null;
        target.mButtonPressable = null;

        // Detaching each listener drops the anonymous object holding the fragment, so clicks on
        // views that outlive the binding reach nothing.
        buttonTestView.setOnClickListener(null);
        buttonTestView = null;
        buttonTestHttpView.setOnClickListener(null);
        buttonTestHttpView = null;
        buttonUploadView.setOnClickListener(null);
        buttonUploadView = null;
        buttonOssView.setOnClickListener(null);
        buttonOssView = null;
        buttonGetCookieView.setOnClickListener(null);
        buttonGetCookieView = null;
        buttonSetCookieView.setOnClickListener(null);
        buttonSetCookieView = null;
        buttonWebAppView.setOnClickListener(null);
        buttonWebAppView = null;
        buttonMessageView.setOnClickListener(null);
        buttonMessageView = null;
        buttonLogoutView.setOnClickListener(null);
        buttonLogoutView = null;
        buttonPermissionView.setOnClickListener(null);
        buttonPermissionView = null;
        buttonCheckForUpdateView.setOnClickListener(null);
        buttonCheckForUpdateView = null;
    }
}
