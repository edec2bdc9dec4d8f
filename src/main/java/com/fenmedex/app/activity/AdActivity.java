/*
 * Starts the welcome screen at once and finishes itself. overridePendingTransition(0, 0) after
 * finish drops the switch animation, so this screen never visibly appears.
 */
package com.fenmedex.app.activity;

import android.content.Intent;
import android.os.Bundle;

import app.base.ui.BaseActivity;

/**
 * 启动广告页：没有广告服务时直接进入欢迎页
 */
public class AdActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startActivity(new Intent(AdActivity.this, WelcomeActivity.class));
        finish();
        overridePendingTransition(0, 0);
    }
}
