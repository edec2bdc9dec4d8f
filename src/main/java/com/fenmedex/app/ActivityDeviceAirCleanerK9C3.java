/*
 * Shows and controls one air purifier. Each status JSON passed to applyStatus redraws the power,
 * mode and wind controls, the PM2.5 readout, the timer hints and a grid of sensor tiles. Taps on
 * the buttons, the fan-level dialog and the timer screen's result become small JSON settings,
 * handed to the inherited queueSetting or setPendingSetting. onCreate must run first: it builds
 * the sensorItems list, trimmed per device.index, and applyStatus writes into that list by
 * position. SensorAdapter renders the shared list and sends tile taps back through the position
 * kept in each row's ItemViewHolder. The timer fields that applyStatus fills go to the timer
 * screen, and come back in onActivityResult to be repacked into timer_open and timer_close.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;
import b.g.e.q;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.util.MyScrollView;
import com.fenmedex.app.widget.HorizontalPickerView;
import com.fenmedex.tiancheng.R;

import app.base.app.BaseApplication;
import app.base.ui.BaseDeviceActivity;
import app.device2.ScheduleTime;
import app.device2.TimerBits;
import app.device2.UtcScheduleTime;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceAirCleanerK9C3 extends BaseDeviceActivity implements MyScrollView.ScrollEdgeListener {
    /**
     * Timer switches, read from the enabled flag of timer_open and timer_close in applyStatus.
     * They decide whether the power-on and power-off hint lines show, and they are sent as extras
     * to the timer screen.
     */
    public boolean powerOnEnabled, powerOffEnabled;
    @BindView(R.id.buttonMode)
    public Button mbuttonMode;
    @BindView(R.id.buttonTime)
    public Button mbuttonTime;
    @BindView(R.id.buttonWind)
    public Button mbuttonWind;
    @BindView(R.id.leftNumber)
    public TextView leftNumber;
    @BindView(R.id.imageRing)
    public ImageView imageRing;
    @BindView(R.id.buttonPower)
    public Button mbuttonPower;
    @BindView(R.id.gvMain)
    public GridView mMyGridView;
    @BindView(R.id.mscrollview)
    public MyScrollView mscrollview;
    @BindView(R.id.turnwhere)
    public ImageView mturnwhere;
    @BindView(R.id.mode)
    public TextView mModeTextView;
    @BindView(R.id.final_wind)
    public TextView mWindTextView;
    @BindView(R.id.airquality)
    public TextView mAirQualityTextView;
    @BindView(R.id.pm25)
    public TextView mpm25TextView;
    @BindView(R.id.power_on)
    public TextView mPowerOnTextView;
    @BindView(R.id.power_off)
    public TextView mPowerOffTextView;
    // 时间选择
    public boolean[] powerOnDays;
    /**
     * Weekday flags of the two timers, filled by ScheduleTime.toWeekdays in applyStatus. They stay
     * null until the first status arrives, and are passed as extras to the timer screen.
     */
    public boolean[] powerOffDays;
    /**
     * Last fan level read from the status key "level"; it is 0 when the key is missing. The wind
     * dialog starts its picker from it and sends a change only when the picked value differs. The
     * manual-mode label matches it against FanSpeed.fanValue.
     */
    public int fanLevel;
    /**
     * Timer hours and minutes as produced by ScheduleTime from the packed timer bits. They feed
     * the hint text, the comparison with the current time and the timer screen extras.
     */
    public int powerOnHour, powerOnMinute;
    public int powerOffHour, powerOffMinute;

    /**
     * Both are created in onCreate. applyStatus overwrites list entries by position and then calls
     * notifyDataSetChanged on the adapter.
     */
    public SensorAdapter sensorAdapter;
    public ArrayList<SensorItem> sensorItems;
    /**
     * Formats formaldehyde with two decimals, e.g. 0.06. DecimalFormat follows the default locale,
     * so the separator may be a comma, which ch2oLevel turns back into a dot before parsing.
     */
    public DecimalFormat ch2oFormat = new DecimalFormat("#0.00");

    //风速枚举
    public enum FanSpeed {
        /**
         * Each constant pairs the level number the device reports in "level" (1 to 6) with a
         * display label. The labels are read from the application context once, when the enum is
         * first used, so they keep the language in effect at that moment.
         */
        FanSpeed0(1, BaseApplication.getAppContext().getString(R.string.text_one_gears)),
        FanSpeed1(2, BaseApplication.getAppContext().getString(R.string.text_two_gears)),
        FanSpeed2(3, BaseApplication.getAppContext().getString(R.string.text_three_gears)),
        FanSpeed3(4, BaseApplication.getAppContext().getString(R.string.text_four_gears)),
        FanSpeed4(5, BaseApplication.getAppContext().getString(R.string.text_five_gears)),
        FanSpeed5(6, BaseApplication.getAppContext().getString(R.string.text_six_gears));

        public final int fanValue;
        public final String label;

        FanSpeed(int fanValue, String label) {
            this.fanValue = fanValue;
            this.label = label;
        }
    }

    /**
     * Colours the status bar with the toolbar background colour. The last argument is the alpha of
     * StatusBarUtil's overlay; at 0 the colour shows as it is.
     */
    @Override
    public void applyStatusBarColor() {
        //此处为系统栏提供浸入式
        com.jaeger.library.StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.intelligence_air_cleaner_toolbar_background), 0);
    }

    /**
     * Handles the four control buttons. Mode and power send a one-key JSON at once through
     * queueSetting. Wind sends only after its dialog is confirmed. Timer opens a separate screen
     * instead of sending anything.
     */
    @OnClick({R.id.buttonMode, R.id.buttonWind, R.id.buttonTime, R.id.buttonPower})
    public void OnClickListener(View view) {

        q.a(view, 300L);

        switch (view.getId()) {
            case R.id.buttonMode: {
                // Selected means automatic mode. The button flips at once and k_auto is sent as
                // the new state, so a tap in manual mode sends k_auto=true. The next status then
                // confirms or resets the button.
                boolean buttonMode = mbuttonMode.isSelected();
                mbuttonMode.setSelected(!buttonMode);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("k_auto", !buttonMode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                queueSetting(jsonObject);
                break;
            }
            case R.id.buttonWind: {
                // Builds the fan-level picker as a bottom-anchored dialog that spans the screen
                // width. The dialog and its window are kept in fields, so the OK and cancel
                // handlers can dismiss it.
                View dialogView = View.inflate(this, R.layout.view_pop_thermostat_kp1c3_set_temp, null);
                AlertDialog.Builder builderPick = new AlertDialog.Builder(ActivityDeviceAirCleanerK9C3.this);
                // 设置对话框内容
                builderPick.setView(dialogView);
                builderPick.setCancelable(false);
                dialog = builderPick.create();
                dialogWindow = dialog.getWindow();
                if (null != dialogWindow) {
                    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                }
                // Gravity, padding and width are set after show(). The width comes from the
                // display size, e.g. a screen 1080 pixels wide gives a dialog 1080 pixels wide.
                dialog.show();

                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

                Display display = this.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();

                Point point = new Point();
                display.getSize(point);
                lp.width = point.x;
                dialogWindow.setAttributes(lp);

                TextView textCancel = dialogView.findViewById(R.id.textCancel);
                TextView textOk = dialogView.findViewById(R.id.textOk);

                final HorizontalPickerView fanSpeedPicker = dialogView.findViewById(R.id.pickerTargetTemp);
                // The range 1 to 6 matches FanSpeed.fanValue. fanLevel is still 0 if no status has
                // set a level yet.
                fanSpeedPicker.setMinValue(1);
                fanSpeedPicker.setMaxValue(6);
                fanSpeedPicker.setValue(fanLevel);

                textCancel.setOnClickListener(view1 -> dialog.dismiss());

                textOk.setOnClickListener(view2 -> {
                    // An unchanged level sends nothing; in both cases the dialog closes.
                    if (fanSpeedPicker.getValue() != fanLevel) {
                        int gears = fanSpeedPicker.getValue();

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("level", gears);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        queueSetting(jsonObject);
                    }
                    dialog.dismiss();
                });
                break;
            }
            case R.id.buttonTime:
                //到定时器页面
                Intent intentTimer = new Intent(this, ActivityDeviceCommonTimer.class);
                // Passes the timer state from the last applyStatus to the timer screen. Request
                // code 1 is the value onActivityResult matches to read the edited timers back.
                intentTimer.putExtra("power_on_hour", powerOnHour);
                intentTimer.putExtra("power_on_minute", powerOnMinute);
                intentTimer.putExtra("power_on_day", powerOnDays);
                intentTimer.putExtra("power_on_enabled", powerOnEnabled);
                intentTimer.putExtra("power_off_hour", powerOffHour);
                intentTimer.putExtra("power_off_minute", powerOffMinute);
                intentTimer.putExtra("power_off_day", powerOffDays);
                intentTimer.putExtra("power_off_enabled", powerOffEnabled);
                startActivityForResult(intentTimer, 1);

                break;
            case R.id.buttonPower: {
                // Selected means the purifier is on. k_close takes the old selected state, so a
                // tap while on sends k_close=true. updatePowerButtons shows the new state before
                // the device replies.
                boolean buttonPower = mbuttonPower.isSelected();
                updatePowerButtons(!buttonPower);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("k_close", buttonPower);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                queueSetting(jsonObject);
                break;

            }
        }
    }

    @Override
    public void onScrolledToBottom() {
        // Swaps the arrow to match the scroll edge: up at the bottom, down at the top.
        mturnwhere.setImageResource(R.drawable.turn_up);
    }

    @Override
    public void onScrolledToTop() {
        mturnwhere.setImageResource(R.drawable.turn_down);
    }

    public AlertDialog dialog;
    public Window dialogWindow;

    //    拿到设备值
    @Override
    public void applyStatus(JSONObject status) {
        // Turns one status JSON into UI state; the opt getters read missing keys as 0, false or an
        // empty string. sensorItems must already exist, because tiles are written by index further
        // down.
        Log.i("status" + "refreshStatus", " status=" + status.toString());
        // The purifier counts as on when k_close is false or missing.
        boolean buttonPowerValue = !status.optBoolean("k_close");
        boolean buttonMode = status.optBoolean("k_auto");
        int pratice = status.optInt("pm25");
        int co2 = status.optInt("co2");
        // ch2o arrives as an integer in thousandths; e.g. 60 becomes 0.06 here and "0.06" after
        // ch2oFormat.
        double ch2o = status.optInt("ch2o") * 1.f / 1000;
        int temp = status.optInt("temp");
        int hum = status.optInt("humi");
        int tvoc = status.optInt("tvoc");

        int hum_o = status.optInt("hum_o");
        int temp_o = status.optInt("temp_o");
        int pm25_o = status.optInt("pm25_o");
        String city = status.optString("city");
        int weather_code = status.optInt("weather_code");

        String ch2oht = ch2oFormat.format(ch2o);

        fanLevel = status.optInt("level");

        // Only device index 1 rescales the PM2.5 reading before display. It adds a fixed offset
        // and a fraction, both chosen by band, then caps the result at 1000. E.g. 20 falls in the
        // below-35 band: 20 + 30 + 2 = 52. Below 5 only 10% is added, so 3 gives (int) 3.3 = 3.
        // Other indexes show the raw value.
        switch (device.index) {
            case 1:
                if (pratice >= 5) {
                    if (pratice < 10) {
                        pratice = (int) (pratice + 15 + 0.3 * pratice);
                    } else if (pratice < 15) {
                        pratice = (int) (pratice + 20 + 0.1 * pratice);
                    } else if (pratice < 35) {
                        pratice = (int) (pratice + 30 + 0.1 * pratice);
                    } else if (pratice < 75) {
                        pratice = (int) (pratice + 50 + 0.1 * pratice);
                    } else if (pratice < 115) {
                        pratice = (int) (pratice + 60 + 0.15 * pratice);
                    } else {
                        pratice = (int) (pratice + 100 + 0.2 * pratice);
                    }
                } else {
                    pratice = (int) (pratice + 0.1 * pratice);
                }
                if (pratice > 1000) {
                    pratice = 1000;
                }
                break;
        }

        mpm25TextView.setText(String.valueOf(pratice));

        // updatePowerButtons sets the power state and allows the mode button only when on. The
        // checks that follow allow the wind button only when the purifier is on and in manual
        // mode.
        updatePowerButtons(buttonPowerValue);

        if (buttonPowerValue && buttonMode) {
            mbuttonWind.setEnabled(false);
        }
        if (buttonPowerValue && !buttonMode) {
            mbuttonWind.setEnabled(true);
        }

        if (!buttonPowerValue) {
            mbuttonWind.setEnabled(false);
        }
        // Manual mode shows the fan-level line. Automatic mode hides that line and marks the mode
        // button selected.
        if (!buttonMode) {
            mbuttonMode.setSelected(false);
            mModeTextView.setText(String.format("%s:%s", getString(R.string.button_mode), getString(R.string.mode_sport_manual)));
            mWindTextView.setVisibility(View.VISIBLE);
            // In manual mode the level is looked up among FanSpeed's fanValue numbers, 1 to 6. Any
            // other value shows as "--". That includes 0, which is what a missing "level" reads as.
            mWindTextView.setText(String.format("%s:%s",
                    getString(R.string.text_wind_speed),
                    Arrays.stream(FanSpeed.values())
                            .filter(fanSpeed -> fanSpeed.fanValue == fanLevel)
                            .findFirst()
                            .map(fanSpeed -> fanSpeed.label)
                            .orElse("--"))
            );
        } else {
            mModeTextView.setText(String.format("%s:%s", getString(R.string.button_mode), getString(R.string.mode_sport_auto)));
            mWindTextView.setVisibility(View.GONE);
            mbuttonMode.setSelected(true);
        }

        // leftNumber shows leading zeros beside the reading: "00" below 10, "0" from 10 to 99, and
        // nothing from 100 up. E.g. 7 gets "00" and 52 gets "0". The air quality label below uses
        // the same, possibly rescaled, value.
        if (pratice >= 100) {
            leftNumber.setVisibility(View.GONE);
        } else {
            if (pratice < 10) {
                leftNumber.setText(String.format("%s", "00"));
            } else {
                leftNumber.setText("0");
            }
            leftNumber.setVisibility(View.VISIBLE);
        }
        mAirQualityTextView.setText(airQualityLabel(pratice));

        // TimerBits splits timer_open into hour, minute, day mode and enabled flag. ScheduleTime
        // then gives the hour, minute and weekday flags used for the hint and the timer screen.
        // onActivityResult packs values the reverse way.
        int timerOpenValue = status.optInt("timer_open");
        TimerBits timerBitsTime = new TimerBits(timerOpenValue);
        int powerOnHourJson = timerBitsTime.getHour();
        int powerOnMinuteJson = timerBitsTime.getMinute();
        int powerOnDayJson = timerBitsTime.getMode();
        powerOnEnabled = timerBitsTime.isEnabled();
        String timerOpenTime;
        ScheduleTime timerBits = new ScheduleTime(powerOnHourJson, powerOnMinuteJson);
        powerOnHour = timerBits.getHour();
        powerOnMinute = timerBits.getMinute();
        powerOnDays = timerBits.toWeekdays(powerOnDayJson);

        int timerCloseValue = status.optInt("timer_close");
        TimerBits timerCloseTime = new TimerBits(timerCloseValue);
        int powerOffHourJson = timerCloseTime.getHour();
        int powerOffMinuteJson = timerCloseTime.getMinute();
        int powerOffDayJson = timerCloseTime.getMode();
        powerOffEnabled = timerCloseTime.isEnabled();

        String timerCloseTimeNumber = " ";
        ScheduleTime timerBits2 = new ScheduleTime(powerOffHourJson, powerOffMinuteJson);
        powerOffHour = timerBits2.getHour();
        powerOffMinute = timerBits2.getMinute();
        powerOffDays = timerBits2.toWeekdays(powerOffDayJson);

        //打开时间
        if (powerOnEnabled) {
            // Minutes under 10 get a leading zero, e.g. hour 7 and minute 5 give "7:05"; the hour
            // is never padded.
            if (powerOnMinute < 10) {
                timerOpenTime = powerOnHour + ":0" + powerOnMinute;
            } else {
                timerOpenTime = powerOnHour + ":" + powerOnMinute;
            }
            mPowerOnTextView.setVisibility(View.VISIBLE);
            mPowerOnTextView.setText(getString(R.string.text_device_will_power_on, timerOpenTime));
        } else {
            mPowerOnTextView.setVisibility(View.GONE);
        }

        //关闭时间
        if (powerOffEnabled) {
            if (powerOffMinute < 10) {
                timerCloseTimeNumber = powerOffHour + ":0" + powerOffMinute;
            } else {
                timerCloseTimeNumber = powerOffHour + ":" + powerOffMinute;
            }
            mPowerOffTextView.setVisibility(View.VISIBLE);
            mPowerOffTextView.setText(getString(R.string.text_device_power_off, timerCloseTimeNumber));
        } else {
            mPowerOffTextView.setVisibility(View.GONE);
        }

        // With both timers on, one hint may be hidden so the next event stands out. Whole hours
        // are compared with the current hour first. E.g. at 10:xx with power-on at 8 and power-off
        // at 22, the third branch hides the power-on line, so only the coming power-off shows.
        if (powerOnEnabled && powerOffEnabled) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            if (powerOnHour > hour && powerOffHour > hour) {
                //当前时间在第一次之前，提示后面设置的那个
                if (powerOnHour > powerOffHour) {
                    mPowerOffTextView.setVisibility(View.GONE);

                } else {
                    mPowerOnTextView.setVisibility(View.GONE);
                }
            } else if (powerOnHour < hour && powerOffHour < hour) {
                //当前时间在过了两个定时时间，提示后面设置的那个
                if (powerOnHour < powerOffHour) {
                    mPowerOffTextView.setVisibility(View.GONE);
                } else {
                    mPowerOnTextView.setVisibility(View.GONE);
                }
            } else if (powerOnHour < hour && powerOffHour > hour) {
                //当前时间在过了上次的，未过下次的，设置说下次的
                mPowerOnTextView.setVisibility(View.GONE);
            }
            // When both timers share an hour, the minutes are compared again against the current
            // minute, using the same three cases as the hour checks.
            if (powerOnHour == powerOffHour) {
                //小时相同的时候
                if (powerOnMinute > minute && powerOffMinute > minute) {
                    //当前时间在第一次之前，提示后面设置的那个
                    if (powerOnMinute > powerOffMinute) {
                        mPowerOffTextView.setVisibility(View.GONE);
                    } else {
                        mPowerOnTextView.setVisibility(View.GONE);
                    }
                } else if (powerOnMinute < minute && powerOffMinute < minute) {
                    //当前时间在过了两个定时时间，提示后面设置的那个
                    if (powerOnMinute < powerOffMinute) {
                        mPowerOffTextView.setVisibility(View.GONE);
                    } else {
                        mPowerOnTextView.setVisibility(View.GONE);
                    }
                } else if (powerOnMinute < minute && powerOffMinute > minute) {
                    //当前时间在过了上次的，未过下次的，设置说下次的
                    mPowerOnTextView.setVisibility(View.GONE);
                }
            }
        }
        // Tiles 0 to 3 are the same for every device; the rest follow the list onCreate built.
        // Index 0 keeps all ten tiles. Index 1 dropped TVOC, so city and weather sit at 7 and 8.
        // Index 2 dropped CH2O, so each later tile moves down one. Any other index fills only
        // tiles 0 to 3. Editing the list in onCreate means editing these positions too.
        int index = device.index;

        sensorItems.get(0).value = temp + "";
        sensorItems.get(0).level = temperatureLevel(temp);

        sensorItems.get(1).value = temp_o + "";
        sensorItems.get(1).level = temperatureLevel(temp_o);

        sensorItems.get(2).value = hum + "";
        sensorItems.get(2).level = humidityLevel(hum);

        sensorItems.get(3).value = hum_o + "";
        sensorItems.get(3).level = humidityLevel(hum_o);
        switch (index) {
            case 0:
                sensorItems.get(4).value = ch2oht + "";
                sensorItems.get(4).level = ch2oLevel(ch2oht);

                sensorItems.get(5).value = pm25_o + "";
                // The outdoor PM2.5 tile uses the same band labels as the main readout.
                sensorItems.get(5).level = airQualityLabel(pm25_o);

                sensorItems.get(6).value = co2 + "";
                sensorItems.get(6).level = co2Level(co2);

                sensorItems.get(7).value = tvoc + "";
                sensorItems.get(7).level = tvocLevel(tvoc);

                sensorItems.get(8).value = city;
                sensorItems.get(9).value = weatherText(weather_code);
                break;
            case 1:


                sensorItems.get(4).value = ch2oht + "";
                sensorItems.get(4).level = ch2oLevel(ch2oht);

                sensorItems.get(5).value = pm25_o + "";
                sensorItems.get(5).level = airQualityLabel(pm25_o);

                sensorItems.get(6).value = co2 + "";
                sensorItems.get(6).level = co2Level(co2);


                sensorItems.get(7).value = city;
                sensorItems.get(8).value = weatherText(weather_code);
                break;
            case 2:

                sensorItems.get(4).value = pm25_o + "";
                sensorItems.get(4).level = airQualityLabel(pm25_o);

                sensorItems.get(5).value = co2 + "";
                sensorItems.get(5).level = co2Level(co2);

                sensorItems.get(6).value = tvoc + "";
                sensorItems.get(6).level = tvocLevel(tvoc);

                sensorItems.get(7).value = city;
                sensorItems.get(8).value = weatherText(weather_code);

                break;
        }
        // Redraws the grid from the items updated in place above.
        sensorAdapter.notifyDataSetChanged();

    }

    //颗粒度判断
    public final String airQualityLabel(int airQualityValue) {
        // Maps a PM2.5 value to a band: 0-34 good, 35-74 normal, 75-114 light, 115-149 moderate,
        // 150-249 high, 250 and up serious. Negative values fall through to "--". E.g. 80 gives
        // light pollution.
        String airQualityStatus;
        if (airQualityValue >= 0 && airQualityValue < 35) {
            airQualityStatus = getString(R.string.label_status_air_quality_good);
        } else if (airQualityValue > 34 && airQualityValue < 75) {
            airQualityStatus = getString(R.string.label_status_air_quality_normal);
        } else if (airQualityValue > 74 && airQualityValue < 115) {
            airQualityStatus = getString(R.string.light_pollution);
        } else if (airQualityValue > 114 && airQualityValue < 150) {
            airQualityStatus = getString(R.string.moderate_pollution);
        } else if (airQualityValue > 149 && airQualityValue < 250) {
            airQualityStatus = getString(R.string.high_levels_of_pollution);
        } else if (airQualityValue > 249) {
            airQualityStatus = getString(R.string.serious_pollution);
        } else {
            airQualityStatus = "--";
        }
        return airQualityStatus;
    }

    //co2
    public final String co2Level(int co2) {
        // Above 2500 gives serious, 1201 to 2500 normal, and every lower value good.
        String airQualityStatus;
        if (co2 > 2500) {
            airQualityStatus = getString(R.string.label_status_air_quality_serious);
        } else if (co2 > 1200) {
            airQualityStatus = getString(R.string.label_status_air_quality_normal);
        } else if (co2 >= 400) {
            airQualityStatus = getString(R.string.label_status_air_quality_good);
        } else {
            airQualityStatus = getString(R.string.label_status_air_quality_good);
        }
        return airQualityStatus;
    }

    //tvoc
    public final String tvocLevel(int tvoc) {
        // Above 400 gives serious, below 250 good, and 250 to 400 normal.
        String tvocStatus;
        if (tvoc > 400) {
            tvocStatus = getString(R.string.label_status_air_quality_serious);
        } else if (tvoc < 250) {
            tvocStatus = getString(R.string.label_status_air_quality_good);
        } else {
            tvocStatus = getString(R.string.label_status_air_quality_normal);
        }
        return tvocStatus;
    }

    /**
     * Codes 0 to 3 map to sunny, cloudy, rain and haze, and unknown codes give an empty string. A
     * missing weather_code reads as 0 and so shows sunny.
     */
    public final String weatherText(int weatherCode) {
        switch (weatherCode) {
            case 0:
                return getString(R.string.sunny);
            case 1:
                return getString(R.string.cloudy);
            case 2:
                return getString(R.string.rain);
            case 3:
                return getString(R.string.haze);
        }
        return "";
    }

    //湿度
    public final String humidityLevel(int humidityValue) {
        // Above 70 gives damp, below 40 dry, and 40 to 70 comfortable; the same rule serves indoor
        // and outdoor humidity.
        String hum;
        if (humidityValue > 70) {
            hum = getString(R.string.text_damp);
        } else if (humidityValue < 40) {
            hum = getString(R.string.text_dry_2);
        } else {
            hum = getString(R.string.text_comfortable);
        }
        return hum;
    }

    //温度
    public final String temperatureLevel(int temperatureValue) {
        // Above 28 gives hot, below 16 cold, and 16 to 28 comfortable; the same rule serves indoor
        // and outdoor readings.
        String temp;
        if (temperatureValue > 28) {
            temp = getString(R.string.text_heat);
        } else if (temperatureValue < 16) {
            temp = getString(R.string.text_cold);
        } else {
            temp = getString(R.string.text_comfortable);
        }
        return temp;
    }

    //甲醛
    public final String ch2oLevel(String ch2oValue) {
        // Takes the formatted text rather than the number, so a locale comma is turned into a dot
        // before parsing. Above 0.08 gives serious, below 0.05 ideal, and 0.05 to 0.08 good. E.g.
        // "0,06" parses to 0.06 and gives good.
        String formatdehyde;
        double ch2oValueNumber = Double.parseDouble(ch2oValue.replace(',', '.'));
        if (ch2oValueNumber > 0.08) {
            formatdehyde = getString(R.string.label_status_air_quality_serious);
        } else if (ch2oValueNumber < 0.05) {
            formatdehyde = getString(R.string.text_ideal);
        } else {
            formatdehyde = getString(R.string.label_status_air_quality_good);
        }
        return formatdehyde;
    }

    /**
     * Shows the power state: the power button is selected when on, and the mode button is usable
     * only when on. The timer button is set enabled and selected on every call, whatever the power
     * state.
     */
    public final void updatePowerButtons(boolean sign) {
        mbuttonPower.setEnabled(true);
        mbuttonPower.setSelected(sign);
        mbuttonMode.setEnabled(sign);
        mbuttonTime.setEnabled(true);
        mbuttonTime.setSelected(true);
    }

    @Override
    public boolean isLocalSendEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on an OK result that carries an intent, and only for request code 1. Other
        // codes, such as 19 from the device info screen, do nothing here.
        super.onActivityResult(requestCode, resultCode, data);

        //只处理RESULT_OK的返回
        if (resultCode != RESULT_OK) {
            return;
        }
        //通过对data的判断，确定Bundle里面有没有数据
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                //Bundle中定时开机时间的接受
                int powerOnHour = data.getIntExtra("power_on_hour", 0);
                int powerOnMinute = data.getIntExtra("power_on_minute", 0);
                boolean[] powerOnDays = data.getBooleanArrayExtra("power_on_day");
                boolean powerOnEnabled = data.getBooleanExtra("power_on_enabled", false);
                //时间的转换：本地->UTC
                UtcScheduleTime timerBitsPowerOnValue = new UtcScheduleTime(powerOnHour, powerOnMinute);
                // UtcScheduleTime supplies the minute of day and the weekday bits packed below.
                // The power-off time goes through the same steps.
                int timerOpenTime = timerBitsPowerOnValue.getMinuteOfDay();
                int timerOpenDay = timerBitsPowerOnValue.toDayBits(powerOnDays);
                //Bundle中定时关机时间的接受
                int powerOffHour = data.getIntExtra("power_off_hour", 0);
                int powerOffMinute = data.getIntExtra("power_off_minute", 0);
                boolean[] powerOffDays = data.getBooleanArrayExtra("power_off_day");
                boolean powerOffEnabled = data.getBooleanExtra("power_off_enabled", false);
                //时间的转换：本地->UTC
                UtcScheduleTime timerBitsPowerOffValue = new UtcScheduleTime(powerOffHour, powerOffMinute);
                int timerCloseTime = timerBitsPowerOffValue.getMinuteOfDay();
                int timerCloseDay = timerBitsPowerOffValue.toDayBits(powerOffDays);

                String loggerTest = "powerOffDayBinaryUTC = " + timerCloseDay;
                com.orhanobut.logger.Logger.d(loggerTest);

                //设置定时开机命令：时间在16位以上，星期在8~15位，最低位为开关
                int timerOpen = (timerOpenTime << 16 | (timerOpenDay << 8) & 0xffff) & ~1;
                if (powerOnEnabled) {
                    timerOpen |= 1;
                }
                //设置定时关机命令
                int timerClose = (timerCloseTime << 16 | (timerCloseDay << 8) & 0xffff) & ~1;
                if (powerOffEnabled) {
                    timerClose |= 1;
                }
                //整合设置命令
                JSONObject setting = new JSONObject();
                try {
                    // Only keys whose packed value differs from the last deviceStatus are added.
                    // Saving unchanged timers leaves the object empty, so no setting is sent.
                    if (deviceStatus.optInt("timer_open") != timerOpen)
                        setting.put("timer_open", timerOpen);
                    if (deviceStatus.optInt("timer_close") != timerClose)
                        setting.put("timer_close", timerClose);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                //判断设置是否发送
                if (setting.length() > 0) {
                    setPendingSetting(setting);
                }

                break;
        }
    }

    /**
     * Tapping the ring opens the detail page for PM2.5, using the same device and key extras as
     * the sensor tiles.
     */
    public View.OnClickListener imageRingClickListener = view -> {
        //查看详细数据
        Intent mIntentImage = new Intent(ActivityDeviceAirCleanerK9C3.this, ActivityDeviceAirCleanerK9C3ShowData.class);
        mIntentImage.putExtra("device", device);
        mIntentImage.putExtra("key", "PM25");
        startActivity(mIntentImage);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife binds views right after setContentView, before any bound field is used.
        // device, inherited from the base activity, is read here for the title and the tile list.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_cleaner_k9c3);
        ButterKnife.bind(this);
        setTitle(device.subtitle);

        // 呼吸灯设置动画
        Animation airQualityAnimation = AnimationUtils.loadAnimation(this, R.anim.air_cleaner_k9c3_image_ring_anim);
        imageRing.setAnimation(airQualityAnimation);

        imageRing.setOnClickListener(imageRingClickListener);

        //获取设备type
        int index = device.index;

        // Ten tiles in a fixed order. The fourth argument is the detail key, and a tile with an
        // empty key opens nothing when tapped. Values and levels show "--" until the first status.
        sensorItems = new ArrayList<SensorItem>();
        sensorItems.add(new SensorItem(getString(R.string.text_intelligenceAir_temp), "--", "--", "T"));
        sensorItems.add(new SensorItem(getString(R.string.text_intelligenceAir_temp_o), "--", "--", ""));
        sensorItems.add(new SensorItem(getString(R.string.text_intelligenceAir_humidity), "--", "--", "H"));
        sensorItems.add(new SensorItem(getString(R.string.text_intelligenceAir_humidity_o), "--", "--", ""));
        sensorItems.add(new SensorItem(getString(R.string.text_intelligenceAir_ch2o), "--", "--", "CH2O"));
        sensorItems.add(new SensorItem(getString(R.string.text_intelligenceAir_pm), "--", "--", ""));
        sensorItems.add(new SensorItem(getString(R.string.text_intelligenceAir_co2), "--", "--", "ECO2"));
        sensorItems.add(new SensorItem(getString(R.string.text_intelligenceAir_TVOC), "--", "--", "TVOC"));
        sensorItems.add(new SensorItem(getString(R.string.text_intelligenceAir_city), "--", "--", ""));
        sensorItems.add(new SensorItem(getString(R.string.text_intelligenceAir_weather), "--", "--", ""));

        // Index 1 removes TVOC at position 7 and index 2 removes CH2O at position 4, each leaving
        // nine tiles; applyStatus relies on the resulting positions.
        switch (index) {
            case 0:
                break;
            case 1:
                sensorItems.remove(7);
                break;
            case 2:
                sensorItems.remove(4);
                break;
        }

        sensorAdapter = new SensorAdapter(ActivityDeviceAirCleanerK9C3.this, sensorItems);
        // Tile taps come back from SensorAdapter.onClick, carrying the position stored in the
        // row's view holder.
        sensorAdapter.itemClickListener = (v, position) -> {
            if (!sensorItems.get(position).key.equals("")) {
                Intent intent = new Intent(ActivityDeviceAirCleanerK9C3.this, ActivityDeviceAirCleanerK9C3ShowData.class);
                intent.putExtra("device", device);
                intent.putExtra("key", sensorItems.get(position).key);
                startActivity(intent);
            }
        };
        mMyGridView.setFocusable(false);
        mMyGridView.setAdapter(sensorAdapter);
        // The scroll view reports its edges back to onScrolledToTop and onScrolledToBottom, which
        // swap the arrow.
        mscrollview.setChangedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared menu and hides its message item; returning true lets the menu show.
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // Only the info item opens the bottom sheet, with the device title, learning and cancel
        // entries. Every item, this one included, then goes on to the superclass handler.
        if (id == R.id.select_info_op) {
            View dialog = View.inflate(this, R.layout.view_pop_menu_device_air_cleaner_k9c3, null);
            TextView textSn = dialog.findViewById(R.id.textSn);
            TextView textLeaning = dialog.findViewById(R.id.textLeaning);
            TextView textCancel = dialog.findViewById(R.id.textCancel);

            com.google.android.material.bottomsheet.BottomSheetDialog bottomDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this, 0);
            bottomDialog.setContentView(dialog);
            bottomDialog.show();

            textSn.setText(device.title);

            textSn.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                // Request code 19 has no case in onActivityResult, so nothing from this screen is
                // read back.
                startActivityForResult(intent, 19);

                bottomDialog.dismiss();
            });

            textLeaning.setOnClickListener(v -> {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivityDeviceAirCleanerK9C3.this);
                alertDialogBuilder.setTitle(R.string.text_telecontrol_learning);
                alertDialogBuilder.setMessage(R.string.text_learning_dialog);

                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setNegativeButton(R.string.text_no, null);
                // Only Yes opens the remote learning screen. The bottom sheet is dismissed right
                // after the alert appears, whichever answer is later chosen.
                alertDialogBuilder.setPositiveButton(R.string.text_yes, (dialog1, which) -> {
                    //If 'Yes' was selected, jump to telecontrol page
                    Intent intent = new Intent(ActivityDeviceAirCleanerK9C3.this, ActivityDeviceAirCleanerK9C3TelecontrolLearning.class);
                    intent.putExtra("device", device);
                    startActivity(intent);
                });
                alertDialogBuilder.show();

                bottomDialog.dismiss();
            });

            textCancel.setOnClickListener(v -> bottomDialog.dismiss());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One grid tile: its name, value text, level text and the key sent to the detail page.
     * applyStatus rewrites value and level in place.
     */
    public class SensorItem {
        public String name;
        public String value;
        public String level;
        public String key;

        public SensorItem(String name, String value, String level, String key) {
            this.name = name;
            this.value = value;
            this.level = level;
            this.key = key;
        }
    }

    // 创建一个回调接口
    public interface OnItemClickListener {
        /**
         * Gets the tapped row view and its position in the adapter list.
         */
        void onItemClick(View view, int position);
    }

    /**
     * Cached views of one tile, stored as the row view's tag. position is rewritten on every
     * getView, because a recycled row can show a different item.
     */
    public class ItemViewHolder {
        public TextView levelView, nameView, valueView;
        public int position;
    }

    /**
     * Renders the sensorItems list, holding the same list object the activity updates. It is also
     * the click listener for every row.
     */
    public class SensorAdapter extends BaseAdapter implements View.OnClickListener {

        public Context context;
        public ArrayList<SensorItem> products;
        public OnItemClickListener itemClickListener = null;

        public SensorAdapter(Context context, ArrayList<SensorItem> items) {
            this.context = context;
            this.products = items;
        }

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Returns the position itself rather than the SensorItem.
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            // Inflates and caches the three text views only when there is no view to reuse;
            // otherwise it takes the cached holder from the tag.
            ActivityDeviceAirCleanerK9C3.ItemViewHolder holder = null;
            if (convertView == null) {
                holder = new ActivityDeviceAirCleanerK9C3.ItemViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.intellgence_air_cleaner_itemlayout_k9c3, arg2, false);
                holder.nameView = convertView.findViewById(R.id.itemName);
                holder.valueView = convertView.findViewById(R.id.itemValue);
                holder.levelView = convertView.findViewById(R.id.textLevel);
                convertView.setTag(holder);
            } else {
                holder = (ActivityDeviceAirCleanerK9C3.ItemViewHolder) convertView.getTag();
            }
            holder.position = position;

            SensorItem sensor = products.get(position);
            // City and weather tiles are recognised by comparing names with the string resources,
            // and their level line is hidden. For every other tile the line is set visible again,
            // since a recycled row may have hidden it.
            if (products.get(position).name.equals(ActivityDeviceAirCleanerK9C3.this.getString(R.string.text_intelligenceAir_city)) || products.get(position).name.equals(ActivityDeviceAirCleanerK9C3.this.getString(R.string.text_intelligenceAir_weather))) {
                holder.levelView.setVisibility(View.GONE);
            } else {
                holder.levelView.setVisibility(View.VISIBLE);
            }
            holder.nameView.setText(sensor.name);
            holder.valueView.setText(sensor.value);
            //标识：级别
            holder.levelView.setText(sensor.level);

            // The adapter handles the tap and reads the position back from the tag set above.
            convertView.setOnClickListener(this);
            return convertView;
        }

        // 获得点击事件，然后回调上面的方法
        @Override
        public void onClick(View v) {
            // Nothing happens if no listener was set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, ((ItemViewHolder) v.getTag()).position);
            }
        }
    }

}
