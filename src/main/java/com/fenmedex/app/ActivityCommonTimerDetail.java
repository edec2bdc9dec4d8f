/*
 * Edits one timer's time of day and its repeat weekdays, then returns them to the caller. onCreate
 * reads the hour, minute and day extras into a 24-hour TimePicker and a label. Tapping the day row
 * opens a multi-choice dialog that edits the days array in place. onClick, which the view binding
 * wires to the OK button, packs the picker's values and that same days array into a RESULT_OK
 * intent under the same keys, then finishes.
 */
package com.fenmedex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import app.base.ui.BaseActivity;
import app.device2.WeekLabels;

public class ActivityCommonTimerDetail extends BaseActivity
{
    public TimePicker mTimePicker;

    public TextView mTextViewDay;

    public TableRow mTableRowDay;

    /**
     * Weekday flags from the "day" extra, one per entry of WeekLabels.LONG_NAMES, because the
     * dialog indexes them in that order.
     */
    public boolean[] days;

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_timer_detail);
        ButterKnife.bind(this);

        setTitle(getString(R.string.title_timer_setting));
        mTimePicker.setIs24HourView(true);
        // Blocking descendant focus keeps the picker's number fields from taking focus and opening
        // the keyboard, so values change only by scrolling.
        mTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);

        b.g.k.AppHelper.setPickerTextColor(mTimePicker, ContextCompat.getColor(this, R.color.theme_color_primary));

        mTableRowDay.setOnClickListener(dayClickListener);

        Intent intent = getIntent();
        // Missing hour or minute extras default to 0, so the picker shows 00:00.
        int hour = intent.getIntExtra("hour", 0);
        int minute = intent.getIntExtra("minute", 0);
        days = intent.getBooleanArrayExtra("day");
        mTimePicker.setCurrentHour(hour);
        mTimePicker.setCurrentMinute(minute);
        mTextViewDay.setText(WeekLabels.formatDays(days));
    }

    /**
     * The result uses the same keys as the input, so the caller can read it back the same way it
     * built the request.
     */
    public void onClick() {
        int hourOfDay = mTimePicker.getCurrentHour();
        int minute = mTimePicker.getCurrentMinute();
        Intent intent = new Intent();
        intent.putExtra("hour", hourOfDay);
        intent.putExtra("minute", minute);
        intent.putExtra("day", days);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final View.OnClickListener dayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCommonTimerDetail.this);
            // multi-choice list of week days, checked state kept in days
            // Each toggle writes straight into days, so the array changes before OK is pressed. OK
            // only refreshes the label.
            builder.setMultiChoiceItems(WeekLabels.LONG_NAMES, days,
                    (dialog, which, isChecked) -> days[which] = isChecked);
            builder.setPositiveButton(android.R.string.ok, (dialog, which) ->
                    mTextViewDay.setText(WeekLabels.formatDays(days)));
            builder.show();
        }
    };
}
