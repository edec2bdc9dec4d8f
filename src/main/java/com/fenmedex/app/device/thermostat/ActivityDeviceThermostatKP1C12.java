/*
 * Shows and controls one thermostat unit. applyStatus redraws the screen from a status JSON. The
 * button handlers and bottom-sheet dialogs build small JSON settings and pass them to
 * queueSetting. The view fields are filled by the view binding in onCreate, so applyStatus and
 * every click handler need onCreate to have run first. The handlers choose what to send from the
 * last status held in deviceStatus, for example the current target plus one, while applyStatus
 * works only from the object it is given. Sub-screens opened from the menu send edited data back
 * through onActivityResult, which turns it into settings by request code.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmedex.app.ActivityAppAlarmMsg;
import com.fenmedex.app.ActivityAppTemperatureMonitor;
import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.app.ActivityDeviceTimer;
import com.fenmedex.tiancheng.R;
import com.youth.banner.Banner;

import app.base.ui.BaseDeviceActivity;
import com.orhanobut.logger.Logger;
import app.on.preset.Kp1c12SceneBinder;
import app.util.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses device, deviceStatus and queueSetting from the base class. Every user action ends with a
 * JSON object passed to queueSetting, either directly or through sendParam.
 */
public class ActivityDeviceThermostatKP1C12 extends BaseDeviceActivity {

    public ImageView mImageBackground;

    public TextView mTextTargetTemp;

    /**
     * Holds the smart-mode animation. It is made visible only when smartAnimation starts and
     * hidden again when it stops.
     */
    public ImageView mImageAnimation;

    public TextView mTextLock;

    public ImageView mImageMode;

    public TextView mTextMode;

    public View mViewTempTip;

    public TextView mTextCurrentTemp;

    public ImageButton mButtonReduce;

    public ImageButton mButtonPower;

    public ImageButton mButtonAdd;

    public ImageButton mButtonLock;

    public ImageButton mButtonMode;

    public ImageButton mButtonFan;

    public ImageView mImageAntifreeze;

    /**
     * Its layout drawable must be an AnimationDrawable, because onCreate casts it to one.
     */
    public ImageView mAnimationWaterValue;

    /**
     * Small fan-speed indicator. Its level follows fan_mode. It is hidden while the fan button is
     * disabled, and also in aeration when fan_mode is 0 or 4.
     */
    public ImageView mSmallWindSpeed;

    /**
     * Both are taken from their image views in onCreate and are only started or stopped in
     * applyStatus, never replaced.
     */
    public AnimationDrawable smartAnimation;
    public AnimationDrawable waterValveAnimation;


    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBarColor(this, Color.TRANSPARENT, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_kp1c12);
        // Binding must come before the lines below, because the image fields stay null until it
        // runs.
        ButterKnife.bind(this);

        // The smart drawable is set from code before its cast, while the water-valve view keeps
        // its drawable from the layout. Either cast throws ClassCastException if the drawable is
        // not an AnimationDrawable.
        mImageAnimation.setImageResource(R.drawable.air_conditioner_animation_smart);
        smartAnimation = (AnimationDrawable) mImageAnimation.getDrawable();
        waterValveAnimation = (AnimationDrawable) mAnimationWaterValue.getDrawable();

        // App 中显示设备名称
        setTitle(device.subtitle);

    }

    public void onButtonLockClicked() {
        try {
            // Sends the opposite of the lock button's selected state, which applyStatus keeps
            // equal to the reported is_key_lock. The button is not toggled here; it changes only
            // when the next status arrives.
            queueSetting(new JSONObject().put("is_key_lock", !mButtonLock.isSelected()));
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


    public void onButtonAddClicked() {
        // Sends the last reported target plus one, so temp_status 22 sends hw_temp_set 23. No
        // limit is checked here; limits apply only through applyStatus disabling the button.
        int targetTemp = deviceStatus.optInt("temp_status");
        try {
            queueSetting(new JSONObject().put("hw_temp_set", targetTemp + 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void onButtonReduceClicked() {
        // Mirrors the add handler, so temp_status 22 sends hw_temp_set 21.
        int targetTemp = deviceStatus.optInt("temp_status");
        try {
            queueSetting(new JSONObject().put("hw_temp_set", targetTemp - 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onButtonPowerClicked() {
        try {
            // applyStatus selects the power button while the unit is on. A tap while on therefore
            // sends k_close true to switch it off, and a tap while off sends k_close false.
            queueSetting(new JSONObject().put("k_close", mButtonPower.isSelected()));
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


    public void onButtonFanClicked() {
        View view = View.inflate(this, R.layout.view_dialog_device_set_fan_level, null);
        Button threeButton = view.findViewById(R.id.buttonThree);
        Button twoButton = view.findViewById(R.id.buttonTwo);
        Button oneButton = view.findViewById(R.id.buttonOne);
        Button autoButton = view.findViewById(R.id.buttonAuto);

        // 从底部弹出Dialog
        BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(view);
        dialog.show();

        // Preselects the button that matches the reported fan_mode: 0 is auto and 1 to 3 are fixed
        // levels. Any other value leaves no button selected.
        int fanMode = deviceStatus.optInt("fan_mode");
        autoButton.setSelected(fanMode == 0);
        oneButton.setSelected(fanMode == 1);
        twoButton.setSelected(fanMode == 2);
        threeButton.setSelected(fanMode == 3);

        //通风模式下 自动状态为false
        if (deviceStatus.optInt("work_mode") == ActivityDeviceThermostatKP1C12.WorkMode.AC_AERATION.code) {
            autoButton.setEnabled(false);
        }


        // Each choice sends a single fan_mode key and closes the sheet. The screen changes only
        // when a new status arrives.
        autoButton.setOnClickListener(v -> {
            sendParam("fan_mode", 0);
            dialog.dismiss();
        });
        oneButton.setOnClickListener(v -> {
            sendParam("fan_mode", 1);
            dialog.dismiss();
        });
        twoButton.setOnClickListener(v -> {
            sendParam("fan_mode", 2);
            dialog.dismiss();
        });
        threeButton.setOnClickListener(v -> {
            sendParam("fan_mode", 3);
            dialog.dismiss();
        });
    }

    public void onButtonModeClicked() {
        View view = View.inflate(this, R.layout.activity_device_thermostat_kp1c3_set_mode_popupwindow_view, null);
        Button acHeatButton = view.findViewById(R.id.buttonAcHeat);
        Button acCoolButton = view.findViewById(R.id.buttonAcCool);
        Button acAerationButton = view.findViewById(R.id.buttonAcAeration);
        // The shared mode sheet also has floor-heat and all-heat buttons. The first is made
        // invisible but keeps its space, and the second is removed from the layout.
        view.findViewById(R.id.buttonFloorHeat).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.buttonAllHeat).setVisibility(View.GONE);

        // 从底部弹出Dialog
        BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(view);
        dialog.show();

        // Season 1 picks the winter quick-mode page and any other value picks the summer one. The
        // banner always gets exactly one page and does not auto-play.
        int season = deviceStatus.optInt("season");
        List<Integer> integers = new ArrayList<Integer>();
        if (season == 1) {
            integers.add(R.layout.view_thermostat_set_fast_mode_winter);
        } else {
            integers.add(R.layout.view_thermostat_set_fast_mode_summer);
        }
        Banner banner = view.findViewById(R.id.banner);
        banner.setBannerStyle(1);
        banner.isAutoPlay(false);
        // Pages are built by Kp1c12SceneBinder, which receives this dialog as well as the
        // activity.
        banner.setImageLoader(new Kp1c12SceneBinder(this, dialog));
        banner.setImages(integers);
        banner.start();


        int workMode = deviceStatus.optInt("work_mode");
        acHeatButton.setSelected(workMode == 0);
        acCoolButton.setSelected(workMode == 1);
        acAerationButton.setSelected(workMode == 2);


        acHeatButton.setOnClickListener(v -> {
            sendParam("work_mode", 0);
            dialog.dismiss();
        });
        acCoolButton.setOnClickListener(v -> {
            sendParam("work_mode", 1);
            dialog.dismiss();
        });
        // Choosing aeration also moves fan_mode from auto (0) to level 1 in the same object, in
        // line with the fan sheet disabling auto under aeration. If building the object fails,
        // nothing is sent and the sheet stays open.
        acAerationButton.setOnClickListener(v -> {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("work_mode", 2);
                if (deviceStatus.optInt("fan_mode") == 0) {
                    jsonObj.put("fan_mode", 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            ActivityDeviceThermostatKP1C12.this.queueSetting(jsonObj);
            dialog.dismiss();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Hides the message item of the shared menu.
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item opens the sheet, but every item, including this one, is then also
        // passed to the superclass.
        if (item.getItemId() == R.id.select_info_op) {
            View view = View.inflate(this, R.layout.device_thermostat_bottom_window, null);

            // 从底部弹出Dialog
            BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
            dialog.setContentView(view);
            dialog.show();


            TextView textCancel = (TextView) view.findViewById(R.id.textCancel);
            TextView textSn = (TextView) view.findViewById(R.id.textSn);
            TextView textTempMonitor = (TextView) view.findViewById(R.id.textTempMonitor);
            TextView textParamSet = (TextView) view.findViewById(R.id.textParamSet);
            TextView textAlarmMsg = (TextView) view.findViewById(R.id.textAlarmMsg);
            TextView textTimer = (TextView) view.findViewById(R.id.textTimer);
            // The timer entry is forced visible, while the sheet's lock, antifreeze, statistics
            // and smart entries are removed.
            textTimer.setVisibility(View.VISIBLE);

            view.findViewById(R.id.layoutLock).setVisibility(View.GONE);
            view.findViewById(R.id.textAntifreezeConfig).setVisibility(View.GONE);
            view.findViewById(R.id.textDataStatistics).setVisibility(View.GONE);
            view.findViewById(R.id.textSmartConfig).setVisibility(View.GONE);


            textSn.setText(device.title);

            //参数设置
            textParamSet.setOnClickListener(v -> {
                // Sends the current bg_cfg array as a string, plus the season. The edited values
                // come back under request code 161 as param_data.
                Intent intent = new Intent(this.asAppCompatActivity(), ActivityDeviceThermostatKP1C11ParamSetting.class);
                JSONArray bgCfgArray = deviceStatus.optJSONArray("bg_cfg");
                intent.putExtra("bg_cfg", bgCfgArray.toString());
                intent.putExtra("season", deviceStatus.optInt("season"));
                startActivityForResult(intent, 161);
                dialog.dismiss();
            });

            //温度监控
            textTempMonitor.setOnClickListener(v -> {
                // The edited temp_moni list comes back under request code 162.
                Intent intent = new Intent(this.asAppCompatActivity(), ActivityAppTemperatureMonitor.class);
                JSONArray array = deviceStatus.optJSONArray("temp_moni");
                intent.putExtra("temp_moni", array.toString());
                startActivityForResult(intent, 162);
                dialog.dismiss();
            });


            //设备信息
            textSn.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(this.asAppCompatActivity(), ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                // Request code 19 has no branch in onActivityResult here, so its result goes only
                // to the superclass.
                startActivityForResult(intent, 19);
                dialog.dismiss();
            });

            //告警信息
            textAlarmMsg.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(this.asAppCompatActivity(), ActivityAppAlarmMsg.class);
                intent.putExtra("sn", device.title);
                // Request code 163 returns h_s, and only an h_s of 0 is sent back as a reset.
                startActivityForResult(intent, 163);
                dialog.dismiss();
            });

            //定时
            textTimer.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(this.asAppCompatActivity(), ActivityDeviceTimer.class);
                intent.putExtra("device", device);
                // Started without a result, so nothing returned from the timer screen is handled
                // here.
                startActivity(intent);
                dialog.dismiss();
            });
            //取消
            textCancel.setOnClickListener(v -> dialog.dismiss());

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void applyStatus(JSONObject statusObj) {
        Logger.d(StringUtils.concat("kp1c12 rsp:", statusObj));


        // 开关
        boolean power = !statusObj.optBoolean("k_close", true);
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(power);

        // 模式
        mButtonMode.setEnabled(power);
        mButtonMode.setSelected(power);

        // 风速
        mButtonFan.setEnabled(power);

        //锁屏
        mButtonLock.setEnabled(power);


        // 当前温度
        int currentTemp = statusObj.optInt("sw");
        mTextCurrentTemp.setText(String.valueOf(currentTemp));


        // 温度提示颜色
        if (currentTemp <= 15) {// 冷
            mViewTempTip.setBackgroundColor(Color.parseColor("#3444d1"));
        } else if (currentTemp <= 26) {//舒适
            mViewTempTip.setBackgroundColor(Color.parseColor("#7affbb"));
        } else {// 热
            mViewTempTip.setBackgroundColor(Color.parseColor("#ff8787"));
        }


        // 超出显示的特殊温度 100:1N  -20:1F
        if (currentTemp == 100) {
            mTextCurrentTemp.setText("1N");
        }

        if (currentTemp == -20) {
            mTextCurrentTemp.setText("1F");
        }

        // 智能模式
        boolean smartMode = statusObj.optBoolean("is_smart_on");
        // The animation is started or stopped only when the state changes, so repeated identical
        // statuses do not restart it from its first frame.
        if (smartMode) {
            if (!smartAnimation.isRunning()) {
                mImageAnimation.setVisibility(View.VISIBLE);
                smartAnimation.start();
            }
        }

        if (!smartMode) {
            if (smartAnimation.isRunning()) {
                mImageAnimation.setVisibility(View.GONE);
                smartAnimation.stop();
            }
        }


        //水阀动画
        boolean heatMode = statusObj.optBoolean("is_heat");
        boolean coolMode = statusObj.optBoolean("is_refri");
        // The valve animation runs while is_heat or is_refri is true and stops when both are
        // false. Its view stays visible in both cases.
        if ((heatMode || coolMode)) {
            if (!waterValveAnimation.isRunning()) {
                waterValveAnimation.start();
            }
        }

        if (!heatMode && !coolMode) {
            if (waterValveAnimation.isRunning()) {
                waterValveAnimation.stop();
            }
        }


        // 模式相关
        int workMode = statusObj.optInt("work_mode");
        // While off, the label shows the close-power string and the background uses level 10
        // instead of the mode code. While on, fromCode throws IllegalArgumentException for any
        // work_mode other than 0, 1 or 2.
        mTextMode.setText(power ? WorkMode.fromCode(workMode).label : getString(R.string.text_close_power));
        mImageMode.setImageLevel(workMode);
        mImageBackground.setImageLevel(power ? workMode : 10);

        //目标温度
        int targetTemp = statusObj.optInt("temp_status");
        mTextTargetTemp.setText(String.valueOf(targetTemp));

        // The target buttons work only while the unit is on and not in smart mode. The limits come
        // from bg_cfg index 5 (heat maximum) and index 6 (cool minimum).
        if (power && !smartMode) {
            JSONArray array = statusObj.optJSONArray("bg_cfg");
            int heatTargetTempMax = array.optInt(5);
            int coolTargetTempMin = array.optInt(6);

            // 制热时上限取配置值，制冷时下限取配置值，其余为默认范围 5~40
            int targetTempMax = 40;
            int targetTempMin = 5;
            if (workMode == WorkMode.AC_HEAT.code) {
                targetTempMax = heatTargetTempMax;
            } else if (workMode == WorkMode.AC_COOL.code) {
                targetTempMin = coolTargetTempMin;
            }

            // This branch handles a range of one value. For example, heat with bg_cfg[5] of 5
            // gives a maximum and minimum of 5: a target of 5 disables both buttons, while a
            // target of 7 enables only reduce.
            if (targetTempMax == targetTempMin) {
                if (targetTemp > targetTempMax) {
                    mButtonReduce.setEnabled(true);
                    mButtonAdd.setEnabled(false);
                } else if (targetTemp < targetTempMin) {
                    mButtonReduce.setEnabled(false);
                    mButtonAdd.setEnabled(true);
                } else {
                    mButtonReduce.setEnabled(false);
                    mButtonAdd.setEnabled(false);
                }
            } else {
                // For a normal range, at or below the minimum only add works, and at or above the
                // maximum only reduce works. For example, heat with maximum 30 and target 30
                // enables only reduce.
                if (targetTemp <= targetTempMin) {
                    mButtonReduce.setEnabled(false);
                    mButtonAdd.setEnabled(true);
                } else if (targetTemp >= targetTempMax) {
                    mButtonReduce.setEnabled(true);
                    mButtonAdd.setEnabled(false);
                } else {
                    mButtonAdd.setEnabled(true);
                    mButtonReduce.setEnabled(true);
                }
            }

        } else {
            mButtonAdd.setEnabled(false);
            mButtonReduce.setEnabled(false);
        }

        // Aeration overrides the range logic above and disables both buttons.
        if (workMode == WorkMode.AC_AERATION.code) {
            mButtonAdd.setEnabled(false);
            mButtonReduce.setEnabled(false);
        }

        // 风速相关
        int fanMode = statusObj.optInt("fan_mode");
        mButtonFan.setImageLevel(fanMode);

        // Reads the enabled state set earlier from power, so the indicator shows only while the
        // unit is on. It is also hidden under aeration when fan_mode is 0 or 4.
        if (mButtonFan.isEnabled()) {
            if (workMode == WorkMode.AC_AERATION.code && (fanMode == 0 || fanMode == 4)) {
                mSmallWindSpeed.setVisibility(View.GONE);
            } else {
                mSmallWindSpeed.setVisibility(View.VISIBLE);
            }
        } else {
            mSmallWindSpeed.setVisibility(View.GONE);
        }
        // The level is updated even while the indicator is hidden, so it is already correct when
        // it next appears.
        mSmallWindSpeed.setImageLevel(fanMode);


        // 锁键盘
        boolean isKeyLock = statusObj.optBoolean("is_key_lock");
        mButtonLock.setSelected(isKeyLock);
        mTextLock.setVisibility(isKeyLock ? View.VISIBLE : View.GONE);

        // A bg_cfg index 4 value below 5 hides the antifreeze icon; 5 or more shows it.
        int antifreezeModeConfig = statusObj.optJSONArray("bg_cfg").optInt(4);
        mImageAntifreeze.setVisibility(antifreezeModeConfig < 5 ? View.GONE : View.VISIBLE);


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns unless the result is OK and also carries data.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 161) {//参数设置
            // param_data must be a JSON object string. If parsing fails, the exception is printed
            // and nothing is queued.
            String param_data = data.getStringExtra("param_data");
            try {
                queueSetting(new JSONObject(param_data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 162) {//温度监控
            String temp_moni = data.getStringExtra("temp_moni");
            JSONObject j = new JSONObject();
            try {
                // The returned list is wrapped back under the temp_moni key before it is queued.
                j.put("temp_moni", new JSONArray(temp_moni));
                queueSetting(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requestCode == 163) {
            //告警信息复位
            int h_s = data.getIntExtra("h_s", -1);

            if (h_s == 0) {
                JSONObject j = new JSONObject();
                try {
                    j.put("h_s", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                queueSetting(j);
            }
        }

    }

    /**
     * Builds a one-key object, so sendParam("fan_mode", 2) queues {"fan_mode":2}. On a JSON error,
     * nothing is sent.
     */
    public final void sendParam(String key, int val) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(key, val);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(jsonObj);
    }

    /**
     * Static entry point that forwards to sendParam on the given activity.
     */
    public static void sendParamFor(ActivityDeviceThermostatKP1C12 activity, String key, int val) {
        activity.sendParam(key, val);
    }


    /**
     * Maps work_mode codes to display labels. The codes match the mode sheet's buttons (0 heat, 1
     * cool, 2 aeration) and the image levels set in applyStatus.
     */
    public enum WorkMode {
        /**
         * Each label is read once, when the enum class initializes, and stays fixed after that.
         */
        AC_HEAT(0, StringUtils.getString(R.string.text_ac_heat)),
        AC_COOL(1, StringUtils.getString(R.string.text_ac_cool)),
        AC_AERATION(2, StringUtils.getString(R.string.text_ac_fan));

        public final int code;
        public final String label;

        WorkMode(int workModeCode, String workModeLabel) {
            this.code = workModeCode;
            this.label = workModeLabel;
        }

        /**
         * Searches the three values in turn and throws for an unknown code instead of returning
         * null.
         */
        public static WorkMode fromCode(int workModeCode) {
            for (WorkMode workMode : values()) {
                if (workMode.code == workModeCode) {
                    return workMode;
                }
            }
            throw new IllegalArgumentException("模式状态错误");
        }
    }
}
