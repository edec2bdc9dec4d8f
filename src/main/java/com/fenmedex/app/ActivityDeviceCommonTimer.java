/*
 * Edits two timers, power on and power off, each with an hour, a minute, seven weekday flags and
 * an enabled switch. The starting values come from the launching intent, and missing day arrays
 * become seven false flags. Tapping a timer opens ActivityCommonTimerDetail (request 177 for power
 * on, 178 for power off), and its result replaces that timer's time and days and redraws them. The
 * switches update only the enabled flags. Done returns all eight values under the same keys
 * onCreate reads, then finishes.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;
import app.device2.WeekLabels;

import com.jaeger.library.StatusBarUtil;

@SuppressLint("DefaultLocale")
public class ActivityDeviceCommonTimer extends BaseActivity {

    // 信息
    public TextView mTextViewPowerOnTime;

    public TextView mTextViewPowerOnDay;

    public SwitchCompat mSwitchPowerOnTimer;

    public TextView mTextViewPowerOffTime;


    public TextView mTextViewPowerOffDay;

    public SwitchCompat mSwitchPowerOffTimer;


    public Button mButtonDone;

    // 定时开机
    public int powerOnHour;
    public int powerOnMinute;
    /**
     * Replaced by a new seven-element array when the launching intent lacks it. After an edit, it
     * holds whatever array the detail screen returned, or null if that result has no "day".
     */
    public boolean[] powerOnDays;
    public boolean powerOnEnabled;

    // 定时关机
    public int powerOffHour;
    public int powerOffMinute;
    public boolean[] powerOffDays;
    public boolean powerOffEnabled;


    /**
     * setChecked here fires powerOnListener, which stores the value being shown, so the enabled
     * flag stays the same.
     */
    public final void showPowerOnTimer(int hour, int minute, boolean[] days, boolean enabled) {
        mTextViewPowerOnTime.setText(getString(R.string.text_transform_int_time, hour, minute));
        mTextViewPowerOnDay.setText(WeekLabels.formatShortDays(days));
        mSwitchPowerOnTimer.setChecked(enabled);
    }

    public final void showPowerOffTimer(int hour, int minute, boolean[] days, boolean enabled) {
        mTextViewPowerOffTime.setText(getString(R.string.text_transform_int_time, hour, minute));
        mTextViewPowerOffDay.setText(WeekLabels.formatShortDays(days));
        mSwitchPowerOffTimer.setChecked(enabled);
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonDone: {
                Intent i = new Intent();

                // The keys match those read in onCreate, so a caller can pass this result straight
                // back when relaunching the screen.
                i.putExtra("power_on_hour", powerOnHour);
                i.putExtra("power_on_minute", powerOnMinute);
                i.putExtra("power_on_day", powerOnDays);
                i.putExtra("power_on_enabled", powerOnEnabled);

                i.putExtra("power_off_hour", powerOffHour);
                i.putExtra("power_off_minute", powerOffMinute);
                i.putExtra("power_off_day", powerOffDays);
                i.putExtra("power_off_enabled", powerOffEnabled);
                setResult(RESULT_OK, i);

                finish();
            }
            break;
            // The detail screen starts from the current power-on values. Code 177 routes its
            // result back to the power-on fields.
            case R.id.viewTimerPowerOn: {
                var i = new Intent();
                i.setClass(ActivityDeviceCommonTimer.this, ActivityCommonTimerDetail.class);
                i.putExtra("hour", powerOnHour);
                i.putExtra("minute", powerOnMinute);
                i.putExtra("day", powerOnDays);
                startActivityForResult(i, 177);
            }
            break;
            case R.id.viewTimerPowerOff: {
                var i = new Intent();
                i.setClass(ActivityDeviceCommonTimer.this, ActivityCommonTimerDetail.class);
                i.putExtra("hour", powerOffHour);
                i.putExtra("minute", powerOffMinute);
                i.putExtra("day", powerOffDays);
                startActivityForResult(i, 178);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or empty result leaves both timers unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        if (requestCode == 177) {
            powerOnHour = data.getIntExtra("hour", 0);
            powerOnMinute = data.getIntExtra("minute", 0);
            powerOnDays = data.getBooleanArrayExtra("day");
            // An edit changes only the time and days; the enabled flag keeps the switch's current
            // state.
            showPowerOnTimer(powerOnHour, powerOnMinute, powerOnDays, powerOnEnabled);

        } else if (requestCode == 178) {
            powerOffHour = data.getIntExtra("hour", 0);
            powerOffMinute = data.getIntExtra("minute", 0);
            powerOffDays = data.getBooleanArrayExtra("day");
            showPowerOffTimer(powerOffHour, powerOffMinute, powerOffDays, powerOffEnabled);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_commom_timer);
        ButterKnife.bind(this);

        // Listeners are attached before the show calls below. The setChecked calls inside them
        // fire these listeners but write back the same value.
        mSwitchPowerOnTimer.setOnCheckedChangeListener(powerOnListener);
        mSwitchPowerOffTimer.setOnCheckedChangeListener(powerOffListener);

        Intent i = getIntent();

        // 定时开机
        powerOnEnabled = i.getBooleanExtra("power_on_enabled", false);
        powerOnHour = i.getIntExtra("power_on_hour", 0);
        powerOnMinute = i.getIntExtra("power_on_minute", 0);
        powerOnDays = i.getBooleanArrayExtra("power_on_day");

        if (powerOnDays == null) {
            powerOnDays = new boolean[7];
        }

        showPowerOnTimer(powerOnHour, powerOnMinute, powerOnDays, powerOnEnabled);

        // 定时关机
        powerOffEnabled = i.getBooleanExtra("power_off_enabled", false);
        powerOffHour = i.getIntExtra("power_off_hour", 0);
        powerOffMinute = i.getIntExtra("power_off_minute", 0);
        powerOffDays = i.getBooleanArrayExtra("power_off_day");

        if (powerOffDays == null) {
            powerOffDays = new boolean[7];
        }

        showPowerOffTimer(powerOffHour, powerOffMinute, powerOffDays, powerOffEnabled);


    }


    /**
     * A field initializer, so it runs during construction and already exists when onCreate
     * attaches it.
     */
    public final CompoundButton.OnCheckedChangeListener powerOnListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            powerOnEnabled = isChecked;
        }
    };

    public final CompoundButton.OnCheckedChangeListener powerOffListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            powerOffEnabled = isChecked;
        }
    };

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

}
