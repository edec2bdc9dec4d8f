/*
 * Shows the timer screen: after ButterKnife binding, the list view is available and the add button
 * opens the timer detail screen.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.util.ActivityUtils;
import app.base.ui.BaseActivity;

public class ActivityDeviceLedK12C1SetTimer extends BaseActivity {

    public ListView mListView;

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBarColor(this, Color.TRANSPARENT, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_led_k12c1_set_timer);
        ButterKnife.bind(this);
    }

    /**
     * Called from the binding's click listener; the detail screen is started with startActivity,
     * so no result comes back here.
     */
    public void onTextAddClicked() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceLedK12c1SetTimerDetail.class);
        startActivity(intent);
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }
}
