/*
 * Starting point that hands off to AdActivity and closes itself with no transition animation.
 */
package com.fenmedex.app.activity;

import android.content.Intent;
import android.os.Bundle;

import app.base.ui.BaseActivity;

public class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 已有任务在运行时不再重复启动
        if (!isTaskRoot()) {
            finish();
            return;
        }

        startActivity(new Intent(this, AdActivity.class));
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
