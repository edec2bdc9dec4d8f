/*
 * Shows and controls one thermostat socket: applyStatus turns each device status JSON into the
 * on-screen state, and every control sends a small JSON change through queueSetting. applyStatus
 * stores the device's target temperature in setTemp, and the press-and-hold pipelines built in
 * onCreate start counting from that value. The options sheet starts the timer-on, timer-off and
 * day-plan screens with request codes 161, 162 and 163. onActivityResult turns their results back
 * into settings. Mode, power and the plus and minus buttons build their payloads from deviceStatus
 * or from the power button's selected state, both of which follow the last applied status.
 */
package com.fenmedex.app.device.thermostatSocket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import b.g.e.q;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;
import app.base.app.BaseApplication;
import app.base.ui.BaseDeviceActivity;
import app.device.format.TouchHoldHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.lifecycle.Lifecycle;


import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatSocketK5C5 extends BaseDeviceActivity {

    /**
     * Target temperature from the last status whose mode matched a ThermostatMode; the hold
     * pipelines add to it or subtract from it, and stays 0 until such a status arrives.
     */
    public int setTemp = 0;

    @BindView(R.id.imageHeat)
    public ImageView mImageHeat;

    @BindView(R.id.buttonPower)
    public ImageButton mButtonPower;

    @BindView(R.id.buttonMode)
    public ImageButton mButtonMode;

    @BindView(R.id.buttonAdd)
    public ImageButton mButtonAdd;

    @BindView(R.id.buttonReduce)
    public ImageButton mButtonReduce;

    @BindView(R.id.buttonTimerOn)
    public ImageButton mButtonTimerOn;

    @BindView(R.id.buttonTimerOff)
    public ImageButton mButtonTimerOff;

    @BindView(R.id.textMessage)
    public TextView mTextMessage;

    @BindView(R.id.textModeTips)
    public TextView mTextModeTips;

    @BindView(R.id.textMode)
    public TextView mTextMode;

    @BindView(R.id.textTargetTempTips)
    public TextView mTextTargetTempTips;

    @BindView(R.id.textTargetTemp)
    public TextView mTextTargetTemp;

    @BindView(R.id.textCurrentTemp)
    public TextView mTextCurrentTemp;

    @BindView(R.id.textProbeTips)
    public TextView mTextProbeTips;

    @BindView(R.id.textProbeTemp)
    public TextView mTextProbeTemp;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 取消不操作
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // 定时开
        if (requestCode == 161) {
            // The timer-on screen returns its value under "value"; with no extra the default 0 is
            // sent.
            int timerOnHour = data.getIntExtra("value", 0);
            JSONObject setting = new JSONObject(new HashMap<String, Object>() {{
                put("timer_on_hour", timerOnHour);
            }});
            queueSetting(setting);
        }
        // 定时关
        if (requestCode == 162) {
            int timerOffSetting = data.getIntExtra("value", 0);
            JSONObject setting = new JSONObject(new HashMap<String, Object>() {{
                put("timer_off_setting", timerOffSetting);
            }});
            queueSetting(setting);
        }
        // 日计划
        if (requestCode == 163) {
            // The day-plan screen returns the plan as a JSON array string under "data"; if it
            // fails to parse, the stack trace is printed and nothing is sent.
            String dayPlanStr = data.getStringExtra("data");
            JSONArray dayPlan;
            try {
                dayPlan = new JSONArray(dayPlanStr);
                JSONObject setting = new JSONObject();
                setting.put("day_plan", dayPlan);
                queueSetting(setting);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Mode codes as they appear in the status "mode" field, each with a display label. The labels
     * are read from the application context when the enum is first used, so that context must
     * already exist by then.
     */
    public enum ThermostatMode {
        CONSTANT(0, BaseApplication.getAppContext().getString(R.string.text_constant_temp)),
        TIMER_ON(1, BaseApplication.getAppContext().getString(R.string.title_timer_on)),
        TIMER_OFF(2, BaseApplication.getAppContext().getString(R.string.title_timer_off)),
        DAY_PLAY(3, BaseApplication.getAppContext().getString(R.string.text_day_play));

        public final int value;
        public final String label;

        ThermostatMode(int value, String label) {
            this.value = value;
            this.label = label;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivity_device_thermostat_socket_k5c5);
        ButterKnife.bind(this);

        // While the plus button is held, result.count is added to setTemp and capped at
        // bg_data[2]. For example, setTemp 30, count 5 and max 33 give 33. Every step updates the
        // shown target, and only the result marked finished is sent as set_temp.
        new TouchHoldHelper(mButtonAdd).observeResults()
                .map(result -> {
                    int max = deviceStatus.optJSONArray("bg_data").optInt(2);
                    int v = setTemp + result.count;
                    return Pair.create(v <= max ? v : max, result.finished);
                })
                .doOnError(throwable -> {
                    q.a(asAppCompatActivity(), throwable.getLocalizedMessage());
                })
                .retry()
                .doOnNext(p -> {
                    mTextTargetTemp.setText(String.valueOf((Object) p.first));
                })
                .filter(p -> (Boolean) p.second)
                .doOnNext(p -> {
                    try {
                        JSONObject payload = new JSONObject();
                        payload.put("set_temp", p.first);
                        queueSetting(payload);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                })
                .as(q.a(this, Lifecycle.Event.ON_DESTROY)).subscribe();

        new TouchHoldHelper(mButtonReduce).observeResults()
                .map(result -> {
                    // Holding minus subtracts the count from setTemp and never goes below 5. For
                    // example, setTemp 7 and count 4 give 5, not 3.
                    int v = setTemp - result.count;
                    return Pair.create(v < 5 ? 5 : v, result.finished);
                })
                .doOnError(throwable -> {
                    q.a(asAppCompatActivity(), throwable.getLocalizedMessage());
                })
                .retry()
                .doOnNext(p -> {
                    mTextTargetTemp.setText(String.valueOf((Object) p.first));
                })
                .filter(p -> (Boolean) p.second)
                .doOnNext(p -> {
                    try {
                        JSONObject payload = new JSONObject();
                        payload.put("set_temp", p.first);
                        queueSetting(payload);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                })
                .as(q.a(this, Lifecycle.Event.ON_DESTROY)).subscribe();
        setTitle(device.subtitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        // Hides the message item so that only the other entries of the shared menu stay visible.
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            View menu = View.inflate(this, R.layout.view_dialog_menu_thermostat_socket_k5c5, null);
            TextView textSn = (TextView) menu.findViewById(R.id.textSn);
            TextView textTimerOn = (TextView) menu.findViewById(R.id.textTimerOn);
            TextView textTimerOff = (TextView) menu.findViewById(R.id.textTimerOff);
            TextView textDayPlay = (TextView) menu.findViewById(R.id.textDayPlay);
            TextView textBackgroundMode = (TextView) menu.findViewById(R.id.textBackgroundMode);
            TextView textCancel = (TextView) menu.findViewById(R.id.textCancel);
            BottomSheetDialog sheetDialog = new BottomSheetDialog(this, 0);
            sheetDialog.setContentView(menu);
            sheetDialog.show();
            // Background settings can be opened only while the device reports k_close, which means
            // off. A missing key counts as off.
            boolean isPowerOff = deviceStatus.optBoolean("k_close", true);
            textBackgroundMode.setEnabled(isPowerOff);
            // 设备名称
            textSn.setText(device.title);
            textSn.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(asAppCompatActivity(), ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                startActivityForResult(intent, 19);
                sheetDialog.dismiss();
            });
            // 定时开
            textTimerOn.setOnClickListener(v -> {
                Intent intent = new Intent(ActivityDeviceThermostatSocketK5C5.this, ActivityDeviceThermostatSocketK5C5TimerOn.class);
                intent.putExtra("value", deviceStatus.optInt("timer_on_hour"));
                startActivityForResult(intent, 161);
                sheetDialog.dismiss();
            });
            // 定时关
            textTimerOff.setOnClickListener(v -> {
                Intent intent = new Intent(ActivityDeviceThermostatSocketK5C5.this, ActivityDeviceThermostatSocketK5C5TimerOff.class);
                intent.putExtra("value", deviceStatus.optInt("timer_off_setting"));
                startActivityForResult(intent, 162);
                sheetDialog.dismiss();
            });
            // 日计划
            textDayPlay.setOnClickListener(v -> {
                Intent intent = new Intent(ActivityDeviceThermostatSocketK5C5.this, ActivityDeviceThermostatSocketK5C5DayPlay.class);
                // The current plan is passed as a JSON array string; the result comes back through
                // request code 163.
                intent.putExtra("day_play", deviceStatus.optJSONArray("day_plan").toString());
                startActivityForResult(intent, 163);
                sheetDialog.dismiss();
            });
            // 背景模式
            textBackgroundMode.setOnClickListener(v -> {
                // Started without a request code, so this screen sends no result back here; it
                // sends its own changes from the device object passed in.
                Intent intent = new Intent(asAppCompatActivity(), ActivityDeviceThermostatSocketK5C5BackgroundMode.class);
                intent.putExtra("device", device);
                startActivity(intent);
                sheetDialog.dismiss();
            });
            // 取消
            textCancel.setOnClickListener(v -> sheetDialog.dismiss());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * k5c5下发给模块报文{"set_temp":33,"mode":0,"is_heat":false,"measure_temp":27,"show_temp":30,"d_p_set_temp":25,
     * "timer_on_hour":8,"day_plan":[[69, 2],[71, 2]],"day_plan_status":1,"bg_data":[-6,2,33],"show_all_flag":true,
     * "timer_off_setting":20496,"k_relay":true,"k_reset":false,"k_close":true}
     */
    @Override
    public void applyStatus(JSONObject status) {
        // Applies one status report. Power comes from k_close, and mode decides the label, which
        // timer button is selected and which temperature is shown. A mode code that matches no
        // ThermostatMode throws IllegalArgumentException.
        com.orhanobut.logger.Logger.d((Object) ("k5c5 rsp:" + status));

        // k_close bool - 开关
        boolean power = !status.optBoolean("k_close", true);
        mButtonPower.setSelected(power);

        // Power and timer-on stay enabled even when the device is off; every other control follows
        // power. The checks below can only disable the plus and minus buttons further.
        mButtonPower.setEnabled(true);
        mButtonMode.setEnabled(power);
        mButtonMode.setSelected(power);
        mButtonAdd.setEnabled(power);
        mButtonReduce.setEnabled(power);
        mButtonTimerOn.setEnabled(true);
        mButtonTimerOff.setEnabled(power);
        mTextModeTips.setEnabled(power);
        mTextMode.setEnabled(power);
        mTextTargetTempTips.setEnabled(power);
        mTextTargetTemp.setEnabled(power);
        mTextProbeTips.setEnabled(power);
        mTextProbeTemp.setEnabled(power);

        // 当前温度
        int currentTemperature = status.optInt("show_temp");
        mTextCurrentTemp.setText(String.valueOf(currentTemperature));

        // 探头温度
        int sensorTemperature = status.optInt("measure_temp");
        mTextProbeTemp.setText(String.valueOf(sensorTemperature));

        // mode int - 模式(0,1,2,3  恒温，定时开，定时关，日计划)
        int modeInt = status.optInt("mode");
        boolean modeFound = false;
        TextView tvMode = this.mTextMode;
        for (ThermostatMode mode : ThermostatMode.values()) {
            if (mode.value == modeInt) {
                modeFound = true;
                tvMode.setText(mode.label);

                mButtonTimerOn.setSelected(modeInt==1);
                mButtonTimerOff.setSelected(modeInt==2);

                // set_temp int - 温度设定
                setTemp = status.optInt("set_temp");
                int showNum = setTemp;

                // 温度背景设置  包含温度矫正
                int tempMax = status.optJSONArray("bg_data").optInt(2);

                // 当处于恒温模式时才根据模式来设置是否可以
                if (modeInt == 0) {
                    // When the upper limit equals the lower limit 5, a target of exactly 5
                    // disables both buttons, above 5 disables only plus, and below 5 disables only
                    // minus.
                    if (tempMax == 5){
                        if (showNum > tempMax) {
                            mButtonAdd.setEnabled(false);
                        } else if (showNum < 5) {
                            mButtonReduce.setEnabled(false);
                        }
                        else {
                            mButtonReduce.setEnabled(false);
                            mButtonAdd.setEnabled(false);
                        }
                    }else if (showNum >= tempMax) {
                        mButtonAdd.setEnabled(false);
                    } else if (showNum <= 5) {
                        mButtonReduce.setEnabled(false);
                    }
                } else {
                    mButtonAdd.setEnabled(false);
                    mButtonReduce.setEnabled(false);
                }

                if (modeInt == 2) {
                    int timerOffSetting = status.optInt("timer_off_setting");
                     // In timer-off mode the shown target is the second-lowest byte of
                     // timer_off_setting. For example, 6400 (25 × 256) gives (6400 >> 8) & 0xff =
                     // 25.
                     showNum= (timerOffSetting >> 8) & 0xff;
                } else if (modeInt == 3) {
                    // d_p_set_temp int - 日计划设置温度
                    int dpSetTemperature = status.optInt("d_p_set_temp");
                    showNum = dpSetTemperature;
                }
                // Shows the mode-specific target, while setTemp keeps the raw set_temp.
                mTextTargetTemp.setText(String.valueOf(showNum));

                // is_heat bool - 加热状态
                if (status.has("is_heat")) {
                    boolean heating = status.optBoolean("is_heat");
                    mImageHeat.setSelected(heating && power);
                } else {
                    mImageHeat.setSelected(power && currentTemperature < showNum);
                }
                break;
            }
        }
        if (!modeFound) {
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.mode_state_error));
        }
    }

    /**
     * 模式 弹出框
     */
    @OnClick({R.id.buttonMode})
    public void onButtonModeClicked() {
        View menu = View.inflate(this, R.layout.view_dialog_thermostat_socket_k5c5_set_mode, null);
        Button constantButton = ((Button) menu.findViewById(R.id.buttonConstant));
        Button dayPlayButton = ((Button) menu.findViewById(R.id.buttonDayPlay));

        // Only constant and day-plan modes can be picked here; the timer modes are set by their
        // own buttons.
        boolean select_constant =  deviceStatus.optInt("mode") == 0;
        boolean select_dayplay = deviceStatus.optInt("mode") == 3;

        BottomSheetDialog sheetDialog = new BottomSheetDialog(this, 0);
        sheetDialog.setContentView(menu);
        sheetDialog.show();
        constantButton.setSelected(select_constant);
        dayPlayButton.setSelected(select_dayplay);
        constantButton.setOnClickListener(v -> {
            try {
                JSONObject payload = new JSONObject();
                payload.put("mode", ThermostatMode.CONSTANT.value);
                queueSetting(payload);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sheetDialog.dismiss();
        });
        dayPlayButton.setOnClickListener(v -> {
            try {
                JSONObject payload = new JSONObject();
                payload.put("mode", ThermostatMode.DAY_PLAY.value);
                queueSetting(payload);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sheetDialog.dismiss();
        });
    }
    /**
     * 点击电源按钮
     */
    @OnClick(R.id.buttonPower)
    public void onButtonPowerClicked() {
        q.a(mButtonPower, 300L);
        // The selected state was last set by applyStatus, so this asks for the opposite of the
        // reported power. The view does not change until the next status arrives.
        boolean powerOn = !mButtonPower.isSelected();
        try {
            JSONObject payload = new JSONObject();
            payload.put("k_close", !powerOn);
            queueSetting(payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 温度 - 按钮
     */
    @OnClick(R.id.buttonReduce)
    public void onButtonReduceClicked() {
        // Starts from the last reported set_temp, not from setTemp or the shown text. The lower
        // limit is kept by applyStatus disabling this button.
        int setTemp = deviceStatus.optInt("set_temp");
        try {
            JSONObject payload = new JSONObject();
            payload.put("set_temp", setTemp - 1);
            queueSetting(payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 温度 + 按钮
     */
    @OnClick(R.id.buttonAdd)
    public void onButtonAddClicked() {
        // Sends the reported set_temp plus one. The upper limit bg_data[2] is kept by applyStatus
        // disabling this button at that value.
        int setTemp = deviceStatus.optInt("set_temp");
        try {
            JSONObject payload = new JSONObject();
            payload.put("set_temp", setTemp + 1);
            queueSetting(payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 定时开
     */
    @OnClick({R.id.buttonTimerOn})
    public void onButtonTimerOnClicked() {
        // Only switches the mode; the timer hour itself is set from the options sheet.
        try {
            JSONObject payload = new JSONObject();
            payload.put("mode", ThermostatMode.TIMER_ON.value);
            queueSetting(payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 定时关
     */
    @OnClick({R.id.buttonTimerOff})
    public void onButtonTimerOffClicked() {
        try {
            JSONObject payload = new JSONObject();
            payload.put("mode", ThermostatMode.TIMER_OFF.value);
            queueSetting(payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
