/*
 * Shows a power-off delay picker ranging from 0 to 30. Each value change rewrites a plural
 * message. The picker's appearance is set through AccessibilityHelper after its range is fixed.
 */
package com.fenmedex.app;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.TextView;

import common.widget.helper.AccessibilityHelper;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;

import app.util.ActivityUtils;

public class ActivityDeviceLedK12C1DelaySet extends BaseActivity {

    public TextView mTextMsg;

    public NumberPicker mNumberPicker;

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.applyStatusBar(this, Color.TRANSPARENT, null);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_led_k12c1_delay_set);
        ButterKnife.bind(this);

        mNumberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Quantity 2 is passed for values above 1 and 1 otherwise, so both 0 and 1 use the
            // singular form; for example, 5 passes quantity 2 with 5 as the format argument.
            mTextMsg.setText(getResources().getQuantityString(R.plurals.text_delay_power_off, newVal > 1 ? 2 : 1, newVal));
        });
        mNumberPicker.setMinValue(0);
        mNumberPicker.setMaxValue(30);
        mNumberPicker.setValue(0);
        AccessibilityHelper.initNumberPicker(mNumberPicker);
        AccessibilityHelper.setNumberPickerColor(mNumberPicker, getResources().getColor(R.color.theme_color_grey_light));
    }

    public void onImageSaveClicked() {
    }
}
