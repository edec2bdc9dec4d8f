/*
 * Lets the user switch the heater's power-on and power-off timers on or off and pick each time,
 * then returns both as minutes since midnight. onCreate fills the pickers and switches from the
 * start and end extras, and the switch listeners show or hide each picker. onClick, wired to the
 * OK button by the binding class, packs the result and finishes. A disabled timer is carried as
 * 65535 in both directions.
 */
package com.fenmedex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.base.ui.BaseActivity;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import java.util.Calendar;

import common.widget.helper.AccessibilityHelper;

public class ActivityDeviceWaterHeaterTimer extends BaseActivity {


    /**
     * Each switch decides whether its picker's time is returned or replaced by 65535.
     */
    public SwitchCompat mSwitchPowerOn;
    public TimePicker mTimePickerStart;
    public SwitchCompat mSwitchPowerOff;
    public TimePicker mTimePickerEnd;


    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_water_heater_timer);
        ButterKnife.bind(this);
        mTimePickerStart.setIs24HourView(true);
        mTimePickerEnd.setIs24HourView(true);

        // Hiding uses INVISIBLE rather than GONE, so the layout keeps its size while a timer is
        // off.
        mSwitchPowerOn.setOnCheckedChangeListener((buttonView, isChecked) -> mTimePickerStart.setVisibility((isChecked) ? View.VISIBLE : View.INVISIBLE));
        mSwitchPowerOff.setOnCheckedChangeListener((buttonView, isChecked) -> mTimePickerEnd.setVisibility((isChecked) ? View.VISIBLE : View.INVISIBLE));
        {
            // keep the picker fields from taking keyboard focus
            mTimePickerStart.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Passes the theme's primary color to AccessibilityHelper.applyColor for this picker,
            // and the same is done for the end picker below.
            AccessibilityHelper.applyColor(mTimePickerStart, ContextCompat.getColor(this, R.color.theme_color_primary));
        }
        {
            mTimePickerEnd.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            AccessibilityHelper.applyColor(mTimePickerEnd, ContextCompat.getColor(this, R.color.theme_color_primary));
        }
        setTitle(getString(R.string.title_timer_setting));
        Intent intent = getIntent();
        // Missing extras default to 0, which counts as an enabled timer at 00:00, not as a
        // disabled one.
        int oldStart = intent.getIntExtra("start", 0);
        int oldEnd = intent.getIntExtra("end", 0);
        Calendar now = Calendar.getInstance();
        // An enabled time such as 1290 loads as 21:30. A disabled one loads the current clock
        // time, so the picker starts there if the user switches it on.
        if (oldStart != 65535) {
            mTimePickerStart.setCurrentHour(oldStart / 60 % 24);
            mTimePickerStart.setCurrentMinute(oldStart % 60);
            mTimePickerStart.setVisibility(View.VISIBLE);
            mSwitchPowerOn.setChecked(true);
        } else {
            mTimePickerStart.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
            mTimePickerStart.setCurrentMinute(now.get(Calendar.MINUTE));
            mTimePickerStart.setVisibility(View.INVISIBLE);
            mSwitchPowerOn.setChecked(false);
        }
        if (oldEnd != 65535) {
            mTimePickerEnd.setCurrentHour(oldEnd / 60 % 24);
            mTimePickerEnd.setCurrentMinute(oldEnd % 60);
            mTimePickerEnd.setVisibility(View.VISIBLE);
            mSwitchPowerOff.setChecked(true);
        } else {
            mTimePickerEnd.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
            mTimePickerEnd.setCurrentMinute(now.get(Calendar.MINUTE));
            mTimePickerEnd.setVisibility(View.INVISIBLE);
            mSwitchPowerOff.setChecked(false);

        }

    }

    public void onClick() {
        // Pickers are read even when hidden: 7:45 becomes 7 * 60 + 45 = 465, and the switch state
        // may then replace it with 65535.
        int newStart = mTimePickerStart.getCurrentHour() * 60;
        newStart += mTimePickerStart.getCurrentMinute();
        int newEnd = mTimePickerEnd.getCurrentHour() * 60;
        newEnd += mTimePickerEnd.getCurrentMinute();
        // 65535 marks a disabled timer
        if (!mSwitchPowerOn.isChecked())
            newStart = 65535;
        if (!mSwitchPowerOff.isChecked())
            newEnd = 65535;
        Intent intent = new Intent();
        intent.putExtra("start", newStart);
        intent.putExtra("end", newEnd);
        // The water heater screen receives this in onActivityResult under request code 1 and
        // compares it with the cached t_o and t_c.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
