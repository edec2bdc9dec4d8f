/*
 * Edits one packed timer entry (hour, minute and temperature) and hands it back together with the
 * list position it came from. onCreate unpacks the incoming value into three pickers.
 * onImageOkClick repacks the pickers into the same layout and finishes with RESULT_OK. It returns
 * position unchanged, so the list screen knows which slot to replace.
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

public class ActivityDeviceThermostatSocketK5C5DayPlayDetail extends BaseActivity {

    public NumberPicker mNumberPickerHour;
    public NumberPicker mNumberPickerMinute;
    public NumberPicker mNumberPickerTemp;

    /**
     * Echoed back untouched; defaults to 0 when the extra is missing.
     */
    public int position;

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, Color.TRANSPARENT, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_socket_k5c5_day_play_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        int value = intent.getIntExtra("value", 0);
        this.position = intent.getIntExtra("position", 0);

        int hour = value & 0xff;
        int minute = (value >> 8) & 0xff;
        int temp = (value >> 16) & 0xff;

        setupPicker(mNumberPickerHour, 0, 23, hour, null);
        // The minute picker only offers :00 and :30
        setupPicker(mNumberPickerMinute, 0, 1, minute == 0 ? 0 : 1, minuteFormatter);
        setupPicker(mNumberPickerTemp, 5, 50, temp, tempFormatter);

        getToolbar().setNavigationIcon(R.drawable.timer_icon_cancel_white);
    }

    public void onImageOkClick() {
        // Pack hour (bits 0-7), minute (bits 8-15) and temperature (bits 16-23)
        int r = 0;
        r |= mNumberPickerHour.getValue();
        // Picker index 1 is written back as 30 in the minute byte. Hour 7, index 1 and 20 degrees
        // give 7 | 30<<8 | 20<<16 = 0x141E07.
        r |= (mNumberPickerMinute.getValue() == 0 ? 0 : 30) << 8;
        r |= (mNumberPickerTemp.getValue()) << 16;

        Intent data = new Intent();
        data.putExtra("value", r);
        data.putExtra("position", this.position);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    /**
     * Field initialisers run during construction, before onCreate, so both formatters already
     * exist when setupPicker is called.
     */
    public NumberPicker.Formatter minuteFormatter = i -> {
        return i == 0 ? "0" : "30";
    };

    public NumberPicker.Formatter tempFormatter = i -> {
        return getString(R.string.text_transform_int_temperature, i);
    };

    public final void setupPicker(NumberPicker picker, int min, int max, int v, NumberPicker.Formatter f) {
        // The range is set before the value, so setValue is checked against these bounds rather
        // than the picker's defaults.
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(v);
        if (f != null) {
            picker.setFormatter(f);
        }
        // Blocks the picker's inner text field from taking focus, so values change only by
        // scrolling and no keyboard opens.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        AccessibilityHelper.configure(picker);
    }
}
