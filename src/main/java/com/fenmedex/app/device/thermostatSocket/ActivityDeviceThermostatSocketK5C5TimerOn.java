/*
 * Picks a single on-time hour and returns it as the plain int extra value, without the packing the
 * off-timer screen uses. onCreate loads the hour from the incoming value extra, defaulting to 0.
 * onImageCompleteClicked returns whatever the picker holds with RESULT_OK.
 */
package com.fenmedex.app.device.thermostatSocket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import butterknife.ButterKnife;

import app.base.ui.BaseActivity;
import app.util.ActivityUtils;
import com.fenmedex.tiancheng.R;

import common.widget.helper.AccessibilityHelper;

import java.util.Locale;

public class ActivityDeviceThermostatSocketK5C5TimerOn extends BaseActivity {

    public NumberPicker mNumberPicker;

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, Color.TRANSPARENT, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_socket_k5c5_timer_on);
        ButterKnife.bind(this);

        int value = getIntent().getIntExtra("value", 0);

        mNumberPicker.setMinValue(0);
        mNumberPicker.setMaxValue(23);
        // The whole extra is taken as the hour; 7, for example, starts the picker at 07:00.
        mNumberPicker.setValue(value);
        mNumberPicker.setFormatter(i -> {
            return String.format(Locale.getDefault(), "%02d:00", i);
        });
        // Keeps the inner text field from taking focus, so the hour changes only by scrolling.
        mNumberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        AccessibilityHelper.configure(mNumberPicker);

        getToolbar().setNavigationIcon(R.drawable.timer_icon_cancel_white);
    }

    public void onImageCompleteClicked() {
        Intent intent = new Intent();
        // Returned as a bare hour 0–23, the same form onCreate reads when the screen is opened
        // again.
        intent.putExtra("value", mNumberPicker.getValue());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
