/*
 * Shows and controls one smart socket: it draws the on/off state from device status JSON, works
 * out which scheduled power-on or power-off comes next today and shows it as a message, and turns
 * the results of its settings screens into JSON settings for the device. applyStatus runs for each
 * status update. Below firmware version 2 it judges the schedule from timer fields kept from the
 * previous update, then decodes timer_open and timer_close into those fields for the next one;
 * otherwise it reads a timer list from q.b. The options menu starts screens with request codes 1,
 * 7, 8 and 19, and onActivityResult turns the results of 1, 7 and 8 into settings.
 */
package com.fenmedex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;
import b.g.e.q;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import app.device.core.PowerOffMemoryLastStateParams;
import app.device.core.PowerOffMemoryOffParams;
import app.device.core.PowerOffMemoryOnParams;
import app.base.ui.BaseDeviceActivity;
import app.device.core.base.TimerSetting;
import app.device2.ScheduleTime;
import app.device2.SignalIndicator;
import app.device2.TimerBits;
import app.device2.UtcScheduleTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceSocketKD7P1 extends BaseDeviceActivity {
    /**
     * Sound handle from loadSound in onCreate, passed to sendSetting so the power toggle plays its
     * click.
     */
    public int powerClickSoundId;
    public SignalIndicator rssiIndicator;

    public boolean powerOnEnabled;
    public int powerOnHour;
    public int powerOnMinute;
    /**
     * Per-weekday flags read at index Calendar.DAY_OF_WEEK - 1, so index 0 is Sunday; null until
     * applyStatus has decoded timer_open once, which is why it is only read while powerOnEnabled
     * is true.
     */
    public boolean[] powerOnDays;
    public boolean powerOffEnabled;
    public int powerOffHour;
    public int powerOffMinute;
    public boolean[] powerOffDays;
    /**
     * Raw day bitmask from timer_close; zero means no repeat days, and applyStatus then treats the
     * timer as a one-shot that still counts if its time is later today.
     */
    public int powerOffDayBits;
    public int powerOnDayBits;

    /**
     * The view fields below are assigned by ActivityDeviceSocketKD7P1_ViewBinding when
     * ButterKnife.bind runs in onCreate.
     */
    public TextView mTextRSSI;

    public RelativeLayout mRelativeRSSI;

    public ImageButton mButtonPower;

    public ImageView mImageSocket;

    public TextView mTextViewMsg;

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    @Override
    public boolean isLocalSendEnabled() {
        return false;
    }


    /**
     * Shows the stored off time as H:MM, padding only the minute, so hour 7 minute 5 gives "7:05"
     * and hour 18 minute 30 gives "18:30".
     */
    public final void showPowerOffMessage() {
        //关机提醒
        String time;
        if (powerOffMinute < 10) {
            time = powerOffHour + ":0" + powerOffMinute;
        } else {
            time = powerOffHour + ":" + powerOffMinute;
        }
        mTextViewMsg.setVisibility(View.VISIBLE);
        mTextViewMsg.setText(getString(R.string.text_device_power_off, time));
    }

    /**
     * Same formatting as showPowerOffMessage but with the power-on time and the "will power on"
     * string.
     */
    public final void showPowerOnMessage() {
        //开机提醒
        String time;
        if (powerOnMinute < 10) {
            time = powerOnHour + ":0" + powerOnMinute;
        } else {
            time = powerOnHour + ":" + powerOnMinute;
        }
        mTextViewMsg.setVisibility(View.VISIBLE);
        mTextViewMsg.setText(getString(R.string.text_device_will_power_on, time));
    }


    /**
     * 计算从现在起，还有多少分钟到达那个时间点
     */
    public final int minutesUntil(int hour, int minute) {
        // Compares minutes since midnight with no wrap past midnight: at 14:30 a target of 09:15
        // gives 555 - 870 = -315, and the current minute gives 0, so callers treat only values
        // above zero as still ahead today.
        Calendar cal = Calendar.getInstance();
        int hourNow = cal.get(Calendar.HOUR_OF_DAY);
        int minuteNow = cal.get(Calendar.MINUTE);
        return hour * 60 + minute - (hourNow * 60 + minuteNow);
    }

    @Override
    public void applyStatus(JSONObject status) {
        Logger.d("alarm refreshStatus status = " + status);
        // A missing k_close counts as true, so the socket shows as off until the device reports
        // otherwise.
        boolean isOn = !status.optBoolean("k_close", true);


        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(isOn);
        mImageSocket.setSelected(isOn);

        if (status.has("rssi")) {
            Logger.d("onStart " + status.optInt("rssi"));
        }

        // Firmware below 2 keeps the single open/close timer pair in this activity's fields,
        // filled at the end of the previous applyStatus call; newer firmware reads the timer list
        // through q.b.
        if (deviceStatus.optInt("version") < 2) {
            Calendar cal = Calendar.getInstance();
            int todayAt = cal.get(Calendar.DAY_OF_WEEK); // 今天是一周的第几天，从星期天开始算起


            // Each timer is "today" if its weekday flag is set and its time is still ahead, or
            // "once" if it has no day bits and its time is still ahead.
            if (powerOnEnabled && powerOffEnabled) {
                // 计算从现在起，有多少分钟到达下一个开机时间点
                int minutesUntilOpen = minutesUntil(powerOnHour, powerOnMinute);
                boolean openSomeday = powerOnDays[todayAt - 1];
                boolean openOnce = (powerOnDayBits == 0) && (minutesUntilOpen > 0);
                boolean openToday = openSomeday && (minutesUntilOpen > 0);

                // 计算从现在起，有多少分钟到达下一个关机时间点
                int minutesUntilClose = minutesUntil(powerOffHour, powerOffMinute);
                boolean closeSomeday = powerOffDays[todayAt - 1];
                boolean closeOnce = (powerOffDayBits == 0) && (minutesUntilClose > 0);
                boolean closeToday = closeSomeday && (minutesUntilClose > 0);

                if ((openToday && closeToday) || (openOnce && closeOnce)) {
                    // A difference at or below zero means the power-on comes first or at the same
                    // minute: at 08:00 with on at 09:00 (60) and off at 10:00 (120), 60 - 120 < 0
                    // shows the power-on message.
                    if (minutesUntilOpen - minutesUntilClose <= 0) {
                        showPowerOnMessage();
                    } else {
                        showPowerOffMessage();
                    }

                } else if ((openToday && closeOnce) || (closeToday && openOnce)) {
                    if (minutesUntilOpen - minutesUntilClose <= 0) {
                        showPowerOnMessage();
                    } else {
                        showPowerOffMessage();
                    }

                } else if (!openToday && (closeToday || closeOnce)) {
                    showPowerOffMessage();

                } else if (!closeToday && (openToday || openOnce)) {
                    showPowerOnMessage();

                } else {
                    mTextViewMsg.setVisibility(View.INVISIBLE);
                }
            } else if (powerOnEnabled) {
                int minutesUntilOpen = minutesUntil(powerOnHour, powerOnMinute);
                boolean openSomeday = powerOnDays[todayAt - 1];
                boolean openOnce = (powerOnDayBits == 0) && (minutesUntilOpen > 0);
                boolean openToday = openSomeday && (minutesUntilOpen > 0);

                if (openToday || openOnce) {
                    showPowerOnMessage();

                } else {
                    mTextViewMsg.setVisibility(View.INVISIBLE);
                }
            } else if (powerOffEnabled) {
                int minutesUntilClose = minutesUntil(powerOffHour, powerOffMinute);
                boolean closeSomeday = powerOffDays[todayAt - 1];
                boolean closeOnce = (powerOffDayBits == 0) && (minutesUntilClose > 0);
                boolean closeToday = closeSomeday && (minutesUntilClose > 0);

                if (closeToday || closeOnce) {
                    showPowerOffMessage();

                } else {
                    mTextViewMsg.setVisibility(View.INVISIBLE);
                }

            } else {
                mTextViewMsg.setVisibility(View.INVISIBLE);
            }
        } else {
            // The subscription is tied to the activity lifecycle through bindLifecycle; errors are
            // handed with their message to q.a.
            q.b(device.title).as(bindLifecycle())
                    .subscribe(response -> {
                                JSONArray jsonArray = response.optJSONArray("timer_set");
                                List<TimerSetting> commonMode = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    TimerSetting timerSet = new TimerSetting();
                                    timerSet.hour = jsonArray.optInt(i);
                                    timerSet.decode();
                                    // Each array entry is decoded into a TimerSetting and kept
                                    // only when its flag is set after decode.
                                    if (timerSet.flag) {
                                        commonMode.add(timerSet);
                                    }
                                }
                                HashMap<String, String> stringHashMap = new HashMap<>();
                                // Smallest positive minutes-until found so far; zero means none
                                // yet, which works because only entries with minutes above zero
                                // are compared.
                                int minmint = 0;
                                for (int j = 0; j < commonMode.size(); j++) {
                                    TimerSetting commonMode1 = commonMode.get(j);
                                    // Bits 8 to 15 of the raw entry; value 128 makes the entry
                                    // count whenever its time is still ahead today, regardless of
                                    // weekday flags.
                                    int repeatMode = (commonMode1.hour & 0xFF00) >> 8;
                                    int weekDayNow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK); //几天是周几
                                    boolean weekDay = commonMode1.weekDays[weekDayNow - 1];  // 如果这个工作日生效了
                                    // The entry's minute field is passed as the hour and its
                                    // second field as the minute, and the same pair forms the H:MM
                                    // text below.
                                    int minutes = minutesUntil(commonMode1.minute, commonMode1.second);
                                    boolean isMode128 = false;
                                    if (repeatMode == 128 && minutes > 0) {
                                        isMode128 = true;
                                    }
                                    boolean isWeekDay = false;
                                    if (weekDay && minutes > 0) {
                                        isWeekDay = true;
                                    }

                                    if (isWeekDay || isMode128) {
                                        String time;
                                        String str;
                                        if (commonMode1.second < 10) {
                                            time = commonMode1.minute + ":0" + commonMode1.second;
                                        } else {
                                            time = commonMode1.minute + ":" + commonMode1.second;
                                        }

                                        // Entries with enabled false produce the power-on text and
                                        // those with enabled true the power-off text.
                                        if (!commonMode1.enabled) {
                                            // 开机
                                            str = getString(R.string.text_device_will_power_on, time);
                                        } else {
                                            // 关机
                                            str = getString(R.string.text_device_power_off, time);
                                        }

                                        // Keeps the text of the earliest upcoming entry; on a tie
                                        // the one found first stays, and clearing the map keeps a
                                        // single "str" key.
                                        if (minmint == 0) {
                                            minmint = minutes;
                                            stringHashMap.put("str", str);
                                        } else if (minmint > minutes) {
                                            stringHashMap.clear();
                                            stringHashMap.put("str", str);
                                            minmint = minutes;
                                        }
                                    }
                                }
                                String str = stringHashMap.get("str");
                                if (str != null) {
                                    mTextViewMsg.setVisibility(View.VISIBLE);
                                    mTextViewMsg.setText(str);
                                } else {
                                    mTextViewMsg.setVisibility(View.INVISIBLE);
                                }
                            }, throwable ->
                                    q.a(asAppCompatActivity(), throwable.getLocalizedMessage())
                    );

        }


        // Decoded after the message logic, so the fields set here drive the version-below-2
        // message on the next status update and the values sent to the old timer screen.
        TimerBits timerOpen = new TimerBits(status.optInt("timer_open"));
        powerOnDayBits = timerOpen.getMode();
        powerOnEnabled = timerOpen.isEnabled();
        ScheduleTime openCutDown = new ScheduleTime(timerOpen.getHour(), timerOpen.getMinute());
        powerOnHour = openCutDown.getHour();
        powerOnMinute = openCutDown.getMinute();
        powerOnDays = openCutDown.toWeekdays(timerOpen.getMode());

        TimerBits timerClose = new TimerBits(status.optInt("timer_close"));
        powerOffDayBits = timerClose.getMode();
        powerOffEnabled = timerClose.isEnabled();
        ScheduleTime closeCutDown = new ScheduleTime(timerClose.getHour(), timerClose.getMinute());
        powerOffHour = closeCutDown.getHour();
        powerOffMinute = closeCutDown.getMinute();
        powerOffDays = closeCutDown.toWeekdays(timerClose.getMode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        // Result of the old timer screen (request 1): both timers are converted to UTC
        // minute-of-day and UTC day bits, then packed into the device's integer format.
        if (requestCode == 1) {
            //设置开机关机定时
            {
                int hour = data.getIntExtra("power_on_hour", 0);
                int min = data.getIntExtra("power_on_minute", 0);
                boolean dayBits[] = data.getBooleanArrayExtra("power_on_day");
                boolean enabled = data.getBooleanExtra("power_on_enabled", false);

                UtcScheduleTime time = new UtcScheduleTime(hour, min);
                int minuteUtc = time.getMinuteOfDay();
                int dayBitsUTC = time.toDayBits(dayBits);

                hour = data.getIntExtra("power_off_hour", 0);
                min = data.getIntExtra("power_off_minute", 0);
                dayBits = data.getBooleanArrayExtra("power_off_day");
                boolean offEnabled = data.getBooleanExtra("power_off_enabled", false);

                time = new UtcScheduleTime(hour, min);
                int minuteUTC2 = time.getMinuteOfDay();
                // Stored in the field, so powerOffDayBits holds the UTC bitmask until the next
                // applyStatus decodes timer_close again.
                powerOffDayBits = time.toDayBits(dayBits);
                Logger.d("powerOffDayBinaryUTC = " + powerOffDayBits);

                // 开机设置
                int timerOpenVal = 0;
                // Packed layout: minute of day in bits 16 and up, day bits in bits 8 to 15, enable
                // flag in bit 0. For minute 90 (01:30 UTC), day bits 0x7F and enabled: 0x5A0000 |
                // 0x7F00 | 0x01 = 0x5A7F01.
                timerOpenVal |= minuteUtc << 16;
                // The 0xFFFF mask keeps only the low 16 bits after the shift, so day bits above
                // 0xFF are dropped.
                timerOpenVal |= ((dayBitsUTC << 8) | (0 & ~0xFF00)) & 0xFFFF;
                timerOpenVal &= ~0x01;
                if (enabled) {
                    timerOpenVal |= 0x01;
                }
                // 关机设置
                int timerCloseVal = 0;
                timerCloseVal |= ((powerOffDayBits << 8) | (0 & ~0xFF00)) & 0xFFFF;
                timerCloseVal |= minuteUTC2 << 16;
                timerCloseVal &= ~0x01;
                if (offEnabled) {
                    timerCloseVal |= 0x01;
                }

                JSONObject setting = new JSONObject();
                try {
                    // Only values that differ from the last reported status are sent; if both
                    // match, nothing is queued.
                    if (deviceStatus.optInt("timer_open") != timerOpenVal) {
                        setting.put("timer_open", timerOpenVal);
                    }
                    if (deviceStatus.optInt("timer_close") != timerCloseVal) {
                        setting.put("timer_close", timerCloseVal);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                if (setting.length() > 0) {
                    // Unlike the alarm branches, the timer change goes through setPendingSetting
                    // rather than queueSetting.
                    setPendingSetting(setting);
                }
            }
        } else if (requestCode == 7) {    //提交报警设置
            JSONObject setting = new JSONObject();
            // Order matches the array built for ActivityAppAlarm: current, voltage, power, then
            // internal temperature at index 3, which is only sent when the device reports
            // max_temp_i.
            int[] idArr = data.getIntArrayExtra("data");
            try {
                setting.put("max_I", idArr[0]);     //最大电流
                setting.put("min_V", idArr[1]);     //最小电压
                setting.put("max_P", idArr[2]);     //最大功率
                if (deviceStatus.has("max_temp_i")) {
                    setting.put("max_temp_i", idArr[3]);      //最大内部温度
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(setting);
        } else if (requestCode == 8) {    //关闭报警提示
            // Only an explicit 0 from the alarm message screen sends h_s; a missing extra defaults
            // to -1 and sends nothing.
            int id = data.getIntExtra("h_s", -1);
            if (id == 0) {
                JSONObject setting = new JSONObject();
                try {
                    setting.put("h_s", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                queueSetting(setting);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_device_socket_kd7p1);
        ButterKnife.bind(this);

        // The view's own click sound is off because the toggle plays powerClickSoundId through
        // sendSetting.
        mButtonPower.setSoundEffectsEnabled(false);
        mButtonPower.setEnabled(true);
        powerClickSoundId = loadSound(R.raw.socket_power_click);
        rssiIndicator = new SignalIndicator(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        // The message item is hidden, leaving only the other items of the shared menu.
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case R.id.select_info_op: {
                View v = View.inflate(this, R.layout.view_pop_device_socket_menu, null);
                final TextView textSn = v.findViewById(R.id.textSn);
                final TextView textTimers = v.findViewById(R.id.textTimer);
                final TextView textAlarm = v.findViewById(R.id.textAlarmSet);
                final TextView tvAlarm = v.findViewById(R.id.textAlarmMsg);
                final TextView textVolume = v.findViewById(R.id.textElectricity);
                final TextView textPowerOffMemory = v.findViewById(R.id.text_power_off_memory);
                final TextView textCancel = v.findViewById(R.id.textCancel);
                // The restart-memory entry appears only when the device reports recover at 0 or
                // above.
                textPowerOffMemory.setVisibility(
                        deviceStatus.optInt("recover", -1) > -1 ? View.VISIBLE : View.GONE);
                textVolume.setVisibility(View.GONE);
                // Alarm entries need all three limits in the status; max_temp_i is optional and
                // sent as -1 when absent.
                if ((deviceStatus.has("max_I")) && (deviceStatus.has("max_P")) && (deviceStatus.has("min_V"))) {
                    textAlarm.setVisibility(View.VISIBLE);
                    tvAlarm.setVisibility(View.VISIBLE);
                } else {
                    textAlarm.setVisibility(View.GONE);
                    tvAlarm.setVisibility(View.GONE);
                }

                final BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
                dialog.setContentView(v);
                dialog.show();
                textSn.setText(device.title);


                //名称重命名
                textSn.setOnClickListener(tv -> {
                    Intent intent = new Intent();
                    intent.setClass(this, ActivityDeviceInfo.class);
                    intent.putExtra("device", device);
                    // Request 19 is not handled in this class's onActivityResult, so its result
                    // only reaches the superclass.
                    startActivityForResult(intent, 19);
                    dialog.dismiss();
                });


                // 固件版本低于 2 时使用旧的定时界面
                textTimers.setOnClickListener(tv -> {
                    // The old timer screen gets the decoded fields and returns them under the same
                    // extra names that onActivityResult reads for request 1.
                    if (deviceStatus.optInt("version") < 2) {
                        Intent intent = new Intent();
                        intent.setClass(this, ActivityDeviceCommonTimer.class);
                        intent.putExtra("power_on_hour", powerOnHour);
                        intent.putExtra("power_on_minute", powerOnMinute);
                        intent.putExtra("power_on_day", powerOnDays);
                        intent.putExtra("power_on_enabled", powerOnEnabled);
                        intent.putExtra("power_off_hour", powerOffHour);
                        intent.putExtra("power_off_minute", powerOffMinute);
                        intent.putExtra("power_off_day", powerOffDays);
                        intent.putExtra("power_off_enabled", powerOffEnabled);
                        startActivityForResult(intent, 1);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, ActivityDeviceTimer.class);
                        intent.putExtra("device", device);
                        startActivity(intent);
                    }
                    dialog.dismiss();
                });


                //报警
                textAlarm.setOnClickListener(tv -> {
                    Intent intent = new Intent();
                    intent.setClass(this, ActivityAppAlarm.class);
                    intent.putExtra("data", new int[]{deviceStatus.optInt("max_I"),             //最大电流
                            deviceStatus.optInt("min_V"),          //最小电压
                            deviceStatus.optInt("max_P"),          //最大功率
                            deviceStatus.has("max_temp_i") ? deviceStatus.optInt("max_temp_i") : -1,  //最大内部温度
                            deviceStatus.optInt("std_type")});
                    startActivityForResult(intent, 7);
                    dialog.dismiss();
                });


                //报警消息提示
                tvAlarm.setOnClickListener(tv -> {
                    Intent intent = new Intent();
                    intent.setClass(this, ActivityAppAlarmMsg.class);
                    intent.putExtra("sn", device.title);
                    startActivityForResult(intent, 8);
                    dialog.dismiss();
                });


                // 耗电量
                textVolume.setOnClickListener(tv -> {
                    Intent intent = new Intent(this, ActivityDeviceThermostatDataShow.class);
                    intent.putExtra("device", device);
                    startActivity(intent);
                    dialog.dismiss();
                });

                // 重启记忆
                textPowerOffMemory.setOnClickListener(tv -> {
                    dialog.dismiss();
                    View layout = View.inflate(asAppCompatActivity(), R.layout.view_dialog_power_off_memory_set, null);
                    RadioGroup radioGroup = layout.findViewById(R.id.radio_group);
                    RadioButton rbBeforePowerOff = layout.findViewById(R.id.rb_before_power_off);
                    RadioButton rbPowerOff = layout.findViewById(R.id.rb_power_off);
                    RadioButton rbPowerOn = layout.findViewById(R.id.rb_power_on);
                    int recover = deviceStatus.optInt("recover", -1);
                    // Checked states are set before the listener is attached, so showing the
                    // current choice does not send a setting.
                    rbBeforePowerOff.setChecked(recover == 0);
                    rbPowerOff.setChecked(recover == 1);
                    rbPowerOn.setChecked(recover == 2);
                    AlertDialog.Builder builder = new AlertDialog.Builder(asAppCompatActivity());
                    builder.setView(layout);
                    builder.setNegativeButton(R.string.text_cancel, null);
                    AlertDialog dialog1 = builder.create();
                    // Picking a radio button sends the matching payload at once and closes the
                    // dialog; 0 means restore last state, 1 off, 2 on.
                    radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                        switch (checkedId) {
                            case R.id.rb_before_power_off:
                                PowerOffMemoryLastStateParams payload = new PowerOffMemoryLastStateParams(this);
                                queueSetting(new JSONObject(payload));
                                dialog1.dismiss();

                                break;
                            case R.id.rb_power_off:
                                PowerOffMemoryOffParams payload1 = new PowerOffMemoryOffParams(this);
                                queueSetting(new JSONObject(payload1));
                                dialog1.dismiss();

                                break;
                            case R.id.rb_power_on:
                                PowerOffMemoryOnParams payload2 = new PowerOffMemoryOnParams(this);
                                queueSetting(new JSONObject(payload2));
                                dialog1.dismiss();

                                break;
                        }
                    });
                    dialog1.show();
                });

                textCancel.setOnClickListener(tv -> dialog.dismiss());

                break;
            }
        }
        // The superclass runs for every item, including after the bottom sheet is shown.
        return super.onOptionsItemSelected(item);
    }


    public void onPowerClick() {
        /** 防止快速点击 */
        q.a(mButtonPower, 300L);

        // The selected state mirrors isOn from applyStatus, so the new value is the opposite of
        // what the device last reported.
        boolean newPower = !mButtonPower.isSelected();
        JSONObject setting = new JSONObject();

        try {
            // The device key is inverted: k_close true turns the socket off.
            setting.put("k_close", !newPower);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        sendSetting(setting, powerClickSoundId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新信号强度显示
        if (deviceStatus.has("rssi")) {
            mRelativeRSSI.setVisibility(View.VISIBLE);
            mTextRSSI.setVisibility(View.VISIBLE);
            rssiIndicator.showSignalText(deviceStatus.optInt("rssi"), mTextRSSI);
            Logger.d("onStart " + deviceStatus.optInt("rssi"));
        } else {
            mRelativeRSSI.setVisibility(View.GONE);
        }
    }
}
