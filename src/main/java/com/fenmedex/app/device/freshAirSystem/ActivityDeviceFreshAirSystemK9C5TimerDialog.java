/*
 * Edits one timer held as a bit-packed int in timerModel, plus a separate fan value, and hands
 * both back to the timer list. onCreate spreads the incoming data code and fanValue over the power
 * picker, time picker, weekday boxes and two seek bars. From then on, each listener writes
 * straight into timerModel.bits. onClick reads those bits and the seek bars, packs the fan value,
 * and finishes with RESULT_OK and the list index it received.
 */
package com.fenmedex.app.device.freshAirSystem;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.ViewCollections;

import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;
import app.device.freshair.items.PercentSeekBarListener;
import app.device2.ScheduleTime;
import app.device2.TimerBits;
import app.device2.UtcScheduleTime;
import common.widget.helper.AccessibilityHelper;

import java.util.List;

public class ActivityDeviceFreshAirSystemK9C5TimerDialog extends BaseActivity {
    public NumberPicker mNumberPicker;

    public TimePicker mTimePicker;

    public Switch switchAuto;

    public TextView textSupply;

    public TextView textExhaust;

    public SeekBar seekBarSupply;

    public SeekBar seekBarExhaust;

    public LinearLayout linearLayout;

    public ImageButton imageButtonComplete;

    // 周日至周六的选择框
    public List<CheckBox> checkBoxes;


    // 这个timerModel即为用以设定对应闹钟的int数，每一位对应了闹钟的某一属性
    public TimerBits timerModel;

    /**
     * Echoed back unchanged so the list can tell an edit from an append; it is -1 when the extra
     * is absent.
     */
    public int timerNumber;
    // 该timePicker的onchange事件对应的监听器
    public TimePicker.OnTimeChangedListener timeChangedListener = new TimePicker.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
            UtcScheduleTime c = new UtcScheduleTime(hour, minute);
            int t = c.getMinuteOfDay();
            timerModel.setHour(t);
        }
    };

    /**
     * Bit 0 of bits follows the picker, and the fan settings in linearLayout show only for value
     * 0. For example, bits 0xA4 become 0xA5 on value 1 and go back to 0xA4 on value 0.
     */
    public NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (newVal != 0) {
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
            }
            timerModel.bits = timerModel.bits & ~1;
            if (newVal == 1) {
                timerModel.bits = timerModel.bits | 1;
            }
        }
    };

    public CompoundButton.OnCheckedChangeListener dayCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Sunday maps to bit index 0, and Monday to Saturday map to 1 through 6.
            switch (button.getId()) {
                case R.id.checkBoxMonday:
                    timerModel.setWeekdayBit(1, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxTuesday:
                    timerModel.setWeekdayBit(2, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxWednesday:
                    timerModel.setWeekdayBit(3, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxThursday:
                    timerModel.setWeekdayBit(4, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxFriday:
                    timerModel.setWeekdayBit(5, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxSaturday:
                    timerModel.setWeekdayBit(6, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxSunday:
                    timerModel.setWeekdayBit(0, isChecked ? 1 : 0);
                    break;

            }
        }
    };

    /**
     * The view binding wires this to switchAuto, and the seek bars accept input only while the
     * switch is on.
     */
    public void onCheckedChanged(boolean is_auto) {
        if (!is_auto) {
            seekBarSupply.setEnabled(false);
            seekBarExhaust.setEnabled(false);
        } else {
            seekBarSupply.setEnabled(true);
            seekBarExhaust.setEnabled(true);
        }
    }

    /**
     * Bound to the complete button. fanValue stays 0 when the picker is on 1. On 0 with the switch
     * on, each progress gets 5 added and goes into the low byte (supply) or the high byte
     * (exhaust): progress 30 and 45 give 35 | 50 << 8 = 12835. With the switch off, both bytes
     * hold 4, which onCreate reads back as switch off.
     */
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("data", timerModel.bits);
        intent.putExtra("number", timerNumber); // 返回该定时在列表中的序号，以便列表界面更新
        int fanValue = 0;
        if (mNumberPicker.getValue() == 0) {
            if (switchAuto.isChecked()) {
                int supply = seekBarSupply.getProgress() + 5;
                int exhaust = seekBarExhaust.getProgress() + 5;
                fanValue = supply | (exhaust << 8);
            } else {
                fanValue = 4 | (4 << 8);
            }
        }
        intent.putExtra("fanValue", fanValue);
        setResult(RESULT_OK, intent);
        finish();// 结束该界面返回到定时列表
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_fresh_air_system_k9c5_timer_dialog);
        ButterKnife.bind(this);
        getToolbar().setNavigationIcon(R.drawable.timer_icon_cancel_white);
        Intent intent = getIntent();
        int timerCode = intent.getIntExtra("data", 0xFF00);// 接收传递过来的单个任务编码
        timerModel = new TimerBits(timerCode);
        timerModel.setActive(true);
        timerNumber = intent.getIntExtra("number", -1);// 接收编辑或新建的任务在列表中的序号

        // The add button sends no fanValue, so a new timer starts with the switch on and both bars
        // at 0.
        int fanValue = intent.getIntExtra("fanValue", -1);

        // switchAuto is already bound to onCheckedChanged, so each setChecked below also enables
        // or disables the seek bars whenever it changes the switch state.
        if (fanValue == -1) {
            this.switchAuto.setChecked(true);
            this.seekBarSupply.setProgress(0);
            this.seekBarExhaust.setProgress(0);
        } else {
            // Reverses the packing in onClick. For example, 12835 gives supply 35 and exhaust 50,
            // which set the bars to 30 and 45.
            int supply = fanValue & 0xFF;
            int exhaust = (fanValue & 0xFF00) >> 8;
            if (supply == 4 || exhaust == 4) {
                switchAuto.setChecked(false);
                this.seekBarExhaust.setProgress(0);
                this.seekBarSupply.setProgress(0);
            } else {
                this.seekBarSupply.setProgress(supply - 5);
                this.seekBarExhaust.setProgress(exhaust - 5);
                this.textSupply.setText(getString(R.string.text_transform_int_percent, this.seekBarSupply.getProgress()));
                this.textExhaust.setText(getString(R.string.text_transform_int_percent, this.seekBarExhaust.getProgress()));
                this.switchAuto.setChecked(true);
            }
        }


        // Labels only 0 and 1, which is the picker's whole range.
        NumberPicker.Formatter formatter = value -> {
            switch (value) {
                case 0:
                    return getString(R.string.text_open_power);
                case 1:
                    return getString(R.string.text_close_power);
                default:
                    return null;
            }
        };
        int flag = 0;
        // A timer with any flag opens on value 1 with the fan settings hidden; otherwise it opens
        // on 0 with them shown.
        if (timerModel.hasAnyFlag()) {
            flag = 1;
        }
        if (flag == 0) {
            this.linearLayout.setVisibility(View.VISIBLE);
        } else {
            this.linearLayout.setVisibility(View.GONE);
        }
        mNumberPicker.setMaxValue(1);
        mNumberPicker.setMinValue(0);
        mNumberPicker.setValue(flag);
        mNumberPicker.setFormatter(formatter);
        mNumberPicker.setFocusable(false);
        mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 禁止编辑框响应软键盘
        AccessibilityHelper.configure(mNumberPicker);

        //  初始化时间选择框
        mTimePicker.setIs24HourView(true);
        // Hour and minute are read from the model through ScheduleTime before they reach the
        // picker.
        ScheduleTime c = new ScheduleTime(timerModel.getHour(), timerModel.getMinute());
        int hour = c.getHour();
        int minute = c.getMinute();
        // setHour and setMinute exist from API 23 on, and older devices use the deprecated
        // setCurrentHour and setCurrentMinute.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mTimePicker.setHour(hour);
            mTimePicker.setMinute(minute);
        } else {
            mTimePicker.setCurrentHour(hour);
            mTimePicker.setCurrentMinute(minute);
        }

        // 初始化星期选择框
        int[] weekLabels = timerModel.getWeekdayBits();
        // Expects getWeekdayBits to hold at least seven entries in the same Sunday-first order as
        // checkBoxes.
        for (int i = 0; i < 7; i++) {
            CheckBox checkBox = checkBoxes.get(i);
            boolean checked = weekLabels[i] == 1;
            checkBox.setChecked(checked);
        }

        // 绑定监听器
        mTimePicker.setOnTimeChangedListener(timeChangedListener);
        mNumberPicker.setOnValueChangedListener(valueChangeListener);
        ViewCollections.run(checkBoxes, (view, index) -> view.setOnCheckedChangeListener(dayCheckListener));
        // PercentSeekBarListener keeps the percent texts in step while dragging, whereas onCreate
        // sets them directly only for a stored fan value.
        seekBarSupply.setOnSeekBarChangeListener(new PercentSeekBarListener(this, textSupply));
        seekBarExhaust.setOnSeekBarChangeListener(new PercentSeekBarListener(this, textExhaust));
    }
}
