/*
 * Drives the screen for a switchable power socket. applyStatus turns each device status object
 * into the power button state, the power, voltage, current and energy readings, and a message
 * naming the next scheduled power-on or power-off time. It also decodes timer_open and timer_close
 * into the power-on and power-off fields. Those fields feed the next applyStatus call's message
 * logic and onButtonTimeClicked; onActivityResult packs edited times back into integers and posts
 * only the values that differ from deviceStatus. loadDailyStats runs from onCreate and onResume,
 * and its result goes to updateChart, while the options menu opens further screens by request
 * codes 19, 7 and 8 or queues power-off-memory settings.
 */
package com.fenmedex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;
import b.g.e.q;
import b.v.i0;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.tiancheng.R;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import app.device.core.ChartMarkerView;
import app.device.core.PowerOffMemory;
import app.device.core.PowerOnMemory;
import app.device.core.WeekdayPowerOffMemory;
import app.base.ui.BaseDeviceActivity;
import app.base.ui.ScheduleItem;
import app.device2.ScheduleTime;
import app.device2.SignalIndicator;
import app.device2.TimerBits;
import app.device2.UtcScheduleTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * device, deviceStatus, sendSetting, queueSetting, setPendingSetting and loadSound are not
 * declared here and come from BaseDeviceActivity or above.
 */
public class ActivityDeviceSocket extends BaseDeviceActivity {


    /**
     * Instantaneous power reading, written from key_P in applyStatus.
     */
    @BindView(R.id.textViewPower)
    public TextView mTextViewPower;

    @BindView(R.id.textViewVoltage)
    public TextView mTextViewVoltage;

    @BindView(R.id.textViewActiveElectric)
    public TextView mTextViewActiveElectric;

    @BindView(R.id.textViewTotalElectric)
    public TextView mTextViewTotalElectric;

    @BindView(R.id.textViewTotalPower)
    public TextView mTextViewTotalPower;

    /**
     * Shows the next power-on or power-off time, or is made invisible when no timer is still ahead
     * today.
     */
    @BindView(R.id.textViewMsg)
    public TextView mTextViewMsg;

    /**
     * Its selected state mirrors the on/off state from applyStatus and is inverted by
     * onPowerClick.
     */
    @BindView(R.id.buttonPower)
    public Button mButtonPower;

    @BindView(R.id.chart1)
    public LineChart mChart;

    /**
     * Signal row, shown in onResume only when deviceStatus has an rssi key.
     */
    @BindView(R.id.relative_rssi)
    public RelativeLayout mRelativeRSSI;

    @BindView(R.id.text_rssi)
    public TextView mTextRSSI;

    /**
     * Sound handle returned by loadSound in onCreate and passed to sendSetting when the power
     * button is tapped.
     */
    public int clickSoundId2;

    /**
     * Created in onCreate and used by onResume to write the rssi value into mTextRSSI.
     */
    public SignalIndicator rssiIndicator;

    /**
     * Hour and minute of the two timers as produced by ScheduleTime in applyStatus; minutes are
     * zero-padded only when displayed.
     */
    public int powerOnHour, powerOnMinute, powerOffHour, powerOffMinute;

    /**
     * Mode values from TimerBits.getMode; the message logic treats 0 as a one-time timer, and
     * toWeekdays expands the value into the day arrays.
     */
    public int powerOnDayBinary;
    public int powerOffDayBinary;

    /**
     * Per-weekday repeat flags indexed by Calendar.DAY_OF_WEEK minus 1, so index 0 is Sunday and
     * index 6 is Saturday.
     */
    public boolean[] powerOnDays;
    public boolean[] powerOffDays;
    /**
     * Enabled flags from TimerBits.isEnabled; both start false, so the first applyStatus call
     * never reads the still-null day arrays.
     */
    public boolean powerOnEnabled, powerOffEnabled;

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    //显示关机文本
    public final void showPowerOffTime() {
        String strPowerOffTime;
        String strPowerOffTime2;

        // Pads single-digit minutes with a literal 0, so hour 8 and minute 5 give 8:05; hours are
        // never padded.
        if (powerOffMinute < 10) {
            strPowerOffTime = powerOffHour + ":" + 0 + powerOffMinute;
        } else {
            strPowerOffTime = powerOffHour + ":" + powerOffMinute;
        }
        mTextViewMsg.setVisibility(View.VISIBLE);
        // The padded time becomes the format argument of the shutdown string resource.
        strPowerOffTime2 = getString(R.string.text_time_shutdown, strPowerOffTime);
        mTextViewMsg.setText(strPowerOffTime2);
    }

    //显示开机文本
    public final void showPowerOnTime() {

        String strPowerOnTime;
        String strPowerOnTime2;
        // Same padding as showPowerOffTime: 7 and 30 give 7:30, while 7 and 3 give 7:03.
        if (powerOnMinute < 10) {
            strPowerOnTime = powerOnHour + ":" + 0 + powerOnMinute;
        } else {
            strPowerOnTime = powerOnHour + ":" + powerOnMinute;
        }
        mTextViewMsg.setVisibility(View.VISIBLE);
        strPowerOnTime2 = getString(R.string.text_time_boot, strPowerOnTime);
        mTextViewMsg.setText(strPowerOnTime2);
    }

    //获取每天用电统计。每小时
    public final void loadDailyStats(int yearUTC, int monthUTC, int dayUTC, int hourUTC) {

        // Passes the device title and the four date parts to i0.a; the emitted object goes to
        // updateChart, and any error's localized message goes to q.a.
        i0.a(this.device.title, yearUTC, monthUTC, dayUTC, hourUTC)
                .as(bindUntilDestroy())
                .subscribe(this::updateChart, e -> q.a(ActivityDeviceSocket.this, e.getLocalizedMessage()));
    }

    @Override
    public void applyStatus(JSONObject status) {


        String strLogger = "alarm refreshStatus status = " + status;

        Logger.d(strLogger);

        // k_close is true when the socket is off. A missing key defaults to true, so the button
        // shows unselected, the state onPowerClick later inverts.
        boolean onOff = !status.optBoolean("k_close", true);
        this.mButtonPower.setEnabled(true);
        this.mButtonPower.setSelected(onOff);


        // key_P and key_V are shown as whole numbers; a missing key yields 0.
        int power = status.optInt("key_P");
        this.mTextViewPower.setText(this.getString(R.string.text_transform_int_null, power));

        int voltage = status.optInt("key_V");
        this.mTextViewVoltage.setText(this.getString(R.string.text_transform_int_null, voltage));


        // key_I and E_stats arrive scaled by 100, so a value of 1234 displays as 12.34.
        int totalElectric = status.optInt("key_I");
        this.mTextViewTotalElectric.setText(this.getString(R.string.text_transform_float_two_null, Float.valueOf(totalElectric / 100.0f)));

        int totalPower = status.optInt("E_stats");
        this.mTextViewTotalPower.setText(this.getString(R.string.text_transform_float_two_null, Float.valueOf(totalPower / 100.0f)));

        // Float division. A voltage of 0 shows a current of 0.
        this.mTextViewActiveElectric.setText(this.getString(R.string.text_transform_float_two_null, Float.valueOf(voltage == 0 ? 0f : (float) power / (float) voltage)));

        if (status.has("rssi")) {
            String strLoggerRssi = "onStart " + status.optInt("rssi");
            Logger.d(strLoggerRssi);
        }


        // The timer fields read here were decoded at the end of the previous applyStatus call,
        // because they are refreshed only after this display logic runs.
        if (deviceStatus.optInt("version") < 2) {//第二版以上固件时间处理方式不同
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which matches the day array
            // indexes after subtracting 1.
            int nowDayWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

            if (powerOnEnabled && powerOffEnabled) {

                // A positive result means the time is still ahead today; zero or negative means it
                // is now or already past.
                int powerOnMinutes = minutesUntil(powerOnHour, powerOnMinute);
                boolean powerOnIsClassCycle = powerOnDays[nowDayWeek - 1];//一次性还是循环

                // A repeating timer counts only if today is flagged and its time is ahead; a
                // one-time timer (mode 0) counts whenever its time is ahead, whatever the day
                // flags say.
                boolean powerOnIsNextTime_Circle = powerOnIsClassCycle && powerOnMinutes > 0;
                boolean powerOnIsNextTime_OneTime = powerOnDayBinary == 0 && powerOnMinutes > 0;

                int powerOffMinutes = minutesUntil(powerOffHour, powerOffMinute);
                boolean powerOffIsClassCycle = powerOffDays[nowDayWeek - 1];

                boolean powerOffIsNextDay_Circle = powerOffIsClassCycle && powerOffMinutes > 0;
                boolean powerOffIsNextDay_OneTime = powerOffDayBinary == 0 && powerOffMinutes > 0;//下次是否是时间的第一次，一次性

                // When both timers are the same kind, the earlier one wins. Power-on in 30 minutes
                // and power-off in 90 gives 30 - 90 = -60, so the power-on text shows; a tie also
                // shows power-on.
                if ((powerOnIsNextTime_Circle && powerOffIsNextDay_Circle) || (powerOnIsNextTime_OneTime && powerOffIsNextDay_OneTime)) {//都为循环执行累计时间 //都是一次性才累计时间
                    if (powerOnMinutes - powerOffMinutes <= 0) {//开机时间小则显示开机时间
                        showPowerOnTime();
                    } else {
                        showPowerOffTime();
                    }
                } else if ((powerOnIsNextTime_Circle && powerOffIsNextDay_OneTime) || (powerOffIsNextDay_Circle && powerOnIsNextTime_OneTime)) {//一个为循环一个一次性显示最近的开机或者关机时间
                    if (powerOnMinutes - powerOffMinutes <= 0) {
                        showPowerOnTime();
                    } else {
                        showPowerOffTime();
                    }
                } else if (!powerOnIsNextTime_Circle && (powerOffIsNextDay_Circle || powerOffIsNextDay_OneTime)) {//开机无效
                    showPowerOffTime();
                } else if (!powerOffIsNextDay_Circle && (powerOnIsNextTime_Circle || powerOnIsNextTime_OneTime)) {//关机无效
                    showPowerOnTime();
                } else {
                    mTextViewMsg.setVisibility(View.INVISIBLE);
                }
            } else if (powerOnEnabled) {
                int powerOnMinutes = minutesUntil(powerOnHour, powerOnMinute);
                boolean powerOnIsClassCycle = powerOnDays[nowDayWeek - 1];//一次性还是循环

                boolean powerOnIsNextTime_Circle = powerOnIsClassCycle && powerOnMinutes > 0;
                boolean powerOnIsNextTime_OneTime = powerOnDayBinary == 0 && powerOnMinutes > 0;
                if (powerOnIsNextTime_Circle || powerOnIsNextTime_OneTime) {
                    showPowerOnTime();
                } else {
                    mTextViewMsg.setVisibility(View.INVISIBLE);
                }

            } else if (powerOffEnabled) {
                // Only the power-off timer is enabled, judged by the same test.
                int powerOffMinutes = minutesUntil(powerOffHour, powerOffMinute);
                boolean powerOffIsClassCycle = powerOffDays[nowDayWeek - 1];

                boolean powerOffIsNextDay_Circle = powerOffIsClassCycle && powerOffMinutes > 0;
                boolean powerOffIsNextDay_OneTime = powerOffDayBinary == 0 && powerOffMinutes > 0;//下次是否是时间的第一次，一次性

                if (powerOffIsNextDay_Circle || powerOffIsNextDay_OneTime) {
                    showPowerOffTime();
                } else {
                    mTextViewMsg.setVisibility(View.INVISIBLE);
                }

            } else {
                mTextViewMsg.setVisibility(View.INVISIBLE);
            }
        } else {
            // For version 2 and later firmware, the timer list comes from q.b for this device
            // title instead of the fields, and the soonest upcoming entry is shown.
            q.b(device.title)
                    .as(bindLifecycle())
                    .subscribe(objects -> {
                        // Each timer_set entry is an int stored in ScheduleItem.hour and expanded
                        // by decode; only entries whose flag is set are kept.
                        JSONArray timerArray = objects.optJSONArray("timer_set");
                        List<ScheduleItem> scheduleItemArrayList = new ArrayList<>();
                        for (int i = 0; i < timerArray.length(); i++) {
                            ScheduleItem scheduleItem = new ScheduleItem();
                            scheduleItem.hour = (timerArray.optInt(i));
                            scheduleItem.decode();
                            if (scheduleItem.flag)
                                scheduleItemArrayList.add(scheduleItem);
                        }
                        Map<String, Object> nextTimeMap = new HashMap<>();
                        int maxMinutes = 0;
                        for (int i = 0; i < scheduleItemArrayList.size(); i++) {
                            ScheduleItem scheduleItem = scheduleItemArrayList.get(i);
                            int hourUTC = scheduleItem.hour;
                            // Bits 8 to 15 of the decoded hour value give the mode. 0x80 makes an
                            // entry count whenever its time is ahead, with no weekday check.
                            int modeType = (hourUTC & 0xFF00) >> 8;
                            int nowDayWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                            boolean webDays = scheduleItem.weekDays[nowDayWeek - 1];
                            String hour, strPowerOnTime;
                            // The entry's minute and second fields are passed as the hour and
                            // minute of day, and the same fields build the displayed time below.
                            int minutes = minutesUntil(scheduleItem.minute, scheduleItem.second);
                            boolean isOnceFlag = modeType == 0x80 && minutes > 0;
                            if (webDays && minutes > 0 || isOnceFlag) {
                                if (scheduleItem.second < 10) {
                                    strPowerOnTime = scheduleItem.minute + ":" + 0 + scheduleItem.second;
                                } else {
                                    strPowerOnTime = scheduleItem.minute + ":" + scheduleItem.second;
                                }
                                // A disabled entry is labelled with the power-on text and an
                                // enabled one with the shutdown text.
                                if (!scheduleItem.enabled) {
                                    hour = getString(R.string.text_time_boot, strPowerOnTime);
                                } else {
                                    hour = getString(R.string.text_time_shutdown, strPowerOnTime);
                                }
                                // Keeps the entry with the fewest minutes ahead. Entries 45 and
                                // then 20 minutes away store 45 first, then 20 < 45 replaces the
                                // text; a later entry 60 minutes away is skipped by continue.
                                if (maxMinutes == 0) {
                                    nextTimeMap.put("str", hour);
                                } else {
                                    if (maxMinutes > minutes) {
                                        nextTimeMap.clear();
                                        nextTimeMap.put("str", hour);
                                    } else {
                                        continue;
                                    }
                                }
                                maxMinutes = minutes;
                            }
                        }
                        // With no qualifying entry the map stays empty, so the message is hidden.
                        String msg = (String) nextTimeMap.get("str");
                        if (msg != null) {
                            mTextViewMsg.setVisibility(View.VISIBLE);
                            mTextViewMsg.setText(msg);
                        } else {
                            mTextViewMsg.setVisibility(View.INVISIBLE);
                        }
                    }, e -> {
                        q.a(asAppCompatActivity(), e.getLocalizedMessage());
                    });
        }

        // Decodes timer_open into hour, minute, mode and enabled flag; ScheduleTime then sets
        // powerOnHour and powerOnMinute from that hour and minute and expands the mode into
        // weekday flags.
        TimerBits timerBits = new TimerBits(status.optInt("timer_open"));

        int hourUTC = timerBits.getHour();
        int minuteUTC = timerBits.getMinute();
        powerOnDayBinary = timerBits.getMode();//开机一次性还是循环
        powerOnEnabled = timerBits.isEnabled();//是否开启

        ScheduleTime powerOnScheduleTime = new ScheduleTime(hourUTC, minuteUTC);

        powerOnHour = powerOnScheduleTime.getHour();
        powerOnMinute = powerOnScheduleTime.getMinute();
        powerOnDays = powerOnScheduleTime.toWeekdays(powerOnDayBinary);

        // timer_close is decoded the same way into the power-off fields; a missing key gives 0.
        TimerBits timerBits_close = new TimerBits(status.optInt("timer_close"));//关闭

        hourUTC = timerBits_close.getHour();
        minuteUTC = timerBits_close.getMinute();
        powerOffDayBinary = timerBits_close.getMode();//关机一次性还是循环
        powerOffEnabled = timerBits_close.isEnabled();//是否开启

        ScheduleTime powerOffScheduleTime = new ScheduleTime(hourUTC, minuteUTC);

        powerOffHour = powerOffScheduleTime.getHour();
        powerOffMinute = powerOffScheduleTime.getMinute();
        powerOffDays = powerOffScheduleTime.toWeekdays(powerOffDayBinary);

    }

    /**
     * @param data{
     * "x": [
     * "00:00",
     * "01:00",
     * "02:00",
     * "03:00",
     * "04:00",
     * "05:00",
     * "06:00",
     * "07:00"
     * ],
     * "y": [
     * 0,
     * 56,
     * 0,
     * 0,
     * 0,
     * 0,
     * 0,
     * 0
     * ]
     * }
     */
    public final void updateChart(JSONObject data) {

        // Resets any zoom left from a previous load, so the new data starts at the default scale.
        mChart.fitScreen();//缩放返回默认

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

        JSONArray xAxis = data.optJSONArray("x");
        JSONArray yAxis = data.optJSONArray("y");

        // Missing arrays, or x and y arrays of different lengths, report an error through q.a and
        // return before any data is set.
        if (xAxis == null || yAxis == null) {
            q.a(this, new InternalErrorException().getLocalizedMessage());
            return;
        }

        if (xAxis.length() != yAxis.length()) {
            q.a(this, new InvalidParameterException().getLocalizedMessage());
            return;
        }

        for (int i = 0; i < xAxis.length(); i++) {
            // Each x value passes through a string resource before it is used as a category label.
            xVals.add(getString(R.string.text_transform_string_null, xAxis.optString(i)));
        }

        // y轴的数据
        ArrayList<Entry> yVals = new ArrayList<Entry>();

        // Missing or non-numeric y values become 0. Values are divided by 100, so the sample 56
        // plots as 0.56 at x index 1.
        for (int i = 0; i < yAxis.length(); i++) {
            double totalValue = yAxis.optDouble(i, 0);
            yVals.add(new Entry((float) totalValue / 100.0f, i));
        }

        // 创建一个数据集,并给它一个类型
        LineDataSet line = new LineDataSet(yVals, getString(R.string.text_transform_string_electricity_parenthesis, getString(R.string.label_total_energy)));
        // -1 is the int form of opaque white (0xFFFFFFFF); the circle colour copies it, although
        // circles are not drawn.
        line.setColor(-1);//设置线的颜色


        line.setCircleColor(line.getColor());
        line.setDrawCircles(false);

        line.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        line.setDrawValues(false);
        dataSets.add(line); // add the datasets

        // 创建一个数据集的数据对象
        LineData data2 = new LineData(xVals, dataSets);
        data2.setValueTextSize(10f);

        // Formats values with the same two-decimal string resource used for the readings.
        data2.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> getString(R.string.text_transform_float_two_null, Float.valueOf(value)));

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // Pins the left axis at 0, so small values are not drawn from a raised baseline.
        leftAxis.setAxisMinValue(0.0f);

        // set data
        mChart.setData(data2);
        // Makes the chart recompute its ranges for the new data before the visible range and
        // animation are applied.
        mChart.notifyDataSetChanged();

        // Limits zooming so that a span of at least 5 x entries stays in view.
        mChart.setVisibleXRangeMinimum(5.0f);
        mChart.animateY(1500, Easing.EasingOption.EaseOutCubic);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled results and results without an Intent are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        // Request 1 comes from onButtonTimeClicked when the firmware is below version 2; the
        // extras use the same keys that method sent.
        if (requestCode == 1) {


            JSONObject postData;

            int powerOnHour = data.getIntExtra("power_on_hour", 0);
            int powerOnMinute = data.getIntExtra("power_on_minute", 0);
            boolean[] powerOnDays = data.getBooleanArrayExtra("power_on_day");

            boolean powerOnEnabled = data.getBooleanExtra("power_on_enabled", false);

            UtcScheduleTime utcScheduleTime = new UtcScheduleTime(powerOnHour, powerOnMinute);
            // utcHour holds the value of getMinuteOfDay, which goes into the bits from 16 up when
            // the timer is packed.
            int utcHour = utcScheduleTime.getMinuteOfDay();
            int powerOnDayBinary = utcScheduleTime.toDayBits(powerOnDays);

            int powerOffHour = data.getIntExtra("power_off_hour", 0);
            int powerOffMinute = data.getIntExtra("power_off_minute", 0);
            boolean[] powerOffDays = data.getBooleanArrayExtra("power_off_day");
            boolean powerOffEnabled = data.getBooleanExtra("power_off_enabled", false);

            UtcScheduleTime scheduleTime = new UtcScheduleTime(powerOffHour, powerOffMinute);

            int powerOffKey = scheduleTime.getMinuteOfDay();
            // This assigns the powerOffDayBinary field, unlike the power-on mask, which stays
            // local.
            powerOffDayBinary = scheduleTime.toDayBits(powerOffDays);

            String strLogger = "powerOffDayBinaryUTC = " + powerOffDayBinary;
            Logger.d(strLogger);

            // time from bit 16 up, day mask in bits 8-15, enabled flag in bit 0
            int minute = ((utcHour << 16) | ((powerOnDayBinary << 8) & 0xFFFF)) & ~1;

            // Example: a value of 600 with day bits 0x7F gives 600 << 16 = 39321600 plus 0x7F00 =
            // 32512, for 39354112. Enabling sets bit 0 to give 39354113; the 0xFFFF mask keeps
            // only the low 8 day bits.
            if (powerOnEnabled)
                minute = minute | 0x01;


            // Packed the same way as the power-on value above.
            int minuteOff = ((powerOffKey << 16) | ((powerOffDayBinary << 8) & 0xFFFF)) & ~1;

            if (powerOffEnabled)
                minuteOff = minuteOff | 0x01;

            postData = new JSONObject();

            try {
                // Only values that differ from deviceStatus are sent; if neither changed, postData
                // stays empty and nothing is posted.
                if (deviceStatus.optInt("timer_open") != minute) {
                    postData.put("timer_open", minute);
                }
                if (deviceStatus.optInt("timer_close") != minuteOff) {
                    postData.put("timer_close", minuteOff);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            if (postData.length() > 0) {
                setPendingSetting(postData);
            }

        } else if (requestCode == 7) {
            // Request 7 reads indexes 0 to 3 in the order the menu sent them: max_I, min_V, max_P,
            // then max_temp_i. The fifth value, std_type, is not sent back.
            JSONObject jsonStatus = new JSONObject();
            int[] data1 = data.getIntArrayExtra("data");

            try {
                jsonStatus.put("max_I", data1[0]);
                jsonStatus.put("min_V", data1[1]);
                jsonStatus.put("max_P", data1[2]);

                // max_temp_i is written only if the device already reports it. A JSON failure
                // still queues whatever was put before it.
                if (deviceStatus.has("max_temp_i"))
                    jsonStatus.put("max_temp_i", data1[3]);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            queueSetting(jsonStatus);
        } else if (requestCode == 8) {

            // -1 is the default when h_s is absent. Only a returned 0 queues h_s = 0, and any
            // other value sends nothing.
            int isOpen = data.getIntExtra("h_s", -1);

            if (isOpen == 0) {
                JSONObject jsonStatus = new JSONObject();
                try {
                    jsonStatus.put("h_s", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                queueSetting(jsonStatus);
            }
        }
    }

    @OnClick(R.id.buttonTime)
    public void onButtonTimeClicked() {

        // Firmware below 2 edits both timers from this screen's fields and returns through request
        // 1; newer firmware opens ActivityDeviceTimer with the device and expects no result.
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

    }

    @OnClick(R.id.buttonPower)
    public void onPowerClick() {

        q.a(this.mButtonPower, 300L);

        // A tap on a selected (on) button sends k_close true; a tap on an unselected button sends
        // false.
        boolean onOff = !this.mButtonPower.isSelected();

        JSONObject postData = new JSONObject();
        try {
            postData.put("k_close", (!onOff));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The click sound id is passed along with the setting, in place of the view's own click
        // sound, which onCreate turns off.
        sendSetting(postData, clickSoundId2);
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    /**
     * Returns signed minutes from now to the given time today, ignoring seconds and dates. At
     * 14:30, a target of 16:05 gives 2 * 60 - 25 = 95 and 9:00 gives -330, so callers treat only
     * positive results as still ahead.
     */
    public final int minutesUntil(int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();

        int deltaHour = hourOfDay - calendar.get(Calendar.HOUR_OF_DAY);
        int deltaMinute = minute - calendar.get(Calendar.MINUTE);

        return deltaHour * 60 + deltaMinute;
    }

    @Override
    public void onResume() {
        super.onResume();

        //获取当天用电统计
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the + 1. This runs on every resume, so the chart is
        // reloaded each time the screen returns to the foreground.
        loadDailyStats(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY));

        // Without an rssi key the whole signal row is hidden. rssiIndicator is set in onCreate,
        // which runs before onResume.
        if (deviceStatus.has("rssi")) {
            mRelativeRSSI.setVisibility(View.VISIBLE);
            mTextRSSI.setVisibility(View.VISIBLE);
            rssiIndicator.showSignalText(deviceStatus.optInt("rssi"), mTextRSSI);
            String strInfo = "onStart " + deviceStatus.optInt("rssi");
            Logger.d(strInfo);
        } else {
            mRelativeRSSI.setVisibility(View.GONE);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        // The message item is hidden; the menu's select_info_op item is handled in
        // onOptionsItemSelected.
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Builds the device menu as a bottom sheet, where each entry's visibility depends on which
        // keys deviceStatus carries.
        if (item.getItemId() == R.id.select_info_op) {
            View contentView = View.inflate(this, R.layout.view_pop_device_socket_menu, null);
            TextView textSn = contentView.findViewById(R.id.textSn);
            TextView textTimer = contentView.findViewById(R.id.textTimer);
            TextView textAlarmSet = contentView.findViewById(R.id.textAlarmSet);
            TextView textAlarmMsg = contentView.findViewById(R.id.textAlarmMsg);
            TextView textElectricity = contentView.findViewById(R.id.textElectricity);
            final TextView textCancel = contentView.findViewById(R.id.textCancel);
            final TextView textPowerOffMemory = contentView.findViewById(R.id.text_power_off_memory);

            textTimer.setVisibility(View.GONE);

            // A missing recover key gives -1 and hides the entry; values 0, 1 and 2 later select
            // the matching radio button.
            int recover = deviceStatus.optInt("recover", -1);
            if (recover > -1) {
                textPowerOffMemory.setVisibility(View.VISIBLE);
            } else {
                textPowerOffMemory.setVisibility(View.GONE);
            }

            // The electricity screen is offered only for device models 0 and 1.
            if (device.index == 0 || device.index == 1) {
                textElectricity.setVisibility(View.VISIBLE);
            } else {
                textElectricity.setVisibility(View.GONE);
            }
            // Alarm entries appear only when all three limit keys exist, because the alarm screen
            // is seeded from them.
            if (deviceStatus.has("max_I") && deviceStatus.has("max_P") && deviceStatus.has("min_V")) {
                textAlarmSet.setVisibility(View.VISIBLE);
                textAlarmMsg.setVisibility(View.VISIBLE);
            } else {
                textAlarmSet.setVisibility(View.GONE);
                textAlarmMsg.setVisibility(View.GONE);
            }

            //显示选择窗口
            final com.google.android.material.bottomsheet.BottomSheetDialog bottomDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this, 0);

            bottomDialog.setContentView(contentView);

            bottomDialog.show();

            textSn.setText(device.title);

            textSn.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceSocket.this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                // Request 19 has no branch in onActivityResult, so its result is ignored here.
                startActivityForResult(intent, 19);
                bottomDialog.dismiss();
            });

            textAlarmSet.setOnClickListener(v -> {

                Intent intent = new Intent();
                intent.setClass(ActivityDeviceSocket.this, ActivityAppAlarm.class);
                // Order matters, because onActivityResult for request 7 reads indexes 0 to 3 back
                // in this order. -1 is sent when max_temp_i is missing.
                int[] data = new int[]{deviceStatus.optInt("max_I"), deviceStatus.optInt("min_V"),
                        deviceStatus.optInt("max_P"),
                        deviceStatus.has("max_temp_i") ? deviceStatus.optInt("max_temp_i") : -1,
                        deviceStatus.optInt("std_type")};
                intent.putExtra("data", data);
                startActivityForResult(intent, 7);
                bottomDialog.dismiss();
            });

            textAlarmMsg.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceSocket.this, ActivityAppAlarmMsg.class);
                intent.putExtra("sn", device.title);
                // The result is checked for h_s = 0 in onActivityResult.
                startActivityForResult(intent, 8);
                bottomDialog.dismiss();
            });

            textElectricity.setOnClickListener(v -> {
                Intent intent = new Intent(ActivityDeviceSocket.this, ActivityDeviceThermostatDataShow.class);
                intent.putExtra("device", device);
                startActivity(intent);
                bottomDialog.dismiss();
            });

            textPowerOffMemory.setOnClickListener(v -> {//断点记忆
                bottomDialog.dismiss();

                final View contentViewPower = View.inflate(asAppCompatActivity(), R.layout.view_dialog_power_off_memory_set, null);
                final RadioGroup radioGroup = contentViewPower.findViewById(R.id.radio_group);
                final RadioButton rbBeforePowerOff = contentViewPower.findViewById(R.id.rb_before_power_off);
                final RadioButton rbPowerOff = contentViewPower.findViewById(R.id.rb_power_off);
                final RadioButton rbPowerOn = contentViewPower.findViewById(R.id.rb_power_on);

                // Values other than 0, 1 or 2 leave all three radios unchecked.
                int currentRecover = deviceStatus.optInt("recover", -1);

                // The radios are checked before the listener is attached, so the initial selection
                // sends nothing.
                rbBeforePowerOff.setChecked(currentRecover == 0);
                rbPowerOff.setChecked(currentRecover == 1);
                rbPowerOn.setChecked(currentRecover == 2);

                AlertDialog.Builder builder = new AlertDialog.Builder(asAppCompatActivity());
                builder.setView(contentViewPower);
                builder.setNegativeButton(R.string.text_cancel, null);
                final AlertDialog dialog = builder.create();

                // Picking an option wraps the object built by the matching memory class in a
                // JSONObject, queues it, and closes the dialog.
                radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    switch (checkedId) {
                        case R.id.rb_before_power_off://断电前状态
                            WeekdayPowerOffMemory weekdayPowerOffMemory = new WeekdayPowerOffMemory(this);
                            queueSetting(new JSONObject(weekdayPowerOffMemory));
                            dialog.dismiss();
                            break;
                        case R.id.rb_power_off://断电关闭
                            PowerOffMemory powerOffMemory = new PowerOffMemory(this);
                            queueSetting(new JSONObject(powerOffMemory));
                            dialog.dismiss();
                            break;
                        case R.id.rb_power_on://断电开启
                            PowerOnMemory powerOnMemory = new PowerOnMemory(this);
                            queueSetting(new JSONObject(powerOnMemory));
                            dialog.dismiss();
                            break;
                        default:
                            break;
                    }
                });
                dialog.show();
            });

            // Cancel only closes the sheet.
            textCancel.setOnClickListener(v -> bottomDialog.dismiss());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_socket);

        // Views must be bound before the button and chart setup below, which dereferences the
        // bound fields.
        ButterKnife.bind(this);

        this.mButtonPower.setSoundEffectsEnabled(false);
        this.mButtonPower.setEnabled(true);
        // The sound id is kept for onPowerClick, which hands it to sendSetting.
        this.clickSoundId2 = loadSound(R.raw.socket_power_click);
        rssiIndicator = new SignalIndicator(this);

        mChart.setHardwareAccelerationEnabled(true);

        mChart.setScaleXEnabled(true);
        // Only horizontal zoom and drag are allowed, and double-tap zoom is off.
        mChart.setScaleYEnabled(false);
        // enable touch gestures
        mChart.setDragEnabled(true);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setNoDataText(getString(R.string.label_no_data));
        mChart.setDescription(null);
        mChart.setDrawGridBackground(false);

        //设置空白
        mChart.setExtraOffsets(i0.c(1), i0.c(2), i0.c(7), i0.c(2));
        //获取此图表的图例。
        mChart.getLegend().setEnabled(false);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        ChartMarkerView mv = new ChartMarkerView(this, ActivityDeviceSocket.this);

        // set the marker to the chart
        mChart.setMarkerView(mv);

        // X labels sit at the bottom in white (-1), with no axis line or grid lines.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(-1);
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);

        // Only the left axis is shown; its labels are white and formatted to two decimals.
        YAxis yAxis = mChart.getAxisRight();
        yAxis.setEnabled(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(-1);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setXOffset(i0.c(7));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        leftAxis.setValueFormatter((value, axis) -> getString(R.string.text_transform_float_two_null, Float.valueOf(value)));

        //获取当天用电统计
        Calendar calendar = Calendar.getInstance();

        // Loads today's hourly usage for the first chart draw.
        loadDailyStats(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY));

        // The toolbar title comes from device.subtitle, while device.title is used as the
        // identifier in requests.
        setTitle(device.subtitle);
    }

    @Override
    public void onDestroy() {
        // Clears the chart reference before super.onDestroy runs.
        mChart = null;
        super.onDestroy();
    }
}
