/*
 * Shows the device-setup help screen, with a feedback button only when a boolean resource enables
 * it. Pressing that button stores the signed-in user's id as a Secure cookie for the feedback site
 * and opens the feedback page in MainWebActivity.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;

import butterknife.ButterKnife;

import com.fenmedex.app.activity.MainWebActivity;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;
import app.user.AuthStore;
import app.util.ActivityUtils;

public class ActivityDeviceConfigHelp extends BaseActivity {

    public Button mBtnFeedBack;

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_config_help);

        // Must follow setContentView, because binding looks up mBtnFeedBack in the layout just set
        // and wires its click to onFeedbackClicked.
        ButterKnife.bind(this);

        if (!getResources().getBoolean(R.bool.is_feedback_enabled)) {
            mBtnFeedBack.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    public void onFeedbackClicked() {
        Intent intent = new Intent(this, MainWebActivity.class);

        CookieManager cookieManager = CookieManager.getInstance();
        // The cookie is set before startActivity so the page can read the user id on its first
        // load. Secure limits it to HTTPS requests.
        cookieManager.setCookie("https://m.vendor.example", String.format("user_id=%s; Secure", AuthStore.instance.getUserId()));
        intent.setData(Uri.parse("https://m.vendor.example/help/feedback.html"));
        startActivity(intent);
    }
}
