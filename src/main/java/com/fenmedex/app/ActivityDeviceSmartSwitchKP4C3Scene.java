/*
 * Opens a screen that only inflates its layout and binds its views with ButterKnife; this class
 * holds no data or listeners of its own.
 */
package com.fenmedex.app;

import android.os.Bundle;

import app.base.ui.BaseActivity;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceSmartSwitchKP4C3Scene extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_smart_switch_kp4_c3_scene);
        ButterKnife.bind(this);
    }
}
