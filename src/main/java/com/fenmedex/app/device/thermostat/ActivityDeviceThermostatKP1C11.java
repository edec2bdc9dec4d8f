/*
 * Drives a control screen for one thermostat device. applyStatus turns each JSON status payload
 * into text, image levels, animations and the enabled state of the controls. Button handlers and
 * bottom-sheet dialogs build small JSON objects and pass them to the inherited queueSetting.
 * Handlers read current values such as temp_status, fan_mode and work_mode from the inherited
 * deviceStatus rather than from the views. onCreate must bind the views and fetch both
 * AnimationDrawables before applyStatus runs, because applyStatus calls isRunning on them.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.ActivityAppAlarmMsg;
import com.fenmedex.app.ActivityAppTemperatureMonitor;
import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.app.ActivityDeviceThermostatNewSmartConfig;
import com.fenmedex.app.ActivityDeviceThermostatShowTemp;
import com.fenmedex.app.ActivityDeviceTimer;
import com.fenmedex.tiancheng.R;
import com.youth.banner.Banner;

import app.base.ui.BaseDeviceActivity;
import app.on.preset.Kp1c11SceneBinder;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import app.util.StringUtils;

public class ActivityDeviceThermostatKP1C11 extends BaseDeviceActivity {

    /**
     * Each bound view is filled by ButterKnife.bind in onCreate and is null before that call.
     */
    @BindView(R.id.imageBackground)
    public ImageView mImageBackground;
    @BindView(R.id.textMode)
    public TextView mTextMode;
    @BindView(R.id.animationWaterValue)
    public ImageView mAnimationWaterValue;
    @BindView(R.id.viewTempTip)
    public View mViewTempTip;
    @BindView(R.id.textCurrentTemp)
    public TextView mTextCurrentTemp;

    @BindView(R.id.buttonPower)
    public ImageButton mButtonPower;
    @BindView(R.id.buttonReduce)
    public ImageButton mButtonReduce;
    @BindView(R.id.textTargetTemp)
    public TextView mTextTargetTemp;
    @BindView(R.id.buttonAdd)
    public ImageButton mButtonAdd;
    @BindView(R.id.buttonFan)
    public ImageButton mButtonFan;
    @BindView(R.id.buttonMode)
    public ImageButton mButtonMode;
    @BindView(R.id.buttonLock)
    public ImageButton mButtonLock;
    @BindView(R.id.imageMode)
    public ImageView mImageMode;
    @BindView(R.id.imageAntifreeze)
    public ImageView mImageAntifreeze;
    @BindView(R.id.textLock)
    public TextView mTextLock;
    @BindView(R.id.smallWindSpeed)
    public ImageView mSmallWindSpeed;
    @BindView(R.id.imageAnimation)
    public ImageView mImageAnimation;
    /**
     * Taken in onCreate from the drawable already on mAnimationWaterValue; applyStatus runs it
     * while the payload reports heating or cooling.
     */
    public AnimationDrawable waterAnimation;
    /**
     * Taken in onCreate after mImageAnimation is given the smart animation resource; applyStatus
     * runs it while is_smart_on is true.
     */
    public AnimationDrawable animation;
    /**
     * Request code for the parameter screen; its result carries a whole JSON object under
     * "param_data", which is queued unchanged.
     */
    private static final int REQUEST_PARAM_SETTING_WINTER = 161;
    /**
     * Request code for the temperature monitor screen; its result is a JSON array string under
     * "temp_moni", which is wrapped back under the same key.
     */
    private static final int REQUEST_PARAM_SETTING_TEMP_MONITOR = 162;

    /**
     * Static forwarder to sendParam with the same effect as sendParamTo.
     */
    public static void applyParam(ActivityDeviceThermostatKP1C11 activity, String key, int value) {
        activity.sendParam(key, value);
    }

    @Override
    public void applyStatusBarColor() {
        // Makes the status bar fully transparent (alpha 0) over the image content, with no view to
        // offset.
        StatusBarUtil.setTranslucentForImageView(ActivityDeviceThermostatKP1C11.this, 0, null);
    }

    /**
     * Maps the numeric work_mode codes 0 to 4 to display labels. The labels are read once, when
     * the enum is first initialized.
     */
    public enum WorkMode {
        AC_HEAT(0, StringUtils.getString(R.string.text_ac_heat)),
        AC_COOL(1, StringUtils.getString(R.string.text_ac_cool)),
        AC_AERATION(2, StringUtils.getString(R.string.text_ac_fan)),
        FLOOR_HEAT(3, StringUtils.getString(R.string.text_floor_heat)),
        ALL_HEAT(4, StringUtils.getString(R.string.text_ac_floor_heat));

        public final int code;
        public final String label;

        WorkMode(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Searches linearly through the five constants. Any other code throws
         * IllegalArgumentException, which applyStatus does not catch.
         */
        public static WorkMode fromCode(int code) {
            for (WorkMode me : WorkMode.values()) {
                if (me.code == code) {
                    return me;
                }
            }
            throw new IllegalArgumentException("模式状态错误");
        }
    }

    @Override
    public void applyStatus(JSONObject payload) {
        String showlog = StringUtils.concat("kp1c11 rsp:", payload);
        Logger.d((Object) showlog);
        // A missing k_close defaults to true, so a payload without it is shown as powered off.
        boolean devicePower = !payload.optBoolean("k_close", true);

        mButtonPower.setEnabled(true); //power按钮一直可用
        mButtonPower.setSelected(devicePower);//设置按钮状态

        mButtonMode.setEnabled(devicePower);//mode按钮状态
        mButtonMode.setSelected(devicePower); //设置按钮状态
        mButtonFan.setEnabled(devicePower);//风扇按钮状态
        mButtonLock.setEnabled(devicePower);//锁按钮状态

        //当前温度
        int currentTemp = payload.optInt("sw");
        // The raw number is written first; the two special values below then replace it.
        mTextCurrentTemp.setText(String.valueOf(currentTemp));

        // Picks the tip colour band: 15 or below is blue, 16 to 26 is green, above 26 is red. For
        // example, 26 gives green and 27 gives red.
        if (currentTemp <= 15) {
            mViewTempTip.setBackgroundColor(Color.parseColor("#3444d1"));
        } else if (currentTemp <= 26) {
            mViewTempTip.setBackgroundColor(Color.parseColor("#7affbb"));
        } else {
            mViewTempTip.setBackgroundColor(Color.parseColor("#ff8787"));
        }

        // These overrides run after the colour is chosen, so 100 shows "1N" on the red band and
        // -20 shows "1F" on the blue band.
        if (currentTemp == 100) {
            mTextCurrentTemp.setText("1N");
        }
        if (currentTemp == -20) {
            mTextCurrentTemp.setText("1F");
        }


        boolean smartStatus = payload.optBoolean("is_smart_on");

        // The isRunning checks make start, stop and the visibility change happen only when the
        // smart state flips, not on every repeated status update.
        if (smartStatus && !animation.isRunning()) {
            mImageAnimation.setVisibility(View.VISIBLE);
            animation.start();
        }
        if (!smartStatus && animation.isRunning()) {
            mImageAnimation.setVisibility(View.GONE);
            animation.stop();
        }



        boolean is_heat = payload.optBoolean("is_heat");//是否制热
        boolean is_refri = payload.optBoolean("is_refri");//是否制冷
        // The water animation runs while either the heating flag or the cooling flag is set, and
        // stops only when both are clear.
        if ((is_heat || is_refri) && !waterAnimation.isRunning()) {
            waterAnimation.start();
        }

        if (!is_heat && !is_refri && waterAnimation.isRunning()) {
            waterAnimation.stop();
        }

        //模式
        int mode = payload.optInt("work_mode");
        // fromCode is called only when power is on. While off, the close-power text is shown and
        // the background uses level 10 instead of the mode.
        mTextMode.setText(devicePower ? WorkMode.fromCode(mode).label : getString(R.string.text_close_power));
        // The mode icon follows work_mode even while the device is off.
        mImageMode.setImageLevel(mode);
        mImageBackground.setImageLevel(devicePower ? mode : 10);

        //当前设定温度
        int setTemp = payload.optInt("temp_status");
        mTextTargetTemp.setText(String.valueOf(setTemp));

        // The target-temperature buttons get limits only when powered on and not in smart mode;
        // otherwise both are disabled. bg_cfg index 5 gives the heating upper bound and index 6
        // the cooling lower bound, and optInt returns 0 for a missing index.
        if (devicePower && !smartStatus) {
            JSONArray bg_cfg_array = payload.optJSONArray("bg_cfg");
            int bg_cfg_temp_arc_max = bg_cfg_array.optInt(5);
            int bg_cfg_temp_arc_min = bg_cfg_array.optInt(6);

            // The defaults of 40 and 5 stay in place for fan-only mode, but the check further down
            // disables both buttons in that mode anyway.
            int upperTemp = 40;
            int lowerTemp = 5;

            // The heating modes (0, 3 and 4) cap the upper bound at bg_cfg[5] and keep the lower
            // bound at 5. Cooling keeps 40 as the upper bound and raises the lower bound to
            // bg_cfg[6].
            if (mode == ActivityDeviceThermostatKP1C11.WorkMode.AC_HEAT.code || mode == ActivityDeviceThermostatKP1C11.WorkMode.FLOOR_HEAT.code || mode == ActivityDeviceThermostatKP1C11.WorkMode.ALL_HEAT.code) {
                upperTemp = bg_cfg_temp_arc_max;
                lowerTemp = 5;
            } else if (mode == ActivityDeviceThermostatKP1C11.WorkMode.AC_COOL.code) {
                upperTemp = 40;
                lowerTemp = bg_cfg_temp_arc_min;
            }

            // When the bounds are equal, only a step toward the bound is allowed. With both bounds
            // at 20, a setpoint of 22 enables only reduce, 18 enables only add, and 20 disables
            // both.
            if (upperTemp == lowerTemp) {
                if (setTemp > upperTemp) {
                    mButtonReduce.setEnabled(true);
                    mButtonAdd.setEnabled(false);
                } else if (setTemp < lowerTemp) {
                    mButtonReduce.setEnabled(false);
                    mButtonAdd.setEnabled(true);
                } else {
                    mButtonReduce.setEnabled(false);
                    mButtonAdd.setEnabled(false);
                }
            } else if (setTemp <= lowerTemp) {
                mButtonReduce.setEnabled(false);
                mButtonAdd.setEnabled(true);
            } else if (setTemp >= upperTemp) {
                mButtonReduce.setEnabled(true);
                mButtonAdd.setEnabled(false);
            } else {
                mButtonAdd.setEnabled(true);
                mButtonReduce.setEnabled(true);
            }
        } else {
            mButtonAdd.setEnabled(false);
            mButtonReduce.setEnabled(false);
        }

        // Runs after the limit block and overrides it, so fan-only mode never allows changing the
        // target temperature.
        if (mode == WorkMode.AC_AERATION.code) {
            mButtonAdd.setEnabled(false);
            mButtonReduce.setEnabled(false);
        }
        // Floor heating disables the fan button even though power enabled it above; the wind-speed
        // check below relies on this order.
        if (mode == WorkMode.FLOOR_HEAT.code) {
            mButtonFan.setEnabled(false);
        }

        //风扇模式
        int fanMode = payload.optInt("fan_mode");
        mButtonFan.setImageLevel(fanMode);

        // The small wind-speed icon is hidden when the fan button is disabled, or in fan-only mode
        // with fan_mode 0 or 4.
        if (mButtonFan.isEnabled()) {
            if (mode == WorkMode.AC_AERATION.code && (fanMode == 0 || fanMode == 4)) {
                mSmallWindSpeed.setVisibility(View.GONE);
            } else {
                mSmallWindSpeed.setVisibility(View.VISIBLE);
            }
        } else {
            mSmallWindSpeed.setVisibility(View.GONE);
        }
        // The level is set even when the icon is hidden, so it is already correct when the icon
        // next becomes visible.
        mSmallWindSpeed.setImageLevel(fanMode);

        //按键锁
        boolean isKeyLock = payload.optBoolean("is_key_lock");


        // onButtonLockClicked sends the inverse of this selected state, so the lock button always
        // requests the opposite of the last reported lock.
        mButtonLock.setSelected(isKeyLock);
        mTextLock.setVisibility(isKeyLock ? View.VISIBLE : View.GONE);

        //防冻开关
        JSONArray jsonArray = payload.optJSONArray("bg_cfg");
        // A bg_cfg[4] value below 5 hides the antifreeze icon; a value of 5 or more shows it.
        int textAntifreezeStatus = jsonArray.optInt(4);
        mImageAntifreeze.setVisibility(textAntifreezeStatus < 5 ? View.GONE : View.VISIBLE);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_kp1c11);
        // Binding must come before the lines below, which read drawables from bound views.
        ButterKnife.bind(ActivityDeviceThermostatKP1C11.this);
        // The smart drawable is set before getDrawable so that the cast to AnimationDrawable
        // applies to that resource. The water cast relies on the drawable the layout already
        // assigns.
        mImageAnimation.setImageResource(R.drawable.air_conditioner_animation_smart);
        animation = (AnimationDrawable) mImageAnimation.getDrawable();
        waterAnimation = (AnimationDrawable) mAnimationWaterValue.getDrawable();
        // The screen title comes from the inherited device's subtitle.
        setTitle(device.subtitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses a shared menu and hides its message item. Returning true keeps the menu shown.
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        MenuItem menuItemMessage = menu.findItem(R.id.message);
        menuItemMessage.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item is handled here. It opens a bottom sheet of device shortcuts, and
        // every item still falls through to super.
        if (item.getItemId() == R.id.select_info_op) {

            View view_op = View.inflate(ActivityDeviceThermostatKP1C11.this, R.layout.device_thermostat_bottom_window, null);
            BottomSheetDialog bottomDialog_op = new BottomSheetDialog(ActivityDeviceThermostatKP1C11.this, 0);
            bottomDialog_op.setContentView(view_op);
            bottomDialog_op.show();

            TextView mTextCancel = (TextView) view_op.findViewById(R.id.textCancel);
            TextView mTextSn = (TextView) view_op.findViewById(R.id.textSn);
            TextView mTextTempMoonitor = (TextView) view_op.findViewById(R.id.textTempMonitor);
            TextView mTextParamSet = (TextView) view_op.findViewById(R.id.textParamSet);
            TextView mTextSmartConfig = (TextView) view_op.findViewById(R.id.textSmartConfig);
            TextView mTextAlarmMsg = (TextView) view_op.findViewById(R.id.textAlarmMsg);
            TextView mTextDataStatistics = (TextView) view_op.findViewById(R.id.textDataStatistics);
            TextView mTextTimer = (TextView) view_op.findViewById(R.id.textTimer);

            // The timer entry is shown, while the lock row, antifreeze config, data statistics and
            // smart config entries are hidden. The listeners below are still attached to the
            // hidden views.
            mTextTimer.setVisibility(View.VISIBLE);
            view_op.findViewById(R.id.layoutLock).setVisibility(View.GONE);
            view_op.findViewById(R.id.textAntifreezeConfig).setVisibility(View.GONE);//防冻配置
            mTextDataStatistics.setVisibility(View.GONE);
            mTextSmartConfig.setVisibility(View.GONE);

            mTextSn.setText(device.title);

            // Passes the device identity and the current work_mode and smart flag from
            // deviceStatus to the smart configuration screen.
            mTextSmartConfig.setOnClickListener(v -> {
                Intent intent = new Intent(asAppCompatActivity(), ActivityDeviceThermostatNewSmartConfig.class);
                intent.putExtra("sn", device.title);
                intent.putExtra("p_w", device.code);
                intent.putExtra("type", device.type.code);
                intent.putExtra("work_mode", deviceStatus.optInt("work_mode"));//工作模式
                intent.putExtra("is_smart_on", deviceStatus.optBoolean("is_smart_on"));//智能预约开启
                startActivity(intent);
                bottomDialog_op.dismiss();
            });

            // Sends bg_cfg as a JSON string together with season; the edited object returns
            // through onActivityResult.
            mTextParamSet.setOnClickListener(v -> {
                Intent intent = new Intent(asAppCompatActivity(), ActivityDeviceThermostatKP1C11ParamSetting.class);
                intent.putExtra("bg_cfg", deviceStatus.optJSONArray("bg_cfg").toString());
                intent.putExtra("season", deviceStatus.optInt("season"));
                startActivityForResult(intent, REQUEST_PARAM_SETTING_WINTER);
                bottomDialog_op.dismiss();
            });

            // The monitor array travels as a string and is parsed again when the result comes
            // back.
            mTextTempMoonitor.setOnClickListener(v -> {
                Intent intent = new Intent(asAppCompatActivity(), ActivityAppTemperatureMonitor.class);
                intent.putExtra("temp_moni", deviceStatus.optJSONArray("temp_moni").toString());
                startActivityForResult(intent, REQUEST_PARAM_SETTING_TEMP_MONITOR);
                bottomDialog_op.dismiss();
            });

            mTextDataStatistics.setOnClickListener(v -> {
                Intent intent = new Intent(asAppCompatActivity(), ActivityDeviceThermostatShowTemp.class);
                intent.putExtra("device", device);
                startActivity(intent);
                bottomDialog_op.dismiss();
            });

            // Request code 19 has no branch in onActivityResult, so any result from the info
            // screen is ignored here.
            mTextSn.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(asAppCompatActivity(), ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                startActivityForResult(intent, 19);
                bottomDialog_op.dismiss();
            });


            // Request code 0xa3 is checked in onActivityResult, where a returned h_s of 0 is
            // queued to the device.
            mTextAlarmMsg.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(asAppCompatActivity(), ActivityAppAlarmMsg.class);
                intent.putExtra("sn", device.title);
                startActivityForResult(intent, 0xa3);
                bottomDialog_op.dismiss();
            });

            mTextTimer.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(asAppCompatActivity(), ActivityDeviceTimer.class);
                intent.putExtra("device", device);
                startActivity(intent);
                bottomDialog_op.dismiss();
            });

            mTextCancel.setOnClickListener(v -> bottomDialog_op.dismiss());
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK or without data stop here.
        if (resultCode != RESULT_OK || data == null) return;
        // The returned parameters are parsed and queued as a single setting. If parsing fails, the
        // stack trace is printed and nothing is sent.
        if (requestCode == REQUEST_PARAM_SETTING_WINTER) {
            String jsonStr = data.getStringExtra("param_data");
            try {
                queueSetting(new JSONObject(jsonStr));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_PARAM_SETTING_TEMP_MONITOR) {
            // The array string is parsed back into a JSONArray so that it is queued as JSON under
            // the "temp_moni" key, not as a string.
            String jsonStr = data.getStringExtra("temp_moni");
            JSONObject object = new JSONObject();
            try {
                object.put("temp_moni", new JSONArray(jsonStr));
                queueSetting(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 0xa3) {
            // The default of -1 means a result without h_s sends nothing; only an explicit 0 is
            // queued.
            int h_s = data.getIntExtra("h_s", -1);
            if (h_s == 0) {
                JSONObject object = new JSONObject();
                try {
                    object.put("h_s", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                queueSetting(object);
            }
        }
    }


    /**
     * Builds a one-key object holding an int and queues it. On a JSONException it returns without
     * queueing anything.
     */
    public final void sendParam(String key, int value) {
        JSONObject object = new JSONObject();
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(object);
    }

    /**
     * Static forwarder with the same effect as applyParam.
     */
    public static void sendParamTo(ActivityDeviceThermostatKP1C11 activity, String key, int value) {
        activity.sendParam(key, value);
    }

    @OnClick(R.id.buttonReduce)
    public void onButtonReduceClicked() {
        // The step is based on the last reported temp_status, not on the displayed text. With
        // temp_status 24, every tap sends hw_temp_set 23 until deviceStatus changes.
        int setTemp = deviceStatus.optInt("temp_status");
        JSONObject object = new JSONObject();
        try {
            object.put("hw_temp_set", setTemp - 1);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(object);
    }

    @OnClick(R.id.buttonPower)
    public void onButtonPowerClicked() {
        // The power state is read from the button's selected flag, which applyStatus set. If the
        // button is selected (on), devicePower becomes false and k_close true is sent, so each tap
        // requests a toggle.
        boolean devicePower = !mButtonPower.isSelected();
        JSONObject object = new JSONObject();
        try {
            object.put("k_close", !devicePower);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(object);
    }

    @OnClick(R.id.buttonAdd)
    public void onButtonAddClicked() {
        // Mirrors the reduce handler: temp_status 24 sends hw_temp_set 25 on every tap until a new
        // status arrives.
        int setTemp = deviceStatus.optInt("temp_status");
        JSONObject object = new JSONObject();
        try {
            object.put("hw_temp_set", setTemp + 1);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(object);
    }

    @OnClick(R.id.buttonFan)
    public void onButtonFanClicked() {
        View view_fan = View.inflate(this, R.layout.view_dialog_device_set_fan_level, null);
        Button mButtonThree = (Button) view_fan.findViewById(R.id.buttonThree);
        Button mButtonTwo = (Button) view_fan.findViewById(R.id.buttonTwo);
        Button mButtonOne = (Button) view_fan.findViewById(R.id.buttonOne);
        Button mButtonAuto = (Button) view_fan.findViewById(R.id.buttonAuto);

        BottomSheetDialog bottomDialog_fan = new BottomSheetDialog(this, 0);
        bottomDialog_fan.setContentView(view_fan);
        bottomDialog_fan.show();

        // Highlights the button matching fan_mode 0 to 3. Any other value, such as 4, leaves all
        // four unselected.
        int fanStatus = deviceStatus.optInt("fan_mode");
        mButtonAuto.setSelected(fanStatus == 0);
        mButtonOne.setSelected(fanStatus == 1);
        mButtonTwo.setSelected(fanStatus == 2);
        mButtonThree.setSelected(fanStatus == 3);

        // Auto fan is not offered in fan-only mode; the fan-only mode handler also moves an auto
        // fan to level 1.
        if (deviceStatus.optInt("work_mode") == WorkMode.AC_AERATION.code) {
            mButtonAuto.setEnabled(false);
        }

        // Each fan button queues its level and closes the dialog; the screen updates only when the
        // next status arrives.
        mButtonAuto.setOnClickListener(v -> {
            sendParam("fan_mode", 0);
            bottomDialog_fan.dismiss();
        });

        mButtonOne.setOnClickListener(v -> {
            sendParam("fan_mode", 1);
            bottomDialog_fan.dismiss();
        });
        mButtonTwo.setOnClickListener(v -> {
            sendParam("fan_mode", 2);
            bottomDialog_fan.dismiss();
        });
        mButtonThree.setOnClickListener(v -> {
            sendParam("fan_mode", 3);
            bottomDialog_fan.dismiss();
        });
    }

    @OnClick(R.id.buttonMode)
    public void onButtonModeClicked() {
        // The mode dialog reuses another model's layout. Its banner holds a single page, the
        // winter layout when season is 1 and the summer layout for any other value.
        View view_mode = View.inflate(this, R.layout.activity_device_thermostat_kp1c3_set_mode_popupwindow_view, null);
        Button mButtonAcHeat = (Button) view_mode.findViewById(R.id.buttonAcHeat);
        Button mButtonAcCool = (Button) view_mode.findViewById(R.id.buttonAcCool);
        Button mButtonAcFan = (Button) view_mode.findViewById(R.id.buttonAcAeration);
        Button mButtonFloorHeat = (Button) view_mode.findViewById(R.id.buttonFloorHeat);
        Button mButtonAcFloorHeat = (Button) view_mode.findViewById(R.id.buttonAllHeat);

        BottomSheetDialog bottomDialog_mode = new BottomSheetDialog(this, 0);
        bottomDialog_mode.setContentView(view_mode);
        bottomDialog_mode.show();

        Banner banner = (Banner) view_mode.findViewById(R.id.banner);
        int season = deviceStatus.optInt("season");

        ArrayList<Integer> list = new ArrayList<>();
        if (season == 1) {
            list.add(R.layout.view_thermostat_set_fast_mode_winter);
        } else {
            list.add(R.layout.view_thermostat_set_fast_mode_summer);
        }
        banner.setBannerStyle(1);
        banner.isAutoPlay(false);
        // The binder receives the dialog so it can act on it for the scene page.
        banner.setImageLoader(new Kp1c11SceneBinder(this, bottomDialog_mode));
        banner.setImages(list);
        banner.start();

        int workMode = deviceStatus.optInt("work_mode");

        // The hard-coded codes match the WorkMode codes 0 to 4.
        mButtonAcHeat.setSelected(workMode == 0);
        mButtonAcCool.setSelected(workMode == 1);
        mButtonAcFan.setSelected(workMode == 2);
        mButtonFloorHeat.setSelected(workMode == 3);
        mButtonAcFloorHeat.setSelected(workMode == 4);

        mButtonAcHeat.setOnClickListener(v -> {
            sendParam("work_mode", 0);
            bottomDialog_mode.dismiss();
        });

        mButtonAcCool.setOnClickListener(v -> {
            sendParam("work_mode", 1);
            bottomDialog_mode.dismiss();
        });
        // Switching to fan-only mode while the fan is on auto (0) also sends fan_mode 1 in the
        // same object, since auto is disabled in that mode. Any other fan level is left unchanged.
        mButtonAcFan.setOnClickListener(v -> {
            int fanMode = deviceStatus.optInt("fan_mode");
            JSONObject object = new JSONObject();
            try {
                object.put("work_mode", 2);
                if (fanMode == 0) {
                    object.put("fan_mode", 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            queueSetting(object);
            bottomDialog_mode.dismiss();
        });
        mButtonFloorHeat.setOnClickListener(v -> {
            sendParam("work_mode", 3);
            bottomDialog_mode.dismiss();
        });
        mButtonAcFloorHeat.setOnClickListener(v -> {
            sendParam("work_mode", 4);
            bottomDialog_mode.dismiss();
        });
    }

    @OnClick(R.id.buttonLock)
    public void onButtonLockClicked() {
        // Sends the opposite of the lock state last shown by applyStatus.
        JSONObject object = new JSONObject();
        try {
            object.put("is_key_lock", !mButtonLock.isSelected());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(object);
    }

}
