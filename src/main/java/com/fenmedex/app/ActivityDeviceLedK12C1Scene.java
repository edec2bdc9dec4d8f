/*
 * Shows the scene layout under a toolbar with a transparent status bar. Apart from setting the
 * content view, it adds no behaviour.
 */
package com.fenmedex.app;

import android.graphics.Color;
import android.os.Bundle;

import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;

import app.util.ActivityUtils;

public class ActivityDeviceLedK12C1Scene extends BaseActivity {

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.applyStatusBar(this, Color.TRANSPARENT, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_led_k12c1_scene);
    }
}
