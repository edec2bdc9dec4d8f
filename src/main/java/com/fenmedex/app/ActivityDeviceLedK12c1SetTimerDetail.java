/*
 * Screen for editing one timed lighting entry: a start time, an end time, a colour and a set of
 * weekdays. Four tab layouts switch a shared area between a colour seek bar, an hour/minute picker
 * pair and a row of weekday checkboxes, and each tab shows its own cursor image. The pickers serve
 * both times, so timerMode, set by the start and end tabs, decides which hour and minute fields
 * and which label each picker change writes. Checkbox changes update weekDays and rewrite the
 * weekday summary text.
 */
package com.fenmedex.app;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import b.g.e.q;
import b.g.k.AppHelper;

import butterknife.ButterKnife;
import butterknife.ViewCollections;

import app.base.ui.BaseActivity;
import app.device2.WeekLabels;

import com.fenmedex.app.widget.MyColorSeekBar;
import com.fenmedex.tiancheng.R;

import com.jaeger.library.StatusBarUtil;

import java.util.Arrays;
import java.util.List;

public class ActivityDeviceLedK12c1SetTimerDetail extends BaseActivity {

    public LinearLayout mLayoutColor;
    public LinearLayout mLayoutWeekSet;
    public LinearLayout mLayoutWeek;
    public ImageView mImageStartCursor;
    public LinearLayout mLayoutStartTimer;
    public ImageView mImageEndCursor;

    public TextView mTextColor;
    public MyColorSeekBar mSeekbar;

    public LinearLayout mLayoutEndTimer;

    public ImageView mImageColorCursor;

    public TextView mTextMsg;

    public LinearLayout mLayoutTimer;
    public NumberPicker mNumberPickerHour;
    public NumberPicker mNumberPickerMinute;

    public TextView mTextStartTimer;

    public TextView mTextEndTimer;

    public ImageView mImageWeekCursor;

    public TextView mTextWeek;

    // Sunday through Saturday
    public List<CheckBox> checkBoxes;

    // "s" while the pickers edit the start time, "e" while they edit the end time
    public String timerMode = "s";
    /**
     * The 8:00 start and 22:00 end defaults are what the start and end tabs load into the pickers
     * until the user changes them.
     */
    public int startHour = 8;
    public int startMinute = 0;
    public int endHour = 22;
    public int endMinute = 0;

    // Index 0 is Sunday
    public boolean[] weekDays;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_led_k12c1_set_timer_detail);

        // ButterKnife.bind runs the matching _ViewBinding class against the decor view, so it must
        // follow setContentView; every view field used below is null before it.
        ButterKnife.bind(this);

        // The pickers' value stays at the minimum 0, not at startHour, until a start or end tab
        // click loads the stored time.
        mNumberPickerHour.setMinValue(0);
        mNumberPickerHour.setMaxValue(23);
        mNumberPickerMinute.setMinValue(0);
        mNumberPickerMinute.setMaxValue(59);
        // Picker callbacks fire on user changes only; the setValue calls in the tab handlers do
        // not notify them. Example: in start mode, scrolling the hour to 9 with startMinute 0 sets
        // startHour to 9 and formats 9 and 0 into the start label.
        mNumberPickerHour.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if ("s".equals(timerMode)) {
                startHour = newVal;
                mTextStartTimer.setText(getString(R.string.text_transform_int_time, newVal, startMinute));
            } else {
                endHour = newVal;
                mTextEndTimer.setText(getString(R.string.text_transform_int_time, newVal, endMinute));
            }
        });
        mNumberPickerMinute.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if ("s".equals(timerMode)) {
                startMinute = newVal;
                mTextStartTimer.setText(getString(R.string.text_transform_int_time, startHour, newVal));
            } else {
                endMinute = newVal;
                mTextEndTimer.setText(getString(R.string.text_transform_int_time, endHour, newVal));
            }
        });
        // Only the preview text colour follows the seek bar; the chosen colour is not stored in a
        // field.
        mSeekbar.setOnValueChangeListener((index, color) -> mTextColor.setTextColor(color));

        // Every checkbox gets the same listener, which tells the days apart by view id rather than
        // by list index.
        ViewCollections.run(checkBoxes, (view, index) -> view.setOnCheckedChangeListener(weekCheckListener));

        // weekDays is created after the listeners are attached; setting a listener does not fire
        // it, so the array exists before the first check event.
        weekDays = new boolean[7];
        Arrays.fill(weekDays, false);

        AppHelper.setPickerTextColor(mNumberPickerHour, getResources().getColor(R.color.theme_color_grey_light));
        AppHelper.setPickerTextColor(mNumberPickerMinute, getResources().getColor(R.color.theme_color_grey_light));
    }

    /**
     * Field initializers run before onCreate, so this listener is non-null when attached there. A
     * change maps the box id to index 0–6, Sunday first, then reformats the summary from the whole
     * array; checking Monday and Friday leaves indexes 1 and 5 true. An unmatched id changes no
     * day but still refreshes the text.
     */
    public CompoundButton.OnCheckedChangeListener weekCheckListener = (buttonView, isChecked) -> {
        switch (buttonView.getId()) {
            case R.id.checkBoxSunday:
                weekDays[0] = isChecked;
                break;
            case R.id.checkBoxMonday:
                weekDays[1] = isChecked;
                break;
            case R.id.checkBoxTuesday:
                weekDays[2] = isChecked;
                break;
            case R.id.checkBoxWednesday:
                weekDays[3] = isChecked;
                break;
            case R.id.checkBoxThursday:
                weekDays[4] = isChecked;
                break;
            case R.id.checkBoxFriday:
                weekDays[5] = isChecked;
                break;
            case R.id.checkBoxSaturday:
                weekDays[6] = isChecked;
                break;
        }
        mTextWeek.setText(WeekLabels.formatDays(weekDays));
    };

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void applyStatusBarColor() {
        // Alpha 0 with no view to offset makes the status bar fully transparent over the content.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    /**
     * Each tab handler shows one panel and exactly one of the four cursor images. The colour tab
     * leaves timerMode as it was.
     */
    public void onLayoutColorClicked() {
        q.a(mLayoutColor, 300L);
        mTextMsg.setText("左右滑动选择颜色");
        mSeekbar.setVisibility(View.VISIBLE);
        mLayoutTimer.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the week panel's layout space while another panel
        // shows.
        mLayoutWeekSet.setVisibility(View.INVISIBLE);
        mImageWeekCursor.setVisibility(View.INVISIBLE);
        mImageStartCursor.setVisibility(View.INVISIBLE);
        mImageEndCursor.setVisibility(View.INVISIBLE);
        mImageColorCursor.setVisibility(View.VISIBLE);
    }

    public void onLayoutEndTimerClicked() {
        // Switching the mode and loading endHour and endMinute into the pickers makes later
        // scrolls edit and display the end time.
        timerMode = "e";
        q.a(mLayoutEndTimer, 300L);
        mTextMsg.setText("距离时间：");
        mSeekbar.setVisibility(View.GONE);
        mLayoutTimer.setVisibility(View.VISIBLE);
        mLayoutWeekSet.setVisibility(View.INVISIBLE);
        mNumberPickerHour.setValue(endHour);
        mNumberPickerMinute.setValue(endMinute);
        mImageWeekCursor.setVisibility(View.INVISIBLE);
        mImageStartCursor.setVisibility(View.INVISIBLE);
        mImageEndCursor.setVisibility(View.VISIBLE);
        mImageColorCursor.setVisibility(View.INVISIBLE);
    }

    public void onLayoutStartTimerClicked() {
        // Same steps as the end tab, but pointed at startHour, startMinute and the start label.
        timerMode = "s";
        q.a(mLayoutStartTimer, 300L);
        mTextMsg.setText("距离时间：");
        mSeekbar.setVisibility(View.GONE);
        mLayoutTimer.setVisibility(View.VISIBLE);
        mLayoutWeekSet.setVisibility(View.INVISIBLE);
        mNumberPickerHour.setValue(startHour);
        mNumberPickerMinute.setValue(startMinute);
        mImageWeekCursor.setVisibility(View.INVISIBLE);
        mImageStartCursor.setVisibility(View.VISIBLE);
        mImageEndCursor.setVisibility(View.INVISIBLE);
        mImageColorCursor.setVisibility(View.INVISIBLE);
    }

    /**
     * The weekday tab only reveals the checkboxes; neither the boxes nor weekDays are reset, so
     * the chosen days survive tab switches.
     */
    public void onLayoutWeekClicked() {
        q.a(mLayoutWeek, 300L);
        mTextMsg.setText("星期");
        mSeekbar.setVisibility(View.GONE);
        mLayoutTimer.setVisibility(View.GONE);
        mLayoutWeekSet.setVisibility(View.VISIBLE);
        mImageWeekCursor.setVisibility(View.VISIBLE);
        mImageStartCursor.setVisibility(View.INVISIBLE);
        mImageEndCursor.setVisibility(View.INVISIBLE);
        mImageColorCursor.setVisibility(View.INVISIBLE);
    }

    public void onImageSaveClicked() {

    }
}
