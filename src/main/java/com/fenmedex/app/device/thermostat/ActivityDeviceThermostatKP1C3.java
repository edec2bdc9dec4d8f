/*
 * Drives one thermostat's control screen. Each button or dialog choice builds a one-key JSON
 * setting from the device's current values in deviceStatus and passes it to queueSetting.
 * applyStatus turns each status JSON into the screen state: enabled buttons, icon levels,
 * animations and the next-schedule line. The menu's bottom sheet opens sub-screens with the
 * current values as extras. onActivityResult turns the results of request codes 161, 162 and 8
 * back into settings. onCreate must run first, because applyStatus reads the animations and time
 * labels it loads.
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

import b.g.e.q;
import b.v.i0;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmedex.app.ActivityAppAlarmMsg;
import com.fenmedex.app.ActivityAppAntifreezeConfig;
import com.fenmedex.app.ActivityAppParameterSeting;
import com.fenmedex.app.ActivityAppTemperatureMonitor;
import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.app.ActivityDeviceThermostatNewSmartConfig;
import com.fenmedex.app.ActivityDeviceThermostatShowTemp;
import com.fenmedex.tiancheng.R;
import com.youth.banner.Banner;

import app.base.app.BaseApplication;
import app.base.ui.BaseDeviceActivity;
import app.on.preset.Kp1c3ModeSelector;
import app.util.ActivityUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device and deviceStatus fields it reads come from BaseDeviceActivity, and every write to the
 * device goes through queueSetting.
 */
public class ActivityDeviceThermostatKP1C3 extends BaseDeviceActivity {

    @BindView(R.id.animationWaterValue)
    public ImageView mAnimationWaterValue;

    @BindView(R.id.buttonAdd)
    public ImageButton mButtonAdd;

    @BindView(R.id.buttonFan)
    public ImageButton mButtonFan;

    @BindView(R.id.buttonLock)
    public ImageButton mButtonLock;

    @BindView(R.id.buttonMode)
    public ImageButton mButtonMode;

    @BindView(R.id.buttonPower)
    public ImageButton mButtonPower;

    @BindView(R.id.buttonReduce)
    public ImageButton mButtonReduce;

    @BindView(R.id.imageAnimation)
    public ImageView mImageAnimation;

    @BindView(R.id.imageAntifreeze)
    public ImageView mImageAntifreeze;

    @BindView(R.id.imageBackground)
    public ImageView mImageBackground;

    @BindView(R.id.imageFan)
    public ImageView mImageFan;

    @BindView(R.id.imageLock)
    public ImageView mImageLock;

    @BindView(R.id.imageMode)
    public ImageView mImageMode;

    @BindView(R.id.textCurrentTemp)
    public TextView mTextCurrentTemp;

    @BindView(R.id.textMode)
    public TextView mTextMode;

    @BindView(R.id.textNextTime)
    public TextView mTextNextTime;

    @BindView(R.id.textTargetTemp)
    public TextView mTextTargetTemp;
    /**
     * Labels indexed by the start and end bytes of next_time in applyStatus; filled in onCreate
     * from a string-array resource, so an index past its length throws
     * ArrayIndexOutOfBoundsException.
     */
    public String[] smartConfigTimes;

    @BindView(R.id.viewTempTip)
    public View mViewTempTip;
    /**
     * Taken from mImageAnimation after onCreate sets its image resource; applyStatus starts and
     * stops it from is_smart_on.
     */
    public AnimationDrawable smartAnimation;
    /**
     * Comes straight from the drawable set on mAnimationWaterValue in the layout; applyStatus runs
     * it while is_heat or is_refri is true.
     */
    public AnimationDrawable waterAnimation;

    /**
     * The codes are the same numbers the mode dialog sends as work_mode and that applyStatus reads
     * back.
     */
    public enum WorkMode {
        /**
         * Each label is read once, when the enum is first used, from the application context, so a
         * locale change afterwards does not change the labels.
         */
        AC_HEAT(0, BaseApplication.getAppContext().getString(R.string.text_ac_heat)),
        AC_COOL(1, BaseApplication.getAppContext().getString(R.string.text_ac_cool)),
        AC_AERATION(2, BaseApplication.getAppContext().getString(R.string.text_ac_fan)),
        FLOOR_HEAT(3, BaseApplication.getAppContext().getString(R.string.text_floor_heat)),
        ALL_HEAT(4, BaseApplication.getAppContext().getString(R.string.text_ac_floor_heat));
        
        public final int code;
        public final String label;

        WorkMode(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Linear search over the five constants; any other code, such as 7, throws
         * IllegalArgumentException with a localized message instead of returning null.
         */
        public static WorkMode fromCode(int code) {
            for (WorkMode workMode : values()) {
                if (workMode.code == code) {
                    return workMode;
                }
            }
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.mode_state_error));
        }
    }

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBarTranslucent(this, 0, getToolbar());
    }

    /**
     * Reports local sending as off to the base activity for this device.
     */
    @Override
    public boolean isLocalSendEnabled() {
        return false;
    }

    /**
     * Handles only request codes 161, 162 and 8; the device info screen started with 19 gets no
     * handling here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentResult) {
        super.onActivityResult(requestCode, resultCode, intentResult);
        // A cancelled screen or one with no data sends nothing.
        if (resultCode != RESULT_OK || intentResult == null) {
            return;
        }
        // 161 is the parameter settings screen started from the menu; its param_data string is
        // parsed into the setting object that is queued.
        if (requestCode == 161) {
            String str = intentResult.getStringExtra("param_data");
            // A missing timeZero means no time zone change, so only the parameters are queued.
            int timeZero = intentResult.getIntExtra("timeZero", Integer.MIN_VALUE);
            try {
                final JSONObject jSONObject = new JSONObject(str);
                if (timeZero == Integer.MIN_VALUE) {
                    queueSetting(jSONObject);
                } else {
                    // Send the time zero first, then the parameters once it succeeded
                    i0.c(this.device.title, timeZero).as(bindLifecycle()).subscribe(
                            obj -> queueSetting(jSONObject),
                            th -> q.a(asAppCompatActivity(), th.getLocalizedMessage()));
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } else if (requestCode == 162) {
            // 162 is the temperature monitor; its string is parsed back into a JSONArray so
            // temp_moni goes out as an array and not as a quoted string.
            String stringExtra = intentResult.getStringExtra("temp_moni");
            JSONObject jSONObject2 = new JSONObject();
            try {
                jSONObject2.put("temp_moni", new JSONArray(stringExtra));
                queueSetting(jSONObject2);
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        } else if (requestCode == 8 && intentResult.getIntExtra("h_s", -1) == 0) {
            JSONObject jSONObject3 = new JSONObject();
            try {
                jSONObject3.put("h_s", 0);
            } catch (JSONException e4) {
                e4.printStackTrace();
            }
            queueSetting(jSONObject3);
        }
    }

    /**
     * Sends the shown target plus one, so temp_status 22 queues hw_temp_set 23; the 5 to 35 limit
     * comes only from applyStatus enabling or disabling this button.
     */
    @OnClick({R.id.buttonAdd})
    public void onButtonAddClicked() {
        int optInt = this.deviceStatus.optInt("temp_status");
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("hw_temp_set", optInt + 1);
            queueSetting(jSONObject);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Static entry point so code holding the activity can queue a setting without calling
     * queueSetting directly.
     */
    public static void submitParams(ActivityDeviceThermostatKP1C3 activity, JSONObject request) {
        activity.queueSetting(request);
    }

    /**
     * Opens a fan-speed sheet whose four buttons send fan_mode 0 (auto) through 3 and close the
     * sheet.
     */
    @OnClick({R.id.buttonFan})
    public void onButtonFanClicked() {
        final BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
        View inflate = View.inflate(this, R.layout.view_dialog_device_set_fan_level, null);
        final Button button = (Button) inflate.findViewById(R.id.buttonThree);
        final Button button2 = (Button) inflate.findViewById(R.id.buttonTwo);
        final Button button3 = (Button) inflate.findViewById(R.id.buttonOne);
        final Button button4 = (Button) inflate.findViewById(R.id.buttonAuto);
        bottomDialog.setContentView(inflate);
        bottomDialog.show();
        // A status with no fan_mode reads as 0, so Auto is marked selected.
        int optInt = this.deviceStatus.optInt("fan_mode");
        button4.setSelected(optInt == 0);
        button3.setSelected(optInt == 1);
        button2.setSelected(optInt == 2);
        button.setSelected(optInt == 3);
        button4.setOnClickListener(view -> {
            setParam("fan_mode", 0);
            bottomDialog.dismiss();
        });
        button3.setOnClickListener(view -> {
            setParam("fan_mode", 1);
            bottomDialog.dismiss();
        });
        button2.setOnClickListener(view -> {
            setParam("fan_mode", 2);
            bottomDialog.dismiss();
        });
        button.setOnClickListener(view -> {
            setParam("fan_mode", 3);
            bottomDialog.dismiss();
        });
    }

    /**
     * Wraps one key and int value into a new JSON object and queues it; the fan and mode sheets
     * send through it, and a JSONException is only printed.
     */
    public final void setParam(String str, int i2) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(str, i2);
            queueSetting(jSONObject);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Opens the mode sheet: five buttons send the WorkMode codes 0 to 4, above a two-page banner
     * of quick-mode layouts.
     */
    @OnClick({R.id.buttonMode})
    public void onButtonModeClicked() {
        final BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
        View inflate = View.inflate(this, R.layout.activity_device_thermostat_kp1c3_set_mode_popupwindow_view, null);
        final Button button = (Button) inflate.findViewById(R.id.buttonAcHeat);
        final Button button2 = (Button) inflate.findViewById(R.id.buttonAcCool);
        final Button button3 = (Button) inflate.findViewById(R.id.buttonAcAeration);
        final Button button4 = (Button) inflate.findViewById(R.id.buttonFloorHeat);
        final Button button5 = (Button) inflate.findViewById(R.id.buttonAllHeat);
        bottomDialog.setContentView(inflate);
        bottomDialog.show();
        // Calendar field 2 is MONTH, which counts from 0, so adding 1 gives 1 to 12; in January 0
        // + 1 = 1 is at most 2 and the winter page comes first.
        int i2 = Calendar.getInstance().get(2) + 1;
        ArrayList arrayList = new ArrayList();
        // From November to February the winter page comes first
        if (i2 >= 11 || i2 <= 2) {
            arrayList.add(Integer.valueOf(R.layout.view_thermostat_set_fast_mode_winter));
            arrayList.add(Integer.valueOf(R.layout.view_thermostat_set_fast_mode_summer));
        } else {
            arrayList.add(Integer.valueOf(R.layout.view_thermostat_set_fast_mode_summer));
            arrayList.add(Integer.valueOf(R.layout.view_thermostat_set_fast_mode_winter));
        }
        Banner banner = (Banner) inflate.findViewById(R.id.banner);
        banner.setBannerStyle(1);
        banner.isAutoPlay(false);
        // The banner's loader gets this activity and the sheet, so the pages it builds can reach
        // both.
        banner.setImageLoader(new Kp1c3ModeSelector(this, bottomDialog));
        banner.setImages(arrayList);
        banner.start();
        // Each button's work_mode value matches the code of the WorkMode constant with the same
        // name.
        button.setOnClickListener(view -> {
            setParam("work_mode", 0);
            bottomDialog.dismiss();
        });
        button2.setOnClickListener(view -> {
            setParam("work_mode", 1);
            bottomDialog.dismiss();
        });
        button3.setOnClickListener(view -> {
            setParam("work_mode", 2);
            bottomDialog.dismiss();
        });
        button4.setOnClickListener(view -> {
            setParam("work_mode", 3);
            bottomDialog.dismiss();
        });
        button5.setOnClickListener(view -> {
            setParam("work_mode", 4);
            bottomDialog.dismiss();
        });
        // Marks the device's current mode; a missing work_mode reads as 0 and marks the first
        // button.
        int optInt = this.deviceStatus.optInt("work_mode");
        button.setSelected(optInt == 0);
        button2.setSelected(optInt == 1);
        button3.setSelected(optInt == 2);
        button4.setSelected(optInt == 3);
        button5.setSelected(optInt == 4);
    }

    /**
     * The power button's selected state mirrors "on" from applyStatus.
     */
    @OnClick({R.id.buttonPower})
    public void onButtonPowerClicked() {
        boolean isSelected = this.mButtonPower.isSelected();
        boolean z = !isSelected;
        JSONObject jSONObject = new JSONObject();
        try {
            // Double negation: k_close gets the current selected state, so pressing while on sends
            // true and pressing while off sends false.
            jSONObject.put("k_close", !z);
            queueSetting(jSONObject);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    @OnClick({R.id.buttonReduce})
    public void onButtonReduceClicked() {
        int optInt = this.deviceStatus.optInt("temp_status");
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("hw_temp_set", optInt - 1);
            queueSetting(jSONObject);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The lock button's selected state mirrors is_key_lock from applyStatus, so the inverse of
     * that state is sent to toggle the key lock.
     */
    @OnClick({R.id.buttonLock})
    public void onButtonSmartClicked() {
        boolean isSelected = this.mButtonLock.isSelected();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("is_key_lock", !isSelected);
            queueSetting(jSONObject);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * ButterKnife.bind must come after setContentView and before the image views are used below,
     * or they are still null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_kp1c3);
        ButterKnife.bind(this);
        this.smartConfigTimes = getResources().getStringArray(R.array.smart_config_time);
        this.mImageAnimation.setImageResource(R.drawable.air_conditioner_animation_smart);
        // Both casts need AnimationDrawable resources; any other drawable type throws
        // ClassCastException here.
        this.smartAnimation = (AnimationDrawable) this.mImageAnimation.getDrawable();
        this.waterAnimation = (AnimationDrawable) this.mAnimationWaterValue.getDrawable();
        // The toolbar shows the device subtitle, while the menu sheet shows device.title as the
        // serial number.
        getToolbar().setTitle(this.device.subtitle);
    }

    /**
     * Inflates the shared menu and hides its message item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    /**
     * Only select_info_op opens the device sheet; every item, that one included, then goes on to
     * the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.select_info_op) {
            final BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
            View inflate = View.inflate(this, R.layout.device_thermostat_bottom_window, null);
            bottomDialog.setContentView(inflate);
            bottomDialog.show();
            TextView textView = (TextView) inflate.findViewById(R.id.textCancel);
            TextView textView2 = (TextView) inflate.findViewById(R.id.textTempMonitor);
            TextView textView3 = (TextView) inflate.findViewById(R.id.textParamSet);
            TextView textView4 = (TextView) inflate.findViewById(R.id.textSmartConfig);
            TextView textView5 = (TextView) inflate.findViewById(R.id.textAntifreezeConfig);
            TextView textView6 = (TextView) inflate.findViewById(R.id.textAlarmMsg);
            TextView textView7 = (TextView) inflate.findViewById(R.id.textSn);
            TextView textView8 = (TextView) inflate.findViewById(R.id.textDataStatistics);
            // Hides the lock row in this sheet; 8 is View.GONE.
            inflate.findViewById(R.id.layoutLock).setVisibility(8);
            textView7.setText(this.device.title);
            textView8.setOnClickListener(view -> {
                Intent intent = new Intent(this, ActivityDeviceThermostatShowTemp.class);
                intent.putExtra("device", this.device);
                startActivity(intent);
                bottomDialog.dismiss();
            });
            textView5.setOnClickListener(view -> {
                Intent intent = new Intent(this, ActivityAppAntifreezeConfig.class);
                intent.putExtra("is_antif_on", this.deviceStatus.optBoolean("is_antif_on"));
                intent.putExtra("device", this.device);
                startActivity(intent);
                bottomDialog.dismiss();
            });
            textView4.setOnClickListener(view -> {
                Intent intent = new Intent(this, ActivityDeviceThermostatNewSmartConfig.class);
                intent.putExtra("device", this.device);
                intent.putExtra("type", this.device.type.code);
                intent.putExtra("work_mode", this.deviceStatus.optInt("work_mode"));
                intent.putExtra("is_smart_on", this.deviceStatus.optBoolean("is_smart_on"));
                startActivity(intent);
                bottomDialog.dismiss();
            });
            // Passes the current parameter values as extras and waits for the edited values under
            // request code 161.
            textView3.setOnClickListener(view -> {
                Intent intent = new Intent(this, ActivityAppParameterSeting.class);
                intent.putExtra("bg_cfg", this.deviceStatus.optJSONArray("bg_cfg").toString());
                intent.putExtra("bl_on", this.deviceStatus.optInt("bl_on"));
                intent.putExtra("bl_off", this.deviceStatus.optInt("bl_off"));
                intent.putExtra("sleep_timer", this.deviceStatus.optInt("sleep_cl_t"));
                intent.putExtra("device", this.device);
                startActivityForResult(intent, 161);
                bottomDialog.dismiss();
            });
            // Sends the current temp_moni array as a string and expects the edited one back under
            // 162.
            textView2.setOnClickListener(view -> {
                Intent intent = new Intent(this, ActivityAppTemperatureMonitor.class);
                intent.putExtra("temp_moni", this.deviceStatus.optJSONArray("temp_moni").toString());
                startActivityForResult(intent, 162);
                bottomDialog.dismiss();
            });
            // The serial-number row opens device info with request code 19, whose result
            // onActivityResult does not use.
            textView7.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceInfo.class);
                intent.putExtra("device", this.device);
                startActivityForResult(intent, 19);
                bottomDialog.dismiss();
            });
            // The alarm screen gets the serial number and may return h_s under request code 8.
            textView6.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(this, ActivityAppAlarmMsg.class);
                intent.putExtra("sn", this.device.title);
                startActivityForResult(intent, 8);
                bottomDialog.dismiss();
            });
            textView.setOnClickListener(view -> bottomDialog.dismiss());
        }
        // Always returns the base class result, so the base handling still runs for every item.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Called with each status JSON; power state gates most controls, so it is worked out first.
     */
    @Override
    public void applyStatus(JSONObject jSONObject) {
        Logger.d((Object) ("kp1c3 rsp:" + jSONObject));
        // A missing k_close counts as closed, so the screen shows the device as off until the
        // status says otherwise.
        boolean optBoolean = jSONObject.optBoolean("k_close", true);
        boolean z = !optBoolean;
        this.mButtonPower.setEnabled(true);
        this.mButtonPower.setSelected(z);
        // Mode, lock and fan buttons can be used only while on; power stays usable so the device
        // can be turned back on.
        this.mButtonMode.setEnabled(z);
        this.mButtonMode.setSelected(z);
        this.mButtonLock.setEnabled(z);
        // Cleared here and then set from is_key_lock further down, so the final state always
        // follows the status.
        this.mButtonLock.setSelected(false);
        this.mButtonFan.setEnabled(z);
        ImageView imageView = this.mImageFan;
        imageView.setVisibility(z ? 0 : 8);
        double optDouble = jSONObject.optDouble("sw");
        this.mTextCurrentTemp.setText(String.format(Locale.getDefault(), "%.1f", Double.valueOf(optDouble)));
        // Colour bands on the current temperature: 15.0 or less, above 15 up to 26.0, and above
        // 26, so 26.0 falls in the middle band and 26.1 in the top one.
        if (optDouble <= 15.0d) {
            this.mViewTempTip.setBackgroundColor(Color.parseColor("#3444d1"));
        } else if (optDouble <= 26.0d) {
            this.mViewTempTip.setBackgroundColor(Color.parseColor("#7affbb"));
        } else {
            this.mViewTempTip.setBackgroundColor(Color.parseColor("#ff8787"));
        }
        boolean optBoolean2 = jSONObject.optBoolean("is_smart_on");
        // The isRunning checks make repeated statuses harmless: the animation starts only on a
        // change to smart on and stops only on a change to off.
        if (optBoolean2 && !this.smartAnimation.isRunning()) {
            this.mImageAnimation.setVisibility(0);
            this.smartAnimation.start();
        }
        if (!optBoolean2 && this.smartAnimation.isRunning()) {
            this.mImageAnimation.setVisibility(8);
            this.smartAnimation.stop();
        }
        boolean optBoolean3 = jSONObject.optBoolean("is_heat");
        boolean optBoolean4 = jSONObject.optBoolean("is_refri");
        // The water animation runs while either heating or cooling is reported and stops only when
        // both are false.
        if ((optBoolean3 || optBoolean4) && !this.waterAnimation.isRunning()) {
            this.waterAnimation.start();
        }
        if (!optBoolean3 && !optBoolean4 && this.waterAnimation.isRunning()) {
            this.waterAnimation.stop();
        }
        int optInt = jSONObject.optInt("temp_status");
        this.mTextTargetTemp.setText(String.valueOf(optInt));
        // Off or smart mode locks the target; otherwise 5 or less allows only raising, 35 or more
        // only lowering, and for example 20 allows both.
        if (!z || optBoolean2) {
            this.mButtonAdd.setEnabled(false);
            this.mButtonReduce.setEnabled(false);
        } else if (optInt <= 5) {
            this.mButtonReduce.setEnabled(false);
            this.mButtonAdd.setEnabled(true);
        } else if (optInt >= 35) {
            this.mButtonAdd.setEnabled(false);
            this.mButtonReduce.setEnabled(true);
        } else {
            this.mButtonAdd.setEnabled(true);
            this.mButtonReduce.setEnabled(true);
        }
        int optInt2 = jSONObject.optInt("work_mode");
        // fromCode runs only while on, so an unknown work_mode throws then, while an off device
        // shows the closed-power text.
        this.mTextMode.setText(z ? WorkMode.fromCode(optInt2).label : getString(R.string.text_close_power));
        this.mImageMode.setImageLevel(optInt2);
        ImageView imageView2 = this.mImageBackground;
        // Level 10 marks the off background, so the floor-heat check below, which needs level 3,
        // can match only while the device is on.
        if (!z) {
            optInt2 = 10;
        }
        imageView2.setImageLevel(optInt2);
        // Floor heat (code 3) has no fan control, so the fan button and icon are turned off even
        // while powered on.
        if (optInt2 == 3) {
            this.mButtonFan.setEnabled(false);
            this.mImageFan.setVisibility(8);
        }
        // The fan button and fan icon pick their drawable level straight from fan_mode 0 to 3.
        int optInt3 = jSONObject.optInt("fan_mode");
        this.mButtonFan.setImageLevel(optInt3);
        this.mImageFan.setImageLevel(optInt3);
        boolean optBoolean5 = jSONObject.optBoolean("is_key_lock");
        this.mImageLock.setVisibility(optBoolean5 ? 0 : 8);
        this.mButtonLock.setSelected(optBoolean5);
        boolean optBoolean6 = jSONObject.optBoolean("is_antif_on");
        // The antifreeze icon shows only when antifreeze is on and the device is powered on.
        this.mImageAntifreeze.setVisibility((optBoolean6 && z) ? 0 : 8);
        int optInt4 = jSONObject.optInt("next_time");
        // -1 means no schedule; a missing key reads as 0 and is decoded as indices 0 and 0 with
        // power action 0.
        if (optInt4 != -1) {
            // Byte 1: start time index, byte 2: end time index, byte 0: power action (< 3) or target temperature
            int i2 = (optInt4 >> 8) & 255;
            int i3 = (optInt4 >> 16) & 255;
            int i4 = optInt4 & 255;
            // Example: 0x030201 gives start index 2, end index 3 and low byte 1, so it shows the
            // open-power text; a low byte of 0 or 2 shows the closed-power text, and a low byte of
            // 3 or more is shown as the target temperature.
            String text = i4 < 3 ? String.format("%s ~ %s %s", this.smartConfigTimes[i2], this.smartConfigTimes[i3], i4 == 1 ? getString(R.string.text_open_power) : getString(R.string.text_close_power)) : getString(R.string.text_transform_string_wave_string_int_temperature, new Object[]{this.smartConfigTimes[i2], this.smartConfigTimes[i3], Integer.valueOf(i4)});
            TextView textView = this.mTextNextTime;
            Object[] objArr = new Object[2];
            objArr[0] = getString(R.string.holiday_text_timer);
            objArr[1] = text;
            // Puts the timer label and the schedule text into one formatted string resource before
            // showing it.
            textView.setText(getString(R.string.text_transform_string_colon_string_null, objArr));
            this.mTextNextTime.setVisibility(0);
            return;
        }
        // 4 is View.INVISIBLE, which hides the line but keeps its space in the layout.
        this.mTextNextTime.setVisibility(4);
    }
}
