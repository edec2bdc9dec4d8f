/*
 * Shows and controls one thermostat device. applyStatus redraws the indicators from a status JSON
 * object, while the button handlers and result callbacks each build a small JSON object of changed
 * settings and pass it to queueSetting. Handlers that toggle or step a value read the current
 * state from the selected flags that applyStatus set on the buttons or from the inherited
 * deviceStatus object, so their output depends on a status having been applied. The overflow menu
 * opens a bottom sheet that launches the settings screens, and onActivityResult turns the results
 * of three of them, matched by request code, into further settings.
 */
package com.fenmedex.app.device.thermostat;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.g.e.q;
import b.v.i0;

import butterknife.ButterKnife;

import com.fenmedex.app.ActivityAppAlarmMsg;
import com.fenmedex.app.ActivityAppAntifreezeConfig;
import com.fenmedex.app.ActivityAppParameterSeting;
import com.fenmedex.app.ActivityAppTemperatureMonitor;
import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.app.ActivityDeviceThermostatNewSmartConfig;
import com.fenmedex.app.ActivityDeviceThermostatShowTemp;
import com.fenmedex.tiancheng.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import app.base.ui.BaseDeviceActivity;
import app.on.preset.Kp1c5Preset18;
import app.on.preset.Kp1c5FrostPreset;
import app.on.preset.Kp1c5ComfortPreset;
import app.on.preset.Kp1c5SavePreset;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatKP1C5 extends BaseDeviceActivity {

    /**
     * Public so Butter Knife's binding can assign them; they stay null until ButterKnife.bind runs
     * in onCreate.
     */
    public ImageButton mButtonReduce;
    public ImageButton mButtonPower;
    public ImageButton mButtonAdd;
    public ImageButton mButtonMode;
    public ImageButton mButtonSmart;
    public ImageButton mButtonLock;

    public ImageView mImageAntifreeze;
    public ImageView mImageLock;
    public ImageView mImageMode;
    public ImageView mImageBackground;
    public ImageView mImageAnimation;
    public ImageView mAnimationWaterValue;

    /**
     * Both come from the image views' drawables in onCreate; applyStatus checks isRunning before
     * it starts or stops them.
     */
    public AnimationDrawable smartAnimation;
    public AnimationDrawable heatAnimation;

    public TextView mTextCurrentTemp;
    public TextView mTextTargetTemp;
    public TextView mTextMode;
    public TextView mTextNextTime;

    public View mViewTempTip;

    /**
     * Labels from a string array resource; applyStatus indexes it with bytes unpacked from
     * next_time.
     */
    public String[] timeOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the fields' views up in it.
        setContentView(R.layout.activity_device_thermostat_kp1c5);
        ButterKnife.bind(this);
        timeOptions = getResources().getStringArray(R.array.smart_config_time);

        // The smart animation resource is set before getDrawable, so the cast below gets an
        // AnimationDrawable. The water-level view's drawable is cast as it comes from the layout,
        // so it must already be an animation list or the cast throws.
        mImageAnimation.setImageResource(R.drawable.air_conditioner_animation_smart);
        smartAnimation = (AnimationDrawable) mImageAnimation.getDrawable();
        heatAnimation = (AnimationDrawable) mAnimationWaterValue.getDrawable();
        getToolbar().setTitle(device.subtitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, getToolbar());
    }

    @Override
    public boolean isLocalSendEnabled() {
        return false;
    }

    @Override
    public void applyStatus(JSONObject rsp) {
        Logger.d("kp1c5 rsp:" + rsp);
        // k_close defaults to true, so a status without that key is shown as powered off.
        boolean isPowerOnOpen = !rsp.optBoolean("k_close", true);

        // The power button stays enabled in both states so the device can be switched back on,
        // while mode and lock follow the power state.
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(isPowerOnOpen);

        mButtonMode.setEnabled(isPowerOnOpen);
        mButtonMode.setSelected(isPowerOnOpen);

        mButtonLock.setEnabled(isPowerOnOpen);
        // Lock is cleared here and set again from is_key_lock further down, so its final selected
        // state always matches that flag.
        mButtonLock.setSelected(false);

        // A missing sw value gives NaN. NaN fails both comparisons below, so it takes the last
        // color, and it is displayed as NaN.
        double swTemp = rsp.optDouble("sw");
        mTextCurrentTemp.setText(String.format(Locale.getDefault(), "%.1f", swTemp));
        // At or below 15 takes the first color, above 15 up to 26 the second, and anything higher
        // the third; for example 15.0 gets the first and 15.1 the second.
        if (swTemp <= 15) {
            mViewTempTip.setBackgroundColor(Color.parseColor("#3444d1"));
        } else if (swTemp > 15 && swTemp <= 26) {
            mViewTempTip.setBackgroundColor(Color.parseColor("#7affbb"));
        } else {
            mViewTempTip.setBackgroundColor(Color.parseColor("#ff8787"));
        }

        boolean isSmartOn = rsp.optBoolean("is_smart_on");
        mButtonSmart.setSelected(isSmartOn);
        // Start and stop are issued only on a change of state, with the animation view shown or
        // hidden alongside, so a status repeating the same flag leaves a playing animation
        // untouched.
        if (isSmartOn && !smartAnimation.isRunning()) {
            mImageAnimation.setVisibility(View.VISIBLE);
            smartAnimation.start();
        }
        if (!isSmartOn && smartAnimation.isRunning()) {
            mImageAnimation.setVisibility(View.GONE);
            smartAnimation.stop();
        }

        boolean isHeatOn = rsp.optBoolean("is_heat");
        if (isHeatOn && !heatAnimation.isRunning()) {
            heatAnimation.start();
        }
        if (!isHeatOn && heatAnimation.isRunning()) {
            heatAnimation.stop();
        }

        int selectedTemp = rsp.optInt("temp_status");
        mTextTargetTemp.setText(String.valueOf(selectedTemp));
        // Stepping is allowed only when powered on with smart mode off; otherwise both step
        // buttons are disabled. In that state the range is held to 5 through 35: at 5 or below
        // only raising is enabled, at 35 or above only lowering, so a reported 5 enables add only
        // and a press then sends 6.
        if (!(isPowerOnOpen && !isSmartOn)) {
            mButtonAdd.setEnabled(false);
            mButtonReduce.setEnabled(false);
        } else {
            if (selectedTemp <= 5) {
                mButtonReduce.setEnabled(false);
                mButtonAdd.setEnabled(true);
            } else if (selectedTemp >= 35) {
                mButtonAdd.setEnabled(false);
                mButtonReduce.setEnabled(true);
            } else {
                mButtonAdd.setEnabled(true);
                mButtonReduce.setEnabled(true);
            }
        }
        // work_mode is used directly as the drawable level of the mode icon and, while powered on,
        // of the background. When off, the background takes level 10 and the label shows the
        // power-off text.
        int levelResource = rsp.optInt("work_mode");
        mTextMode.setText(isPowerOnOpen ? getString(R.string.text_hot) : getString(R.string.text_close_power));
        mImageMode.setImageLevel(levelResource);
        mImageBackground.setImageLevel(isPowerOnOpen ? levelResource : 10);

        //设备锁
        boolean isKeyLock = rsp.optBoolean("is_key_lock");
        mImageLock.setVisibility(isKeyLock ? View.VISIBLE : View.GONE);
        mButtonLock.setSelected(isKeyLock);

        //防冻开关
        boolean isAntifreezeOn = rsp.optBoolean("is_antif_on");
        mImageAntifreeze.setVisibility(isAntifreezeOn ? View.VISIBLE : View.GONE);

        //显示定时
        int nextTime = rsp.optInt("next_time");
        // next_time packs three bytes: bits 8 to 15 and bits 16 to 23 index timeOptions, and the
        // low byte is passed as the int argument; for example 0x030201 gives timeOptions[2],
        // timeOptions[3] and 1. Only -1 hides the text, so a missing key reads as 0 and shows the
        // first option twice with 0.
        if (nextTime != -1) {
            String endTime = getString(R.string.text_transform_string_wave_string_int_temperature,
                    timeOptions[((nextTime >> 8) & 0xff)],
                    timeOptions[(nextTime >> 16) & 0xff],
                    nextTime & 0xff);
            mTextNextTime.setText(getString(R.string.text_transform_string_colon_string_null, getString(R.string.holiday_text_timer), endTime));
            mTextNextTime.setVisibility(View.VISIBLE);
        } else {
            mTextNextTime.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns unless the result is OK and also carries data.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // 161 is the request code used when the parameter-settings screen is opened; param_data
        // carries the settings as a JSON object string.
        if (requestCode == 161) {
            String value = data.getStringExtra("param_data");
            int timeIndex = data.getIntExtra("timeZero", Integer.MIN_VALUE);
            try {
                final JSONObject paramJson = new JSONObject(value);
                // No "timeZero" extra was returned, so the parameters are sent directly.
                if (timeIndex == Integer.MIN_VALUE) {
                    queueSetting(paramJson);
                } else {
                    // With a time index present, the settings are queued only after i0.c for this
                    // device title emits a response. An error skips the settings and passes the
                    // error's message to q.a.
                    i0.c(device.title, timeIndex).as(bindLifecycle())
                            .subscribe(response -> {
                                queueSetting(paramJson);
                            }, error -> {
                                q.a(asAppCompatActivity(), error.getLocalizedMessage());
                            });
                }
            } catch (JSONException e) {
                // A param_data string that is not valid JSON is only logged, and nothing is sent.
                e.printStackTrace();
            }
        } else if (requestCode == 162) {
            // 162 is the temperature monitor's request code; its temp_moni string is parsed back
            // into an array and sent under the same key.
            String value = data.getStringExtra("temp_moni");
            final JSONObject paramJson = new JSONObject();
            try {
                paramJson.put("temp_moni", new JSONArray(value));
                queueSetting(paramJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 8) {
            // The alarm screen's result is acted on only when h_s is exactly 0; a missing extra
            // reads as -1 and sends nothing.
            int h_s = data.getIntExtra("h_s", -1);
            if (h_s == 0) {
                final JSONObject paramJson = new JSONObject();
                try {
                    paramJson.put("h_s", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                queueSetting(paramJson);
            }
        }
    }

    public void onButtonSmartClicked() {
        // The new value is the inverse of the button's selected flag, which applyStatus sets from
        // is_smart_on, so a press before any status has been applied requests smart mode on.
        boolean smartON = mButtonSmart.isSelected();
        final JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("is_smart_on", !smartON);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(paramJson);
    }

    public void onButtonReduceClicked() {
        // The step is taken from temp_status in deviceStatus, not from the displayed text; for
        // example 20 sends hw_temp_set 19.
        int temp = deviceStatus.optInt("temp_status");
        final JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("hw_temp_set", temp - 1);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(paramJson);
    }

    public void onButtonPowerClicked() {
        // k_close is sent equal to the current power state: while on (selected) a press sends true
        // and switches off, while off it sends false and switches on.
        boolean powerON = mButtonPower.isSelected();
        final JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("k_close", powerON ? true : false);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(paramJson);
    }

    public void onButtonAddClicked() {
        // Mirrors the reduce handler, so temp_status 20 sends hw_temp_set 21. This handler does no
        // range check of its own; applyStatus disables the button at 35.
        int temp = deviceStatus.optInt("temp_status");
        final JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("hw_temp_set", temp + 1);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(paramJson);
    }

    public void onButtonModeClicked() {
        // Each of the four preset buttons queues a JSON object built from its preset, constructed
        // with this activity, and then dismisses the sheet. Closing the sheet any other way sends
        // nothing.
        View view = View.inflate(this, R.layout.view_thermostat_set_fast_mode_winter, null);
        final Button buttonSleep = (Button) view.findViewById(R.id.buttonSleep);
        final Button buttonLeaveHome = (Button) view.findViewById(R.id.buttonLeaveHome);
        final Button buttonComfortable = (Button) view.findViewById(R.id.buttonComfortable);
        final Button buttonEnergySave = (Button) view.findViewById(R.id.buttonEnergySave);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(view);
        dialog.show();

        buttonSleep.setOnClickListener(v -> {
            queueSetting(new JSONObject(new Kp1c5Preset18(this)));
            dialog.dismiss();
        });
        buttonLeaveHome.setOnClickListener(v -> {
            queueSetting(new JSONObject(new Kp1c5FrostPreset(this)));
            dialog.dismiss();
        });
        buttonComfortable.setOnClickListener(v -> {
            queueSetting(new JSONObject(new Kp1c5ComfortPreset(this)));
            dialog.dismiss();
        });
        buttonEnergySave.setOnClickListener(v -> {
            queueSetting(new JSONObject(new Kp1c5SavePreset(this)));
            dialog.dismiss();
        });
    }

    public void onButtonLockClicked() {
        // Toggles is_key_lock against the lock button's selected flag, which applyStatus sets from
        // the same key.
        boolean lockON = mButtonLock.isSelected();
        final JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("is_key_lock", !lockON);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(paramJson);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item opens the sheet, and every item still falls through to the superclass
        // handler.
        if (item.getItemId() == R.id.select_info_op) {
            View view = View.inflate(this, R.layout.device_thermostat_bottom_window, null);
            final BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
            dialog.setContentView(view);
            dialog.show();
            final TextView textDataStatistics = (TextView) view.findViewById(R.id.textDataStatistics);
            final TextView textCancel = (TextView) view.findViewById(R.id.textCancel);
            final TextView textTempMonitor = (TextView) view.findViewById(R.id.textTempMonitor);
            final TextView textParamSet = (TextView) view.findViewById(R.id.textParamSet);
            final TextView textSmartConfig = (TextView) view.findViewById(R.id.textSmartConfig);
            final TextView textAntifreezeConfig = (TextView) view.findViewById(R.id.textAntifreezeConfig);
            final TextView textAlarmMsg = (TextView) view.findViewById(R.id.textAlarmMsg);
            final TextView textSn = (TextView) view.findViewById(R.id.textSn);
            final LinearLayout layoutLock = (LinearLayout) view.findViewById(R.id.layoutLock);

            layoutLock.setVisibility(View.GONE);
            textSn.setText(device.title);
            textAntifreezeConfig.setOnClickListener(v -> {
                Intent toAntiConfig = new Intent(this, ActivityAppAntifreezeConfig.class);
                toAntiConfig.putExtra("is_antif_on", deviceStatus.optBoolean("is_antif_on"));
                toAntiConfig.putExtra("device", device);
                startActivity(toAntiConfig);
                dialog.dismiss();
            });
            textSmartConfig.setOnClickListener(v -> {
                Intent toSmartConfig = new Intent(this, ActivityDeviceThermostatNewSmartConfig.class);
                toSmartConfig.putExtra("device", device);
                toSmartConfig.putExtra("type", device.type.code);
                toSmartConfig.putExtra("work_mode", deviceStatus.optInt("work_mode"));
                startActivity(toSmartConfig);
                dialog.dismiss();
            });
            textParamSet.setOnClickListener(v -> {
                Intent toParamSetWindow = new Intent(this, ActivityAppParameterSeting.class);
                // Parameter settings receive the current bg_cfg array as text along with the
                // bl_on, bl_off and sleep_cl_t values, and report back under request code 161.
                toParamSetWindow.putExtra("bg_cfg", deviceStatus.optJSONArray("bg_cfg").toString());
                toParamSetWindow.putExtra("bl_on", deviceStatus.optInt("bl_on"));
                toParamSetWindow.putExtra("bl_off", deviceStatus.optInt("bl_off"));
                toParamSetWindow.putExtra("sleep_timer", deviceStatus.optInt("sleep_cl_t"));
                toParamSetWindow.putExtra("device", device);
                startActivityForResult(toParamSetWindow, 161);
                dialog.dismiss();
            });
            textTempMonitor.setOnClickListener(v -> {
                Intent toTemp = new Intent(this, ActivityAppTemperatureMonitor.class);
                // The monitor screen receives the current temp_moni array as text and returns the
                // edited array under request code 162.
                toTemp.putExtra("temp_moni", deviceStatus.optJSONArray("temp_moni").toString());
                startActivityForResult(toTemp, 162);
                dialog.dismiss();
            });
            textSn.setOnClickListener(v -> {
                Intent deviceInfo = new Intent();
                deviceInfo.setClass(this, ActivityDeviceInfo.class);
                deviceInfo.putExtra("device", device);
                // Device info and alarm screens are started with request codes 19 and 8;
                // onActivityResult acts on 8 but has no branch for 19.
                startActivityForResult(deviceInfo, 19);
                dialog.dismiss();
            });
            textAlarmMsg.setOnClickListener(v -> {
                Intent toAlarmList = new Intent();
                toAlarmList.setClass(this, ActivityAppAlarmMsg.class);
                toAlarmList.putExtra("sn", device.title);
                startActivityForResult(toAlarmList, 8);
                dialog.dismiss();
            });
            textDataStatistics.setOnClickListener(v -> {
                Intent toStatistics = new Intent(this, ActivityDeviceThermostatShowTemp.class);
                toStatistics.putExtra("device", device);
                startActivity(toStatistics);
                dialog.dismiss();
            });
            textCancel.setOnClickListener(v -> dialog.dismiss());
        }
        return super.onOptionsItemSelected(item);
    }
}
