/*
 * Stores the incoming intent's data URI in DeepLink.uri, starts WelcomeActivity, then finishes
 * without a transition animation.
 */
package com.fenmedex.app.activity;

import android.content.Intent;
import android.os.Bundle;

import app.base.ui.BaseActivity;
import app.common.core.base.deeplink.DeepLink;

/**
 * 深度链接入口
 */
public class DeepLinkEntryActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeepLink.uri = getIntent().getData();

        startActivity(new Intent(DeepLinkEntryActivity.this, WelcomeActivity.class));
        finish();
        overridePendingTransition(0, 0);
    }
}
