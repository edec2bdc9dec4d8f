package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.g.e.q;

import butterknife.ButterKnife;

import app.base.ui.BaseDeviceActivity;
import app.device2.ScheduleTime;
import app.device2.SignalIndicator;
import app.device2.TimerBits;
import app.device2.UtcScheduleTime;
import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import com.orhanobut.logger.Logger;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceSocketKP8 extends BaseDeviceActivity {

    public ImageView mImageViewPower;
    public TextView mTextViewMsg;
    public ImageButton mButtonPower;
    public TextView mTextRSSI;
    public RelativeLayout mRelativeRSSI;
    /**
     * Sound handle from loadSound in onCreate; onClick passes it to sendSetting with the power
     * toggle.
     */
    public int clickSoundId3 = 0;

    public SignalIndicator rssiHelper;
    public boolean powerOnEnabled;
    public boolean powerOffEnabled;

    /**
     * Fields for the power-on timer, written by applyStatus and read by the timer entry of the
     * menu; a repeat of 0 counts as every day, and the days array is read at index DAY_OF_WEEK -
     * 1, so it needs at least seven entries.
     */
    public int powerOnHour;
    public int powerOnMinute;
    public int powerOnRepeat;
    public boolean[] powerOnDays;

    /**
     * Fields for the power-off timer, kept the same way as the power-on set above.
     */
    public int powerOffHour;
    public int powerOffMinute;
    public int powerOffRepeat;
    public boolean[] powerOffDays;

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, null);
    }

    /**
     * 显示定时关的信息
     */
    public final void showPowerOffMessage() {
        // Pads only the minute to two digits, so 7 and 5 become "7:05" and 21 and 30 become
        // "21:30".
        String offTime = powerOffMinute < 10 ? powerOffHour + ":0" + powerOffMinute : powerOffHour + ":" + powerOffMinute;
        mTextViewMsg.setVisibility(View.VISIBLE);
        mTextViewMsg.setText(getString(R.string.text_device_power_off, offTime));
    }

    /**
     * 显示定时开的信息
     */
    public final void showPowerOnMessage() {
        String onTime = powerOnMinute < 10 ? powerOnHour + ":0" + powerOnMinute : powerOnHour + ":" + powerOnMinute;
        mTextViewMsg.setVisibility(View.VISIBLE);
        mTextViewMsg.setText(getString(R.string.text_device_will_power_on, onTime));
    }

    /**
     * Compares clock times within today only, with no wrap past midnight: at 14:30 (870 minutes),
     * a target of 23:00 gives 1380 - 870 = 510, and 08:05 gives 485 - 870 = -385, which callers
     * treat as already past.
     */
    public final int minutesFromNow(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        return hour * 60 + minute - (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE));
    }

    @Override
    public void applyStatus(JSONObject status) {
        // A missing "k_close" defaults to true, so a status without it shows the socket as off.
        boolean powerOn = !status.optBoolean("k_close", true);

        // 根据开关状态更新UI
        mImageViewPower.setSelected(powerOn);
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(powerOn);

        // 定时开
        TimerBits openTimer = new TimerBits(status.optInt("timer_open"));
        // A missing timer key reads as 0, which is decoded like any other timer word.
        powerOnHour = openTimer.getHour();
        powerOnMinute = openTimer.getMinute();
        powerOnRepeat = openTimer.getMode();
        powerOnEnabled = openTimer.isEnabled();
        // The hour and minute decoded above are replaced by what ScheduleTime returns for them,
        // and all later steps use the replaced values.
        ScheduleTime openScheduleTime = new ScheduleTime(powerOnHour, powerOnMinute);
        powerOnHour = openScheduleTime.getHour();
        powerOnMinute = openScheduleTime.getMinute();
        powerOnDays = openScheduleTime.toWeekdays(powerOnRepeat);

        // 定时关
        TimerBits closeTimer = new TimerBits(status.optInt("timer_close"));
        powerOffHour = closeTimer.getHour();
        powerOffMinute = closeTimer.getMinute();
        powerOffRepeat = closeTimer.getMode();
        powerOffEnabled = closeTimer.isEnabled();
        ScheduleTime closeScheduleTime = new ScheduleTime(powerOffHour, powerOffMinute);
        powerOffHour = closeScheduleTime.getHour();
        powerOffMinute = closeScheduleTime.getMinute();
        powerOffDays = closeScheduleTime.toWeekdays(powerOffRepeat);

        // The signal value here only goes to the log; onResume is what updates the signal row.
        if (status.has("rssi")) {
            int rssi = status.optInt("rssi");
            String msgRssi = "onStart " + rssi;
            Logger.d(msgRssi);
        }

        Calendar calendar = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so today - 1 indexes the day
        // arrays from 0 to 6.
        int today = calendar.get(Calendar.DAY_OF_WEEK);
        if (powerOnEnabled && powerOffEnabled) {
            int minutesFromNowPowerOn = minutesFromNow(powerOnHour, powerOnMinute);
            boolean powerOnToday = powerOnDays[today - 1];
            // A timer counts as still to come today if it repeats daily (repeat 0) or has today's
            // day flag, and only while its time is still ahead (minutes greater than 0).
            boolean powerOnDailyRunning = powerOnRepeat == 0 && minutesFromNowPowerOn > 0;
            boolean powerOnRunningToday = powerOnToday && minutesFromNowPowerOn > 0;
            int minutesFromNowPowerOff = minutesFromNow(powerOffHour, powerOffMinute);
            boolean powerOffToday = powerOffDays[today - 1];
            boolean powerOffDailyRunning = powerOffRepeat == 0 && minutesFromNowPowerOff > 0;
            boolean powerOffRunningToday = powerOffToday && minutesFromNowPowerOff > 0;
            // When both timers are still to come, the earlier one is shown: power-on in 30 minutes
            // and power-off in 90 gives 30 - 90 = -60, so the power-on message wins, and a tie
            // also shows power-on.
            if (powerOnRunningToday && powerOffRunningToday || powerOnDailyRunning && powerOffDailyRunning) {
                if (minutesFromNowPowerOn - minutesFromNowPowerOff <= 0) {
                    showPowerOnMessage();
                } else {
                    showPowerOffMessage();
                }
            } else if (powerOnRunningToday && powerOffDailyRunning || powerOffRunningToday && powerOnDailyRunning) {
                if (minutesFromNowPowerOn - minutesFromNowPowerOff <= 0) {
                    showPowerOnMessage();
                } else {
                    showPowerOffMessage();
                }
            } else if (!powerOnRunningToday && (powerOffDailyRunning || powerOffRunningToday)) {
                showPowerOffMessage();
            } else if (!powerOffRunningToday && (powerOnDailyRunning || powerOnRunningToday)) {
                showPowerOnMessage();
            } else {
                mTextViewMsg.setVisibility(View.INVISIBLE);
            }
        } else if (powerOnEnabled) {
            // Only the power-on timer is enabled; it is shown if it runs daily or has today's
            // flag, and its time has not yet passed.
            int minutesFromNow = minutesFromNow(powerOnHour, powerOnMinute);
            boolean runningToday = powerOnDays[today - 1];
            boolean dailyRunning = powerOnRepeat == 0 && minutesFromNow > 0;
            boolean runningCurrent = runningToday && minutesFromNow > 0;
            if (dailyRunning || runningCurrent) {
                showPowerOnMessage();
            } else {
                mTextViewMsg.setVisibility(View.INVISIBLE);
            }
        } else if (powerOffEnabled) {
            int minutesFromNow = minutesFromNow(powerOffHour, powerOffMinute);
            boolean runningToday = powerOffDays[today - 1];
            boolean dailyRunning = powerOffRepeat == 0 && minutesFromNow > 0;
            boolean runningCurrent = runningToday && minutesFromNow > 0;
            if (dailyRunning || runningCurrent) {
                showPowerOffMessage();
            } else {
                mTextViewMsg.setVisibility(View.INVISIBLE);
            }
        } else {
            mTextViewMsg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled screen or a result without data leaves the device untouched.
        if (resultCode != RESULT_OK) return;

        if (data == null) return;

        // Request code 1 is the one the timer entry of the menu uses; other results get no
        // handling here.
        if (requestCode == 1) {
            // 定时开
            int powerOnHour = data.getIntExtra("power_on_hour", 0);
            int powerOnMinute = data.getIntExtra("power_on_minute", 0);
            // Missing hour and minute extras default to 0, and a missing enabled flag means
            // disabled.
            boolean[] powerOnDays = data.getBooleanArrayExtra("power_on_day");
            boolean powerOnEnabled = data.getBooleanExtra("power_on_enabled", false);
            UtcScheduleTime utcScheduleTimeOn = new UtcScheduleTime(powerOnHour, powerOnMinute);
            int powerOnTimeBits = utcScheduleTimeOn.getMinuteOfDay();
            int powerOnDaysBits = utcScheduleTimeOn.toDayBits(powerOnDays);
            // 按位组合：时间 << 16 | 星期 << 8 | 最低位为启用标志
            int timerOn = 0;
            // The mask steps define the field layout: bits 0 and 8 to 15 are cleared before
            // writing, & 0xffff drops any day bits that go past bit 15, and then the minute-of-day
            // goes above bit 16. For example, time 480, day bits 3 and enabled give 31457280 + 768
            // + 1 = 31458049.
            timerOn &= ~0xff00;
            timerOn |= powerOnDaysBits << 8;
            timerOn &= 0xffff;
            timerOn |= powerOnTimeBits << 16;
            // Bit 0 is cleared first so that it holds exactly the enabled flag from the result.
            timerOn &= ~1;
            if (powerOnEnabled) timerOn |= 1;

            // 定时关
            int powerOffHour = data.getIntExtra("power_off_hour", 0);
            int powerOffMinute = data.getIntExtra("power_off_minute", 0);
            boolean[] powerOffDays = data.getBooleanArrayExtra("power_off_day");
            boolean powerOffEnabled = data.getBooleanExtra("power_off_enabled", false);
            UtcScheduleTime utcScheduleTimeOff = new UtcScheduleTime(powerOffHour, powerOffMinute);
            int powerOffTimeBits = utcScheduleTimeOff.getMinuteOfDay();
            int powerOffDaysBits = utcScheduleTimeOff.toDayBits(powerOffDays);
            int timerOff = 0;
            timerOff &= ~0xff00;
            timerOff |= powerOffDaysBits << 8;
            timerOff &= 0xffff;
            timerOff |= powerOffTimeBits << 16;
            timerOff &= ~1;
            if (powerOffEnabled) timerOff |= 1;

            // The delta holds only the timer words that differ from deviceStatus, so an unchanged
            // timer is not sent again.
            JSONObject delta = new JSONObject();
            try {
                if (deviceStatus.optInt("timer_open") != timerOn) delta.put("timer_open", timerOn);
                if (deviceStatus.optInt("timer_close") != timerOff) delta.put("timer_close", timerOff);
            } catch (JSONException ex) {
                ex.printStackTrace();
                return;
            }

            // If neither timer changed, nothing is handed to setPendingSetting.
            if (delta.length() > 0) {
                setPendingSetting(delta);
            }
        }
    }

    public void onClick() {
        q.a(mButtonPower, 300L);

        // The new state is the opposite of the button's selected state, which applyStatus keeps
        // equal to the device's power state; a selected (on) button sends k_close true.
        boolean powerOn = !mButtonPower.isSelected();

        JSONObject delta = new JSONObject();
        try {
            delta.put("k_close", !powerOn);
        } catch (JSONException ex) {
            ex.printStackTrace();
            return;
        }
        sendSetting(delta, clickSoundId3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_socket_kp8);
        ButterKnife.bind(this);
        // The system click sound is turned off, and onClick passes the sound loaded below to
        // sendSetting instead.
        mButtonPower.setSoundEffectsEnabled(false);
        mButtonPower.setEnabled(true);
        clickSoundId3 = loadSound(R.raw.socket_power_click);
        rssiHelper = new SignalIndicator(this);
        setTitle(device.subtitle);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        // The inflated menu has its message item hidden, so select_info_op is the one item this
        // screen handles.
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            View viewDialog = View.inflate(ActivityDeviceSocketKP8.this, R.layout.view_pop_menu_device_socket_kp8, null);
            TextView textSn = viewDialog.findViewById(R.id.textSn);
            TextView textTimer = viewDialog.findViewById(R.id.textTimer);
            TextView textNoPwdControl = viewDialog.findViewById(R.id.textNoPwdControl);
            TextView textCancel = viewDialog.findViewById(R.id.textCancel);
            // Each entry of the bottom sheet closes it after acting, and the cancel entry only
            // closes it.
            com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this, 0);
            dialog.setContentView(viewDialog);
            dialog.show();

            textSn.setText(device.title);

            // The label depends on the current "lan_pwd_enable" value, and clicking the entry
            // queues the opposite value.
            if (deviceStatus.optBoolean("lan_pwd_enable")) {
                textNoPwdControl.setText(getString(R.string.prohibition_of_password_control));
            } else {
                textNoPwdControl.setText(getString(R.string.allow_password_free_control));
            }

            // While the device is not enabled, the password-free entry can't be clicked, though
            // the other entries still work.
            if (!device.enabled) {
                textNoPwdControl.setEnabled(false);
            }
            textSn.setOnClickListener(vss -> {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceSocketKP8.this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                // Request code 19 opens the device info screen; onActivityResult here does nothing
                // for it.
                startActivityForResult(intent, 19);
                dialog.dismiss();
            });
            textTimer.setOnClickListener(vss -> {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceSocketKP8.this, ActivityDeviceCommonTimer.class);
                intent.putExtra("power_on_hour", powerOnHour);
                intent.putExtra("power_on_minute", powerOnMinute);
                intent.putExtra("power_on_day", powerOnDays);
                intent.putExtra("power_on_enabled", powerOnEnabled);

                intent.putExtra("power_off_hour", powerOffHour);
                intent.putExtra("power_off_minute", powerOffMinute);
                intent.putExtra("power_off_day", powerOffDays);
                intent.putExtra("power_off_enabled", powerOffEnabled);
                // The keys written here are the same keys that onActivityResult reads under
                // request code 1, so the timer screen returns edited copies of these fields.
                startActivityForResult(intent, 1);
                dialog.dismiss();
            });

            textNoPwdControl.setOnClickListener(vss -> {
                boolean noPwdControl = deviceStatus.optBoolean("lan_pwd_enable");
                JSONObject delta = new JSONObject();
                try {
                    delta.put("lan_pwd_enable", !noPwdControl);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    dialog.dismiss();
                    return;
                }
                queueSetting(delta);
                dialog.dismiss();
            });

            textCancel.setOnClickListener(vss -> {
                dialog.dismiss();
            });
        }
        // Every menu item, including the one handled above, is also passed on to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The signal row is shown only when deviceStatus has an "rssi" key, and it is refreshed
        // each time the screen resumes.
        if (deviceStatus.has("rssi")) {
            mRelativeRSSI.setVisibility(View.VISIBLE);
            mTextRSSI.setVisibility(View.VISIBLE);
            rssiHelper.showSignalText(deviceStatus.optInt("rssi"), mTextRSSI);
            String msgRssi = "onStart " + deviceStatus.optInt("rssi");
            Logger.d(msgRssi);
        } else {
            mRelativeRSSI.setVisibility(View.GONE);
        }

    }
}
