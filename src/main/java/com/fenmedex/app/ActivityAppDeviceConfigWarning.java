/*
 * Screen with two buttons whose clicks reach onViewClicked: one opens ActivityDeviceConfigHelp,
 * the other sets a Secure user_id cookie for the feedback site and opens MainWebActivity on its
 * feedback page.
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
import com.jaeger.library.StatusBarUtil;

import app.base.ui.BaseActivity;
import app.user.AuthStore;

public class ActivityAppDeviceConfigWarning extends BaseActivity {

    public Button feedback;
    public Button faqConfig;

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_device_config_warning);
        ButterKnife.bind(this);
    }


    public void onViewClicked(View view) {
        int id = view.getId();
        // Chooses the action by view id; clicks from any other id do nothing.
        if (id == R.id.faqConfig) {
            startActivity(new Intent(this, ActivityDeviceConfigHelp.class));
        } else if (id == R.id.feedback) {
            Intent intent = new Intent(this, MainWebActivity.class);
            // The cookie is set before starting the web activity, so the page's first load already
            // carries the current user id.
            CookieManager.getInstance().setCookie("https://m.vendor.example", String.format("user_id=%s; Secure", new Object[]{AuthStore.instance.getUserId()}));
            intent.setData(Uri.parse("https://m.vendor.example/#/Feedback"));
            startActivity(intent);
        }
    }
}
