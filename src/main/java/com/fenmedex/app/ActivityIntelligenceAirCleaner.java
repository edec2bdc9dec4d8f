/*
 * Shows an air cleaner's live readings and controls, and turns button taps and timer edits into
 * JSON settings for the device. onCreate builds a ten-row reading list that ItemAdapter draws in
 * the grid. Each status object reaching applyStatus refreshes the buttons, the pm2.5 figures, the
 * decoded timers and the list. Clicks send a one-key JSON object to queueSetting. The timer button
 * hands the stored timer fields to ActivityDeviceCommonTimer, and onActivityResult packs the
 * edited values into two ints for setPendingSetting. fanLevel, subtype, the timer fields and the
 * items list are state shared across these calls, and onCreate must run before any status arrives.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import b.g.e.q;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.util.MyScrollView;
import com.fenmedex.tiancheng.R;

import com.orhanobut.logger.Logger;

import app.base.ui.BaseDeviceActivity;
import app.base.app.BaseApplication;
import app.device2.ScheduleTime;
import app.device2.TimerBits;
import app.device2.UtcScheduleTime;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered in onCreate as the scroll view's edge listener, so reaching the top or bottom swaps
 * the arrow icon.
 */
public class ActivityIntelligenceAirCleaner extends BaseDeviceActivity implements MyScrollView.ScrollEdgeListener {
    @BindView(R.id.buttonPower)
    public Button mbuttonPower;
    @BindView(R.id.myGridView)
    public GridView mMyGridView;
    @BindView(R.id.buttonWind)
    public Button mbuttonWind;
    @BindView(R.id.buttonMode)
    public Button mbuttonMode;
    @BindView(R.id.buttonTime)
    public Button mbuttonTime;
    @BindView(R.id.airQuality)
    public TextView mAirQualityTextView;
    @BindView(R.id.scrollview)
    public MyScrollView mscrollview;
    @BindView(R.id.turnwhere)
    public ImageView mturnwhere;
    @BindView(R.id.wind)
    public TextView mWindTextView;
    @BindView(R.id.mode)
    public TextView mModeTextView;
    @BindView(R.id.pmLeft)
    public TextView leftNumber;
    @BindView(R.id.pm25)
    public TextView mpm25TextView;
    @BindView(R.id.powerOnTimeout)
    public TextView mPowerOnTextView;
    @BindView(R.id.powerOffTimeout)
    public TextView mPowerOffTextView;
    /**
     * The adapter holds this same list instance, so applyStatus changes values in place and then
     * calls notifyDataSetChanged; the row order set in onCreate is what applyStatus's fixed
     * indexes rely on.
     */
    public ArrayList<ListItem> items;
    public ItemAdapter adapter;
    /**
     * Stays -1 until a status carries "subtype" and keeps its last value when later statuses omit
     * the key, so once 1 the eight-row layout is kept.
     */
    public int subtype = -1;
    /**
     * Last "level" seen by applyStatus; the wind button steps from this value, not from the
     * screen, and it is 0 before any status.
     */
    public int fanLevel;
    /**
     * Timer fields are filled only by applyStatus and forwarded by the timer button, so before the
     * first status the day arrays are null and the times are 0.
     */
    public int powerOnHour, powerOnMinute;
    public int powerOffHour, powerOffMinute;
    public boolean powerOnEnabled, powerOffEnabled;
    public boolean[] powerOnDays, powerOffDays;
    /**
     * "#0.00" keeps at least one integer digit and two decimals, so a formaldehyde value of 1.234
     * prints as "1.23".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#0.00");//保留两位小数

    /**
     * Tints the status bar with the toolbar background color, passing Color.TRANSPARENT as the
     * library call's third argument.
     */
    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setColor(
            this,
            androidx.core.content.ContextCompat.getColor(this, R.color.intelligence_air_cleaner_toolbar_background), Color.TRANSPARENT
        );
    }

    /**
     * The power, wind and mode cases each send only the key they change, while the timer case
     * opens another screen instead of sending anything.
     */
    @OnClick({R.id.buttonPower, R.id.buttonWind, R.id.buttonMode, R.id.buttonTime})
    public void OnClickListener(final View view) {
        q.a(view, 300L);
        switch (view.getId()) {
            case R.id.buttonPower: {
                // The selected state was last set by updateControls from a status or an earlier
                // tap, and the UI flips before the device answers; if the button shows on,
                // "k_close" true is sent to switch it off.
                final boolean isOpen = mbuttonPower.isSelected();
                updateControls(!isOpen);
                JSONObject json = new JSONObject();
                try {
                    json.put("k_close", isOpen);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                queueSetting(json);
            }
            break;
            case R.id.buttonWind: {
                // Steps through levels 1 to 6 and wraps: level 6 gives 7, which becomes 1, and
                // level 0 (no status yet) gives 1. The wind label only changes when a later status
                // reports the new level.
                int targetLevel = fanLevel + 1;
                if (targetLevel > 6) {
                    targetLevel = 1;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("level", targetLevel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                queueSetting(jsonObject);
            }
            break;
            case R.id.buttonMode: {
                // Flips the mode selection at once and sends the new value as "k_auto"; the wind
                // button's enabled state is not touched here and only follows the next
                // applyStatus.
                final boolean isOpen = mbuttonMode.isSelected();
                mbuttonMode.setSelected(!isOpen);
                JSONObject json = new JSONObject();
                try {
                    json.put("k_auto", !isOpen);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                queueSetting(json);
            }
            break;
            case R.id.buttonTime: {
                // Request code 1 is the one onActivityResult handles. The day arrays may still be
                // null here if no status has arrived yet.
                final Intent intent = new Intent(ActivityIntelligenceAirCleaner.this, ActivityDeviceCommonTimer.class);
                intent.putExtra("power_on_hour", powerOnHour);
                intent.putExtra("power_on_minute", powerOnMinute);
                intent.putExtra("power_on_day", powerOnDays);
                intent.putExtra("power_on_enabled", powerOnEnabled);
                intent.putExtra("power_off_hour", powerOffHour);
                intent.putExtra("power_off_minute", powerOffMinute);
                intent.putExtra("power_off_day", powerOffDays);
                intent.putExtra("power_off_enabled", powerOffEnabled);
                startActivityForResult(intent, 1);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onScrolledToTop() {
        mturnwhere.setImageResource(R.drawable.turn_down);
    }

    @Override
    public void onScrolledToBottom() {
        mturnwhere.setImageResource(R.drawable.turn_up);
    }

    /**
     * Reads every key with opt defaults, so a missing key shows 0, false or an empty city rather
     * than "--". The rest of the method runs in a fixed order: controls, mode and fan label, pm2.5
     * display, timers, timer labels, list layout, then list values.
     */
    @Override
    public void applyStatus(final JSONObject json) {
        Log.i("statusrefreshStatus", " status=" + json.toString());
        // The key is inverted, so a status without "k_close" counts as powered on.
        final boolean isPowerOn = !json.optBoolean("k_close");//开关
        final boolean isAutoMode = json.optBoolean("k_auto");//手动or自动
        final int pm25 = json.optInt("pm25");
        final int co2 = json.optInt("co2");
        // The integer is divided by 1000 in float arithmetic: 1234 becomes about 1.234, formatted
        // below as "1.23".
        final double ch2o = json.optInt("ch2o") * 1.0f / 1000;//甲醛值
        final int humi = json.optInt("humi");
        final int tvoc = json.optInt("tvoc");//tvoc
        final int hum_o = json.optInt("hum_o");//户外湿度
        final int temp_o = json.optInt("temp_o");//户外温度
        final String name = json.optString("city");//城市名字
        final int pm25_o = json.optInt("pm25_o");//户外pm2.5
        final int weatherIndex = json.optInt("weather_code");
        final int temp = json.optInt("temp");
        String homeWeather = "";
        String ch2oNum;
        ch2oNum = decimalFormat.format(ch2o);
        // Codes 0 to 3 pick a weather string and anything else shows "--"; a missing key reads as
        // 0 and so shows the first string.
        switch (weatherIndex) {//天气
            case 0:
                homeWeather = getString(R.string.sunny);
                break;
            case 1:
                homeWeather = getString(R.string.cloudy);
                break;
            case 2:
                homeWeather = getString(R.string.rain);
                break;
            case 3:
                homeWeather = getString(R.string.haze);
                break;
            default:
                homeWeather = "--";
                break;
        }
        this.fanLevel = json.optInt("level");//风速
        int aqi;
        // Raw pm25 is mapped piecewise to the number shown in mpm25TextView. For example, 10 gives
        // 10 + 1 = 11, and 16 gives 30 + 16 + 1.6 = 47.6, shown as 47. Likewise, 50 gives 50 + 50
        // + 5 = 105, and 200 gives 100 + 200 + 40 = 340. The cast truncates, and results above
        // 1000 are capped at 1000.
        double a = pm25;
        if (pm25 <= 15) /* 0-15 */ {
            a = pm25 + a * 0.1;
        } else if (pm25 < 35) /* 15-35 */ {
            a = 30 + pm25 + a * 0.1;
        } else if (pm25 < 75) /* 35-75 */ {
            a = 50 + pm25 + a * 0.1;
        } else if (pm25 < 115) /* 75-115 */ {
            a = 60 + pm25 + a * 0.15;
        } else /* >= 115 */ {
            a = 100 + pm25 + a * 0.2;
        }
        aqi = (int) a;
        if (aqi > 1000) {
            aqi = 1000;
        }
        mpm25TextView.setText(String.valueOf(aqi));
        // This sets wind and mode enabling from power, and the mode branch below then overrides
        // the wind button, re-enabling it in manual mode even while powered off.
        updateControls(isPowerOn);
        if (!isAutoMode) {//手动模式
            mbuttonMode.setSelected(false);
            mbuttonWind.setSelected(true);
            mbuttonWind.setEnabled(true);
            mModeTextView.setText(getString(R.string.mode_sport_manual));
            mWindTextView.setVisibility(View.VISIBLE);
            boolean speedFound = false;
            // A linear scan of FanSpeed matches the stored level against each constant's value to
            // pick the label, e.g. level 3 selects FanSpeed2's string.
            for (FanSpeed speed : FanSpeed.values()) {
                if (speed.value == fanLevel) {
                    mWindTextView.setText(speed.name);
                    speedFound = true;
                    break;
                }
            }
            // In manual mode, a level outside 1–6 is logged and shown as "--". That includes 0
            // when "level" is missing.
            if (!speedFound) {
                Log.w("statusrefreshStatus", BaseApplication.getAppContext().getString(R.string.text_error_fan_status));
                mWindTextView.setText("--");
            }
        } else {//自动
            mModeTextView.setText(getString(R.string.text_power_level_automatic));
            mWindTextView.setVisibility(View.GONE);
            mbuttonMode.setSelected(true);
            mbuttonWind.setSelected(false);
            mbuttonWind.setEnabled(false);
        }

        // The padding digits come from the raw pm25, not the mapped number. Below 10 they read
        // "00", from 10 to 99 they read "0", and from 100 up they are hidden; a negative value
        // also gets "00".
        if (pm25 >= 100) {
            leftNumber.setVisibility(View.GONE);
        } else if (pm25 < 10) {
            leftNumber.setText("00");
            leftNumber.setVisibility(View.VISIBLE);
        } else {
            leftNumber.setText("0");
            leftNumber.setVisibility(View.VISIBLE);
        }
        // Bands by raw pm25 are 0–34, 35–74, 75–114, 115–149, 150–249 and 250 up. A negative value
        // matches none and leaves the previous text in place.
        if (pm25 >= 0 && pm25 < 35) {
            mAirQualityTextView.setText(getString(R.string.label_status_air_quality_good));//空气质量  良
        } else if (pm25 > 34 && pm25 < 75) {
            mAirQualityTextView.setText(getString(R.string.label_status_air_quality_normal));//空气质量  一般
        } else if (pm25 > 74 && pm25 < 115) {
            mAirQualityTextView.setText(getString(R.string.light_pollution));//轻度污染
        } else if (pm25 > 114 && pm25 < 150) {
            mAirQualityTextView.setText(getString(R.string.moderate_pollution));//中度污染
        } else if (pm25 > 149 && pm25 < 250) {
            mAirQualityTextView.setText(getString(R.string.high_levels_of_pollution));//重度污染
        } else if (pm25 > 249) {
            mAirQualityTextView.setText(getString(R.string.serious_pollution));//严重污染
        }
        //定时开机
        TimerBits powerOnTimer = new TimerBits(json.optInt("timer_open"));
        int powerOnTimerHour = powerOnTimer.getHour();
        int powerOnTimerMinute = powerOnTimer.getMinute();
        int powerOnTimerDays = powerOnTimer.getMode();
        powerOnEnabled = powerOnTimer.isEnabled();
        ScheduleTime powerOnTime = new ScheduleTime(powerOnTimerHour, powerOnTimerMinute);
        powerOnHour = powerOnTime.getHour();
        powerOnMinute = powerOnTime.getMinute();
        powerOnDays = powerOnTime.toWeekdays(powerOnTimerDays);
        //定时关机
        TimerBits powerOffTimer = new TimerBits(json.optInt("timer_close"));
        int powerOffTimerHour = powerOffTimer.getHour();
        int powerOffTimerMinute = powerOffTimer.getMinute();
        int powerOffTimerDays = powerOffTimer.getMode();
        powerOffEnabled = powerOffTimer.isEnabled();
        ScheduleTime powerOffTime = new ScheduleTime(powerOffTimerHour, powerOffTimerMinute);
        powerOffHour = powerOffTime.getHour();
        powerOffMinute = powerOffTime.getMinute();
        powerOffDays = powerOffTime.toWeekdays(powerOffTimerDays);
        if (powerOnEnabled) {
            // Only the minute is zero-padded, so 7:05 and 17:30 are shown, but never 07:05.
            String powerOnText = powerOnMinute < 10 ? powerOnHour + ":0" + powerOnMinute : powerOnHour + ":" + powerOnMinute;
            mPowerOnTextView.setVisibility(View.VISIBLE);
            mPowerOnTextView.setText(getString(R.string.text_device_will_power_on, powerOnText));
        } else {
            mPowerOnTextView.setVisibility(View.GONE);
        }
        if (powerOffEnabled) {
            String powerOffText = powerOffMinute < 10 ? powerOffHour + ":0" + powerOffMinute : powerOffHour + ":" + powerOffMinute;
            mPowerOffTextView.setVisibility(View.VISIBLE);
            mPowerOffTextView.setText(getString(R.string.text_device_power_off, powerOffText));
        } else {
            mPowerOffTextView.setVisibility(View.GONE);
        }
        //开关机定时都开启时只显示其中一个
        if (powerOnEnabled && powerOffEnabled) {
            Calendar now = Calendar.getInstance();
            int currentHour = now.get(Calendar.HOUR_OF_DAY);
            int currentMinute = now.get(Calendar.MINUTE);
            if (powerOnHour > currentHour && powerOffHour > currentHour) {
                if (powerOnHour > powerOffHour) {
                    mPowerOffTextView.setVisibility(View.GONE);
                } else {
                    mPowerOnTextView.setVisibility(View.GONE);
                }
            } else if (powerOnHour < currentHour && powerOffHour < currentHour) {
                if (powerOnHour < powerOffHour) {
                    mPowerOffTextView.setVisibility(View.GONE);
                } else {
                    mPowerOnTextView.setVisibility(View.GONE);
                }
            } else if (powerOnHour < currentHour && powerOffHour > currentHour) {
                mPowerOnTextView.setVisibility(View.GONE);
            } else if (powerOnHour == powerOffHour) {
                if (powerOnMinute > currentMinute && powerOffMinute > currentMinute) {
                    if (powerOnMinute > powerOffMinute) {
                        mPowerOffTextView.setVisibility(View.GONE);
                    } else {
                        mPowerOnTextView.setVisibility(View.GONE);
                    }
                } else if (powerOnMinute < currentMinute && powerOffMinute < currentMinute) {
                    if (powerOnMinute < powerOffMinute) {
                        mPowerOffTextView.setVisibility(View.GONE);
                    } else {
                        mPowerOnTextView.setVisibility(View.GONE);
                    }
                } else if (powerOnMinute < currentMinute && powerOffMinute > currentMinute) {
                    mPowerOnTextView.setVisibility(View.GONE);
                }
            }
        }
        // The size check makes the trim happen once. Removing index 7 (TVOC) and then the last row
        // (weather) leaves eight rows, with city moving to index 7.
        if (json.has("subtype")) {//判断当前是否有这个标志位
            this.subtype = json.optInt("subtype");//得到标志位的值,知晓了区分空气盒子的不同
            if (subtype == 1 && items.size() == 10) {
                items.remove(7);
                items.remove(items.size() - 1);//删除倒数第一个元素
            }
        }
        //处理不同类型的空气盒子的参数
        if (subtype == 1) {
            items.get(0).value = co2 + "";//co2本地
            items.get(1).value = pm25_o + "";//pm2.5户外
            items.get(2).value = temp + "";//本地温度
            items.get(3).value = temp_o + "";//温度户外
            items.get(4).value = humi + "";//本地湿度
            items.get(5).value = hum_o + "";//湿度户外
            items.get(6).value = ch2oNum + "";//甲醛值
            items.get(7).value = name + "";//城市名字
            Log.i("subtypeValue", "subtypeValue1=" + subtype + "----" + items.size());
        } else {
            items.get(0).value = co2 + "";//co2本地
            items.get(1).value = pm25_o + "";//pm2.5户外
            items.get(2).value = temp + "";//本地温度
            items.get(3).value = temp_o + "";//温度户外
            items.get(4).value = humi + "";//本地湿度
            items.get(5).value = hum_o + "";//湿度户外
            items.get(6).value = ch2oNum + "";//甲醛值
            items.get(7).value = tvoc + "";//tvoc
            items.get(8).value = name + "";//城市名字
            items.get(9).value = homeWeather + "";//城市天气
            Log.i("subtypeValue", "subtypeValue2=" + subtype);
        }
        // The grid redraws from the mutated list only after this call, since values were changed
        // in place.
        adapter.notifyDataSetChanged();//刷新数据
    }

    /**
     * Only request 1 with RESULT_OK and non-null data is handled; the device info screen's request
     * 19 passes through to super only.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            // Missing extras fall back to 0, a null day array and false.
            int powerOnHour = data.getIntExtra("power_on_hour", 0);
            int powerOnMinute = data.getIntExtra("power_on_minute", 0);
            boolean[] powerOnWeek = data.getBooleanArrayExtra("power_on_day");
            boolean powerOnEnabled = data.getBooleanExtra("power_on_enabled", false);
            UtcScheduleTime utcScheduleTime = new UtcScheduleTime(powerOnHour, powerOnMinute);
            // The minute-of-day and day bits from UtcScheduleTime are the only parts of the edited
            // schedule that go into the packed ints below.
            int powerOnFrequencyUTC = utcScheduleTime.getMinuteOfDay();
            int powerOnDayBinaryUTC = utcScheduleTime.toDayBits(powerOnWeek);
            int powerOffHour = data.getIntExtra("power_off_hour", 0);
            int powerOffMinute = data.getIntExtra("power_off_minute", 0);
            boolean[] powerOffWeek = data.getBooleanArrayExtra("power_off_day");
            boolean powerOffEnabled = data.getBooleanExtra("power_off_enabled", false);
            utcScheduleTime = new UtcScheduleTime(powerOffHour, powerOffMinute);
            int powerOffFrequencyUTC = utcScheduleTime.getMinuteOfDay();
            int powerOffDayBinaryUTC = utcScheduleTime.toDayBits(powerOffWeek);
            Logger.d((Object) ("powerOffDayBinaryUTC = " + powerOffDayBinaryUTC));
            //通过移位拼接关把参数整合成一个int了
            int powerOn = (0 & ~(255 << 24 | 255 << 16 | 255 << 8 | 255)) | (powerOnFrequencyUTC << 16) | ((powerOnDayBinaryUTC << 8) & 0xffff) | 0;
            powerOn = powerOnEnabled ? (powerOn | 1) : (powerOn & ~1);
            int powerOff = (0 & ~(255 << 24 | 255 << 16 | 255 << 8 | 255)) | (powerOffFrequencyUTC << 16) | ((powerOffDayBinaryUTC << 8) & 0xffff) | 0;
            powerOff = powerOffEnabled ? (powerOff | 1) : (powerOff & ~1);
            final JSONObject json = new JSONObject();
            try {
                // Each packed value is compared with the current device status, where a missing
                // key reads as 0; only changed timers are added, and if neither changed nothing is
                // sent.
                if (deviceStatus.optInt("timer_open") != powerOn) {
                    json.put("timer_open", powerOn);
                }
                if (deviceStatus.optInt("timer_close") != powerOff) {
                    json.put("timer_close", powerOff);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            if (json.length() > 0) {
                setPendingSetting(json);
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that the bound views exist; the grid
        // and scroll view are used right after.
        setContentView(R.layout.activity_intelligence_air_cleaner);
        ButterKnife.bind(this);
        setTitle(getString(R.string.title_intelligence_air_cleaner));
        items = new ArrayList<>();
        // Row order here fixes the indexes applyStatus writes: 0 co2, 1 outdoor pm2.5, 2 and 3
        // temperatures, 4 and 5 humidities, 6 formaldehyde, 7 TVOC, 8 city, 9 weather.
        items.add(new ListItem(getString(R.string.text_intelligenceAir_co2), "--"));
        items.add(new ListItem(getString(R.string.text_intelligenceAir_pm), "--"));
        items.add(new ListItem(getString(R.string.text_intelligenceAir_temp), "--"));
        items.add(new ListItem(getString(R.string.text_intelligenceAir_temp_o), "--"));
        items.add(new ListItem(getString(R.string.text_intelligenceAir_humidity), "--"));
        items.add(new ListItem(getString(R.string.text_intelligenceAir_humidity_o), "--"));
        items.add(new ListItem(getString(R.string.text_intelligenceAir_ch2o), "--"));
        items.add(new ListItem(getString(R.string.text_intelligenceAir_TVOC), "--"));
        items.add(new ListItem(getString(R.string.text_intelligenceAir_city), "--"));
        items.add(new ListItem(getString(R.string.text_intelligenceAir_weather), "--"));
        adapter = new ItemAdapter(items);
        // The grid is made not focusable before the adapter is attached.
        mMyGridView.setFocusable(false);
        mMyGridView.setAdapter(adapter);
        mscrollview.setChangedListener(this);//滑动接口
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Reuses a shared menu and hides its message item, leaving the info action handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The info action opens a bottom sheet showing the device title; tapping the title opens
        // ActivityDeviceInfo with request 19 and closes the sheet. Every item still returns
        // super's result.
        if (menuItem.getItemId() == R.id.select_info_op) {
            View view = View.inflate(this, R.layout.view_pop_menu_device_simple, null);
            TextView textSn = (TextView) view.findViewById(R.id.textSn);
            TextView textCancel = (TextView) view.findViewById(R.id.textCancel);
            com.google.android.material.bottomsheet.BottomSheetDialog bottomDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this, 0);
            bottomDialog.setContentView(view);
            bottomDialog.show();
            textSn.setText(device.title);//sn
            textSn.setOnClickListener(view1 -> {
                Intent intent = new Intent();
                intent.setClass(ActivityIntelligenceAirCleaner.this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                startActivityForResult(intent, 19);
                bottomDialog.dismiss();
            });
            textCancel.setOnClickListener(view12 -> bottomDialog.dismiss());
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Power and timer buttons are always enabled and the timer button always shows selected, while
     * wind and mode are usable only when the given flag is true.
     */
    public final void updateControls(boolean komponentEnabled) {
        mbuttonPower.setEnabled(true);
        mbuttonPower.setSelected(komponentEnabled);
        mbuttonWind.setEnabled(komponentEnabled);
        mbuttonMode.setEnabled(komponentEnabled);
        mbuttonTime.setEnabled(true);
        mbuttonTime.setSelected(true);
    }

    /**
     * Maps fan levels 1 to 6 to labels. The strings are read from the application context when the
     * enum is first initialized, so they stay in the language in use at that moment.
     */
    public enum FanSpeed {
        FanSpeed0(1, BaseApplication.getAppContext().getString(R.string.one_speed)),
        FanSpeed1(2, BaseApplication.getAppContext().getString(R.string.two_speed)),
        FanSpeed2(3, BaseApplication.getAppContext().getString(R.string.three_speed)),
        FanSpeed3(4, BaseApplication.getAppContext().getString(R.string.four_speed)),
        FanSpeed4(5, BaseApplication.getAppContext().getString(R.string.five_speed)),
        FanSpeed5(6, BaseApplication.getAppContext().getString(R.string.six_speed));

        public final int value;
        public final String name;

        FanSpeed(final int i, final String n) {
            this.value = i;
            this.name = n;
        }
    }

    /**
     * Shares the activity's list instance, so changes there show after notifyDataSetChanged.
     * getItem returns the position rather than the ListItem.
     */
    public class ItemAdapter extends BaseAdapter {
        public ArrayList<ListItem> items;

        public ItemAdapter(ArrayList<ListItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored, which is workable
            // because the list never exceeds ten rows.
            View view = LayoutInflater.from(ActivityIntelligenceAirCleaner.this).inflate(R.layout.intellgence_air_cleaner_itemlayout, null);
            TextView name = (TextView) view.findViewById(R.id.itemName);
            TextView value = (TextView) view.findViewById(R.id.itemValue);

            ListItem data = items.get(position);
            name.setText(data.name);
            value.setText(data.value);
            return view;
        }
    }

    /**
     * Holds one grid row: the label is fixed at creation and the value is overwritten by
     * applyStatus, starting as "--".
     */
    public class ListItem {
        public String name;
        public String value;

        public ListItem(String n, String v) {
            name = n;
            value = v;
        }
    }
}
