/*
 * Shows app information with a version label and opens the privacy policy or disclaimer page in
 * MainWebActivity. The ButterKnife binding supplies the version view and sends button taps to the
 * click methods. Each page request builds a URL tagged with the platform and the app name and
 * passes a localized title extra.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import app.base.ui.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.fenmedex.app.activity.MainWebActivity;
import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

public class ActivityAboutApp extends BaseActivity {

    public TextView version;

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        // Binding fills the version field, so it must come before the setText call.
        ButterKnife.bind(this);
        version.setText(String.format("V%s", "3.2.68"));
    }

    /**
     * Long-press handler for the version label; returning false reports the press as not consumed.
     */
    public boolean onVersionPressed() {
        return false;
    }

    /**
     * The binding calls this only when the layout has a privacy button; if the button is absent,
     * the method is never wired.
     */
    @Optional
    public void onBtnPrivacyPolicyClicked() {
        // The query gets platform=android and flavor set to the localized app name, so the page
        // can tell which build opened it.
        Uri uri = Uri.parse("https://m.appvendor.example/mobile/privacy_policy.php")
                .buildUpon()
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("flavor", getString(R.string.app_name))
                .build();
        Intent intent = new Intent(this, MainWebActivity.class);
        intent.setData(uri);
        intent.putExtra("title", getString(R.string.privacy_policy));
        startActivity(intent);
    }

    @Optional
    public void onBtnDisclaimerClicked() {
        Uri uri = Uri.parse("https://m.appvendor.example/mobile/disclaimer.php")
                .buildUpon()
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("flavor", getString(R.string.app_name))
                .build();
        Intent intent = new Intent(this, MainWebActivity.class);
        intent.setData(uri);
        intent.putExtra("title", getString(R.string.disclaimer));
        startActivity(intent);
    }

}
