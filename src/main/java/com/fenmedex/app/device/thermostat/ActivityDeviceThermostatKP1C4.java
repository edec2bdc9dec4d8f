/*
 * Drives the control screen for one thermostat model. Each status object given to applyStatus
 * repaints temperatures, mode, fan, lock, animations and the next scheduled time, and enables or
 * disables the controls from the power, smart and target-temperature state. User actions read the
 * last known deviceStatus, build a small JSON request and pass it to queueSetting, either
 * directly, through sendIntParam or through the four static sendControl helpers. An options sheet
 * launches related screens, and three of their results are turned into further queued settings in
 * onActivityResult. applyStatus uses the bound views and both animation drawables without null
 * checks, so onCreate has to set them up first.
 */
package com.fenmedex.app.device.thermostat;

import android.app.Activity;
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

import b.v.i0;
import b.g.e.q;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.ActivityAppAlarmMsg;
import com.fenmedex.app.ActivityAppParameterSeting;
import com.fenmedex.app.ActivityAppTemperatureMonitor;
import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.app.ActivityDeviceThermostatNewSmartConfig;
import com.fenmedex.app.ActivityDeviceThermostatShowTemp;
import app.base.app.BaseApplication;
import app.base.ui.BaseDeviceActivity;
import app.on.preset.Kp1c4ModeSelector;
import com.fenmedex.tiancheng.R;
import com.youth.banner.Banner;

import app.util.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.util.ActivityUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatKP1C4 extends BaseDeviceActivity {

    @BindView(R.id.textCurrentTemp)
    public TextView mTextCurrentTemp;
    @BindView(R.id.textNextTime)
    public TextView mTextNextTime;
    @BindView(R.id.imageFan)
    public ImageView mImageFan;
    @BindView(R.id.imageLock)
    public ImageView mImageLock;
    @BindView(R.id.imageMode)
    public ImageView mImageMode;
    @BindView(R.id.textMode)
    public TextView mTextMode;
    @BindView(R.id.viewTempTip)
    public View mViewTempTip;
    @BindView(R.id.textTargetTemp)
    public TextView mTextTargetTemp;
    @BindView(R.id.buttonReduce)
    public ImageButton mButtonReduce;
    @BindView(R.id.buttonPower)
    public ImageButton mButtonPower;
    @BindView(R.id.buttonAdd)
    public ImageButton mButtonAdd;
    @BindView(R.id.buttonLock)
    public ImageButton mButtonLock;
    @BindView(R.id.buttonMode)
    public ImageButton mButtonMode;
    @BindView(R.id.buttonFan)
    public ImageButton mButtonFan;
    @BindView(R.id.imageBackground)
    public ImageView mImageBackground;
    @BindView(R.id.imageAnimation)
    public ImageView mImageAnimation;
    @BindView(R.id.animationWaterValue)
    public ImageView mAnimationWaterValue;
    /**
     * Loaded from R.array.smart_config_time in onCreate; applyStatus indexes it with two bytes
     * unpacked from next_time.
     */
    public String[] smartConfigTimes;
    /**
     * Both drawables are taken from their image views in onCreate and only started or stopped in
     * applyStatus, which checks isRunning first so that repeated status updates don't restart the
     * frame sequence.
     */
    public AnimationDrawable smartAnimation;
    public AnimationDrawable waterAnimation;
    /**
     * The four sendControl helpers behave the same way: each forwards the request to queueSetting
     * on the given activity. The add, reduce, power and lock handlers each use a different one.
     */
    public static void sendControlOne(ActivityDeviceThermostatKP1C4 forWhat,final JSONObject request) {
        forWhat.queueSetting(request);
    }
    public static void sendControlTwo(ActivityDeviceThermostatKP1C4 forWhat,final JSONObject request) {
        forWhat.queueSetting(request);
    }
    public static void sendControlThree(ActivityDeviceThermostatKP1C4 forWhat,final JSONObject request) {
        forWhat.queueSetting(request);
    }
    public static void sendControlFour(ActivityDeviceThermostatKP1C4 forWhat,final JSONObject request) {
        forWhat.queueSetting(request);
    }

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, Color.TRANSPARENT, getToolbar());
    }

    @Override
    public boolean isLocalSendEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns early unless the result is OK and also carries data.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        // Result of the parameter screen. A missing timeZero means the parameters are queued
        // straight away. Any other value is sent first, and the parameters are queued only if that
        // call succeeds; a failure shows its message instead.
        if (requestCode == 161) {
            String param = data.getStringExtra("param_data");
            // Integer.MIN_VALUE marks an absent timeZero extra, so a real value equal to MIN_VALUE
            // would also take the queue-directly path.
            int timerValue = data.getIntExtra("timeZero", Integer.MIN_VALUE);

            try {
                // Malformed param_data makes this constructor throw JSONException, which is only
                // printed, so nothing is queued.
                JSONObject jsonParam = new JSONObject(param);
                if (timerValue == Integer.MIN_VALUE) {
                    queueSetting(jsonParam);
                } else {
                    // The chain is tied to the activity lifecycle through bindLifecycle. jsonParam
                    // is queued only from the success callback, so an error leaves the parameters
                    // unsent.
                    i0.c(device.title, timerValue)
                        .as(bindLifecycle())
                            .subscribe(
                                    result -> queueSetting(jsonParam),
                                    throwable ->
                                        q.a(asAppCompatActivity(), throwable.getLocalizedMessage())
                            );
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 162) {
            // Result of the temperature monitor screen: the returned array string is wrapped under
            // temp_moni in a fresh request. A parse failure skips queueSetting because the call
            // sits inside the try.
            JSONArray temp_moni = null;
            String tempMonitor = data.getStringExtra("temp_moni");
            JSONObject request = new JSONObject();
            try {
                temp_moni = new JSONArray(tempMonitor);
                request.put("temp_moni", temp_moni);
                queueSetting(request);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 8){
            // Result of the alarm message screen: h_s defaults to -1 when missing and only 0 is
            // forwarded. Any other value, including the default, sends nothing.
            int isClosed = data.getIntExtra("h_s", -1);
            if (isClosed == 0) {
                JSONObject request = new JSONObject();
                try {
                    request.put("h_s",isClosed);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                queueSetting(request);
            }
        }
    }

    @OnClick(R.id.buttonAdd)
    public void onButtonAddClicked() {
        // Reads temp_status from the last known deviceStatus, not from the on-screen text, and
        // sends one degree more under hw_temp_set; for example, 22 becomes a request for 23. No
        // bound is checked here, since applyStatus disables this button at 35 and above.
        int tempTarget = deviceStatus.optInt("temp_status");
        JSONObject request = new JSONObject();
        try {
            request.put("hw_temp_set",tempTarget + 1);
            sendControlOne(this,request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.buttonFan)
    public void onButtonFanClicked() {
        // Opens a bottom sheet with four fan choices and marks the one that matches the current
        // fan_mode (0 is auto, 1 to 3 are the numbered buttons). Each choice sends its value and
        // closes the sheet. An unknown fan_mode leaves all four unselected.
        View childView = View.inflate(this, R.layout.view_dialog_device_set_fan_level, null);
        Button buttonThree = childView.findViewById(R.id.buttonThree);
        Button buttonTwo = childView.findViewById(R.id.buttonTwo);
        Button buttonOne = childView.findViewById(R.id.buttonOne);
        Button buttonAuto = childView.findViewById(R.id.buttonAuto);

        final BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(childView);
        dialog.show();

        int fanMode = deviceStatus.optInt("fan_mode");
        buttonAuto.setSelected(fanMode == 0);
        buttonOne.setSelected(fanMode == 1);
        buttonTwo.setSelected(fanMode == 2);
        buttonThree.setSelected(fanMode == 3);

        buttonAuto.setOnClickListener(v -> {
            sendIntParam("fan_mode", 0);
            dialog.dismiss();
        });
        buttonOne.setOnClickListener(v -> {
            sendIntParam("fan_mode", 1);
            dialog.dismiss();
        });
        buttonTwo.setOnClickListener(v -> {
            sendIntParam("fan_mode", 2);
            dialog.dismiss();
        });
        buttonThree.setOnClickListener(v -> {
            sendIntParam("fan_mode", 3);
            dialog.dismiss();
        });
    }

    @OnClick(R.id.buttonMode)
    public void onButtonModeClicked() {
        // Reuses the KP1C3 mode layout but hides the floor-heat and all-heat buttons, leaving the
        // three work modes that WorkMode covers. Floor heat is INVISIBLE and still takes its
        // space, while all heat is GONE.
        View childView = View.inflate(this, R.layout.activity_device_thermostat_kp1c3_set_mode_popupwindow_view, null);
        Button buttonAcHeat = childView.findViewById(R.id.buttonAcHeat);
        Button buttonAcCool = childView.findViewById(R.id.buttonAcCool);
        Button buttonAcAeration = childView.findViewById(R.id.buttonAcAeration);
        childView.findViewById(R.id.buttonFloorHeat).setVisibility(View.INVISIBLE);
        childView.findViewById(R.id.buttonAllHeat).setVisibility(View.GONE);

        final BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(childView);
        dialog.show();
        /*简短模式*/
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1. March to October (3 to 10) show the summer
        // preset page first and other months the winter one; for example, July gives 7 and summer
        // comes first, while December gives 12 and winter comes first.
        int month = calendar.get(Calendar.MONTH) + 1;
        List<Integer> listLayouts = new ArrayList<>();
        if (month < 11 && month > 2) {
            listLayouts.add(R.layout.view_thermostat_set_fast_mode_summer);
            listLayouts.add(R.layout.view_thermostat_set_fast_mode_winter);
        } else {
            listLayouts.add(R.layout.view_thermostat_set_fast_mode_winter);
            listLayouts.add(R.layout.view_thermostat_set_fast_mode_summer);
        }
        Banner banner = childView.findViewById(R.id.banner);
        banner.setBannerStyle(1);
        // Auto-play is off, so the page chosen first stays in view until the user swipes;
        // Kp1c4ModeSelector is given both the activity and the dialog.
        banner.isAutoPlay(false);
        banner.setImageLoader(new Kp1c4ModeSelector(this,dialog));
        banner.setImages(listLayouts);
        banner.start();

        buttonAcHeat.setOnClickListener(v -> {
            sendIntParam("work_mode", 0);
            dialog.dismiss();
        });
        buttonAcCool.setOnClickListener(v -> {
            sendIntParam("work_mode", 1);
            dialog.dismiss();
        });
        buttonAcAeration.setOnClickListener(v -> {
            sendIntParam("work_mode", 2);
            dialog.dismiss();
        });

        // The values 0, 1 and 2 match WorkMode's AC_HEAT, AC_COOL and AC_AERATION; any other
        // work_mode leaves all three unselected.
        int workMode = deviceStatus.optInt("work_mode");
        buttonAcHeat.setSelected(workMode == 0);
        buttonAcCool.setSelected(workMode == 1);
        buttonAcAeration.setSelected(workMode == 2);
    }

    @OnClick(R.id.buttonPower)
    public void onButtonPowerClicked() {
        // The power button's selected state mirrors power as set by applyStatus, so k_close ends
        // up equal to the current selection. When the thermostat is on (selected), the request is
        // k_close true; when it is off, the request is false.
        boolean newOpen = !mButtonPower.isSelected();
        JSONObject request = new JSONObject();
        try {
            request.put("k_close", !newOpen);
            sendControlThree(this,request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.buttonReduce)
    public void onButtonReduceClicked() {
        // Mirrors the add handler with temp_status minus one, for example 22 to 21. The lower
        // limit of 5 is enforced only by applyStatus disabling this button.
        final int tempTarget = deviceStatus.optInt("temp_status");
        JSONObject request = new JSONObject();
        try {
            request.put("hw_temp_set",tempTarget - 1);
            sendControlTwo(this,request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.buttonLock)
    public void onButtonSmartClicked() {
        // Sends the inverse of the lock button's selected state, which applyStatus sets from
        // is_key_lock, so each click requests the opposite of the last reported lock.
        boolean smartIsOn = mButtonLock.isSelected();
        JSONObject request = new JSONObject();
        try {
            request.put("is_key_lock",!smartIsOn);
            sendControlFour(this,request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind so the ids resolve, and bind must come
        // before the drawable lookups that use the bound views. The smart drawable is set in code
        // before the cast, while the water image must already hold an AnimationDrawable from the
        // layout or the cast throws.
        setContentView(R.layout.activity_device_thermostat_kp1c4);
        ButterKnife.bind(this);
        smartConfigTimes = getResources().getStringArray(R.array.smart_config_time);
        mImageAnimation.setImageResource(R.drawable.air_conditioner_animation_smart);
        smartAnimation = (AnimationDrawable) mImageAnimation.getDrawable();
        waterAnimation = (AnimationDrawable) mAnimationWaterValue.getDrawable();
        getToolbar().setTitle(device.subtitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        // Hides the message item of the shared menu; returning true keeps the rest of the menu
        // displayed.
        MenuItem messageItem = menu.findItem(R.id.message);
        messageItem.setVisible(false);
        return true;
    }

    public enum WorkMode {
        /**
         * The labels are read through StringUtils once, when the enum class initializes, and keep
         * the strings of that moment.
         */
        AC_HEAT(0, StringUtils.getString(R.string.text_ac_heat)),
        AC_COOL(1, StringUtils.getString(R.string.text_ac_cool)),
        AC_AERATION(2, StringUtils.getString(R.string.text_ac_fan));

        public final int value;
        public final String label;

        WorkMode(int value, String label) {
            this.value = value;
            this.label = label;
        }

        /**
         * Scans the three constants linearly; any value outside 0 to 2 throws
         * IllegalArgumentException, which applyStatus would meet while power is on.
         */
        public static WorkMode fromValue(int value) {
            for (WorkMode m : values()) {
                if (m.value == value) {
                    return m;
                }
            }

            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.mode_state_error));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.select_info_op) {

            // The sheet is rebuilt on every tap of this item, and each entry starts a screen and
            // then dismisses the sheet. Parameter setting, temperature monitor, device info and
            // alarm message use startActivityForResult with codes 161, 162, 19 and 8.
            // onActivityResult has branches for 161, 162 and 8.
            View childView = View.inflate(this, R.layout.device_thermostat_bottom_window, null);
            final BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
            dialog.setContentView(childView);
            dialog.show();

            TextView textCancel = childView.findViewById(R.id.textCancel);
            TextView textTempMonitor = childView.findViewById(R.id.textTempMonitor);
            TextView textParamSet = childView.findViewById(R.id.textParamSet);
            TextView textSmartConfig = childView.findViewById(R.id.textSmartConfig);
            TextView textAntifreezeConfig = childView.findViewById(R.id.textAntifreezeConfig);
            TextView textAlarmMsg = childView.findViewById(R.id.textAlarmMsg);
            TextView textSn = childView.findViewById(R.id.textSn);
            TextView textDataStatistics = childView.findViewById(R.id.textDataStatistics);

            LinearLayout layoutLock = childView.findViewById(R.id.layoutLock);
            // The lock row stays gone, but its image still reflects is_key_lock, and its listener
            // flips that image and sends the new state.
            layoutLock.setVisibility(View.GONE);
            ImageView imageLock = childView.findViewById(R.id.imageLock);
            imageLock.setSelected(deviceStatus.optBoolean("is_key_lock"));

            textSn.setText(device.title);

            layoutLock.setOnClickListener(v -> {
                imageLock.setSelected(!imageLock.isSelected());
                JSONObject request = new JSONObject();
                try {
                    request.put("is_key_lock", imageLock.isSelected());
                    sendControlOne(this,request);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            });

            /* 数据统计 */
            textDataStatistics.setOnClickListener(v -> {
                Intent intent = new Intent(this, ActivityDeviceThermostatShowTemp.class);
                intent.putExtra("device", device);
                startActivity(intent);
                dialog.dismiss();
            });
            /* 防冻 */

            textAntifreezeConfig.setVisibility(View.GONE);

            /* 智能设置 */
            textSmartConfig.setOnClickListener(v -> {
                Intent intent = new Intent(this, ActivityDeviceThermostatNewSmartConfig.class);
                intent.putExtra("device", device);
                intent.putExtra("type", device.type.code);
                // The smart-config screen receives the current work_mode and is_smart_on from
                // deviceStatus, together with the device and its type code.
                intent.putExtra("work_mode", deviceStatus.optInt("work_mode"));
                intent.putExtra("is_smart_on", deviceStatus.optBoolean("is_smart_on"));
                startActivity(intent);
                dialog.dismiss();
            });

            textParamSet.setOnClickListener(v -> {
                Intent intent = new Intent(this, ActivityAppParameterSeting.class);
                // The bg_cfg and temp_moni arrays travel as JSON strings, and the edited values
                // come back through request codes 161 and 162.
                intent.putExtra("bg_cfg", deviceStatus.optJSONArray("bg_cfg").toString());
                intent.putExtra("bl_on", deviceStatus.optInt("bl_on"));
                intent.putExtra("bl_off", deviceStatus.optInt("bl_off"));
                intent.putExtra("sleep_timer", deviceStatus.optInt("sleep_cl_t"));
                intent.putExtra("device", device);
                startActivityForResult(intent, 161);
                dialog.dismiss();
            });

            // 温度监控
            textTempMonitor.setOnClickListener(v -> {
                Intent intent = new Intent(this, ActivityAppTemperatureMonitor.class);
                intent.putExtra("temp_moni", deviceStatus.optJSONArray("temp_moni").toString());
                startActivityForResult(intent, 162);
                dialog.dismiss();
            });

            textSn.setOnClickListener( v-> {
                Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                startActivityForResult(intent, 19);
                dialog.dismiss();
            });

            textAlarmMsg.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(this, ActivityAppAlarmMsg.class);
                intent.putExtra("sn", device.title);
                startActivityForResult(intent,8);
                dialog.dismiss();
            });

            textCancel.setOnClickListener(v -> dialog.dismiss());

        }
        // super still runs for every item, including the one that opens the sheet.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Used by the fan and mode sheets; if put fails, the error is printed and nothing is queued.
     */
    public final void sendIntParam(String key, int value) {
        JSONObject request = new JSONObject();
        try {
            request.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        queueSetting(request);
    }

    @Override
    public void applyStatus(JSONObject rsp) {
        Logger.d("kp1c4 rsp:" + rsp);
        // k_close defaults to true, so a response without it is treated as powered off. The power
        // button stays enabled so the user can switch on from any state, while mode, lock and fan
        // are enabled only while on.
        final boolean powerOn = !rsp.optBoolean("k_close", true);
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(powerOn);

        mButtonMode.setEnabled(powerOn);
        mButtonMode.setSelected(powerOn);

        mButtonLock.setEnabled(powerOn);
        // The lock selection is cleared here and set again from is_key_lock further down, and that
        // later call decides the final state.
        mButtonLock.setSelected(false);

        mButtonFan.setEnabled(powerOn);
        mImageFan.setVisibility(powerOn ? View.VISIBLE : View.GONE);

        /* 室温 */
        double minStatus = rsp.optDouble("sw");
        // Room temperature sw is shown with one decimal in the default locale, for example 21.46
        // as 21.5. The tip strip takes one colour up to 15.0, a second up to 26 and a third above
        // that, so 26.0 still gets the second. A missing sw reads as NaN, fails both comparisons
        // and gets the third colour.
        mTextCurrentTemp.setText(String.format(Locale.getDefault(), "%.1f", minStatus));
        if (minStatus <= 15.0) {
            mViewTempTip.setBackgroundColor(Color.parseColor("#3444d1"));
        } else if (minStatus <= 26) {
            mViewTempTip.setBackgroundColor(Color.parseColor("#7affbb"));
        } else {
            mViewTempTip.setBackgroundColor(Color.parseColor("#ff8787"));
        }

        /* 智能动画 */
        boolean isSmartOn = rsp.optBoolean("is_smart_on");
        // Start and stop are gated on isRunning, so a repeated status with the same flag leaves
        // the running frames alone, and the image is shown or hidden only when the flag changes.
        if (isSmartOn && ! smartAnimation.isRunning()) {
            mImageAnimation.setVisibility(View.VISIBLE);
            smartAnimation.start();
        }
        if (!isSmartOn && smartAnimation.isRunning()) {
            mImageAnimation.setVisibility(View.GONE);
            smartAnimation.stop();
        }

        boolean isHeat = rsp.optBoolean("is_heat");
        boolean isRefri = rsp.optBoolean("is_refri");
        // The water animation runs while either is_heat or is_refri is true and stops only when
        // both are false.
        if ((isHeat || isRefri) && ! waterAnimation.isRunning()) {
            waterAnimation.start();
        }
        if (!isHeat && !isRefri && waterAnimation.isRunning()) {
            waterAnimation.stop();
        }

        /* 目标温度 */
        final int tempStatus = rsp.optInt("temp_status");
        mTextTargetTemp.setText(String.valueOf(tempStatus));
        // Add and reduce respond only when the thermostat is on and smart mode is off. At 5 or
        // below only add is enabled, and at 35 or above only reduce; for example, 35 disables add
        // and keeps reduce.
        if (powerOn && !isSmartOn) {
            if (tempStatus <= 5) {
                mButtonReduce.setEnabled(false);
                mButtonAdd.setEnabled(true);
            } else if (tempStatus >= 35) {
                mButtonAdd.setEnabled(false);
                mButtonReduce.setEnabled(true);
            } else {
                mButtonAdd.setEnabled(true);
                mButtonReduce.setEnabled(true);
            }
        } else {
            mButtonAdd.setEnabled(false);
            mButtonReduce.setEnabled(false);
        }

        /* 模式 */
        final int workMode = rsp.optInt("work_mode");
        // fromValue is reached only when power is on. When off, the text shows the power-off
        // string and the background uses level 10 instead of the work mode, while the mode icon
        // still takes the work mode level.
        mTextMode.setText(powerOn ? WorkMode.fromValue(workMode).label : getString(R.string.text_close_power));
        mImageMode.setImageLevel(workMode);
        mImageBackground.setImageLevel(!powerOn ? 10 : workMode);

        /* 风扇 */
        final int fanMode = rsp.optInt("fan_mode");
        // fan_mode sets the drawable level of both the fan button and the fan image, so both show
        // the same level.
        mButtonFan.setImageLevel(fanMode);
        mImageFan.setImageLevel(fanMode);

        boolean smartButton = rsp.optBoolean("is_key_lock");
        mImageLock.setVisibility(smartButton ? View.VISIBLE : View.GONE);
        mButtonLock.setSelected(smartButton);

        // next_time packs three bytes: bits 16 to 23 index smartConfigTimes as month, bits 8 to 15
        // as week, and the low byte is the day number. For example, 0x020103 gives month 2, week 1
        // and day 3, and week is passed to the format before month. A missing next_time reads as
        // 0, not -1, so it is decoded instead of hidden. The value -1 hides the line but keeps its
        // space.
        final int nextTime = rsp.optInt("next_time");
        if (nextTime != -1) {
            int week = (nextTime >> 8) & 0xFF;
            int month = (nextTime >> 16) & 0xFF;
            int day = nextTime & 0xFF;
            final String dayTime = getString(R.string.text_transform_string_wave_string_int_temperature,
                    smartConfigTimes[week], smartConfigTimes[month], day);
            mTextNextTime.setText(
                    getString(R.string.text_transform_string_colon_string_null, getString(R.string.holiday_text_timer), dayTime));
            mTextNextTime.setVisibility(View.VISIBLE);
        } else {
            mTextNextTime.setVisibility(View.INVISIBLE);
        }
    }


}
