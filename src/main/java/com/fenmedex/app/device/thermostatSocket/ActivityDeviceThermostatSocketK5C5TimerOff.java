/*
 * Picks an off-time hour and a temperature and returns them packed into one integer under value.
 * onCreate splits the incoming value across two pickers, and onImageCompleteClicked packs them
 * back the same way, so the caller reads and writes a single int.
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

public class ActivityDeviceThermostatSocketK5C5TimerOff extends BaseActivity {

    public NumberPicker mNumberPickerTemp;
    public NumberPicker mNumberPickerTimer;

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, Color.TRANSPARENT, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_socket_k5c5_timer_off);
        ButterKnife.bind(this);

        // Low byte holds the hour, the next byte the temperature
        int value = getIntent().getIntExtra("value", 0);

        // Hours run 0–23 and are shown as whole hours; 7, for example, displays as 07:00.
        mNumberPickerTimer.setMinValue(0);
        mNumberPickerTimer.setMaxValue(23);
        mNumberPickerTimer.setValue(value & 0xff);
        mNumberPickerTimer.setFormatter(i -> {
            return String.format(Locale.getDefault(), "%02d:00", i);
        });
        // Blocking descendant focus keeps the inner text field from opening a keyboard, so values
        // change only by scrolling.
        mNumberPickerTimer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        AccessibilityHelper.configure(mNumberPickerTimer);

        // Temperature is limited to 5–50. The picker stores the plain number and the formatter
        // only adds the unit for display.
        mNumberPickerTemp.setMinValue(5);
        mNumberPickerTemp.setMaxValue(50);
        // For value 0x1216 the timer starts at 0x16 = 22 and the temperature at 0x12 = 18.
        mNumberPickerTemp.setValue((value >> 8) & 0xff);
        mNumberPickerTemp.setFormatter(value1 -> {
            return String.format(Locale.getDefault(), "%d ℃", value1);
        });
        mNumberPickerTemp.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        AccessibilityHelper.configure(mNumberPickerTemp);

        getToolbar().setNavigationIcon(R.drawable.timer_icon_cancel_white);
    }

    public void onImageCompleteClicked() {
        int v = 0;
        v |= mNumberPickerTimer.getValue();
        // Mirrors the unpacking in onCreate: hour 22 and 18 degrees give 22 | 18<<8 = 0x1216.
        v |= mNumberPickerTemp.getValue() << 8;

        Intent data = new Intent();
        data.putExtra("value", v);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
