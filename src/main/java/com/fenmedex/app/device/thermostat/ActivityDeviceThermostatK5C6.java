/*
 * Drives a thermostat control screen for three models, told apart by comparing device.index with
 * DeviceModel ordinals. Device reports reach applyStatus, which redraws power, mode, fan, lock,
 * timer and temperatures and stores the reported target in setTemp; user actions build small JSON
 * objects and hand them to queueSetting. The temperature buttons take both single clicks and
 * press-and-hold streams, the latter stepping from setTemp within 5 to maxTemp. Timer and
 * parameter screens are started for a result with request codes 161 and 162, and onActivityResult
 * turns their extras back into settings.
 */
package com.fenmedex.app.device.thermostat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import b.g.e.q;
import b.v.i0;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.ActivityDeviceCommonTimer;
import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import app.base.app.BaseApplication;
import app.device2.ScheduleTime;
import app.device2.TimerBits;
import app.device2.UtcScheduleTime;
import app.device.format.TouchHoldHelper;
import app.base.ui.BaseDeviceActivity;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.lifecycle.Lifecycle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

public class ActivityDeviceThermostatK5C6 extends BaseDeviceActivity {
   /**
    * Matched by ordinal against device.index, so K5C6 is 0, K5C7 is 1 and K5C8 is 2; reordering
    * the constants changes which model each index selects.
    */
   public enum DeviceModel {
        K5C6, K5C7, K5C8;
    }

    @BindView(R.id.image_mode)
    public ImageView mImageMode;

    @BindView(R.id.image_refrigeration)
    public ImageView mImageRefrigeration;

    @BindView(R.id.image_hot)
    public ImageView mImageHot;

    @BindView(R.id.layout_background)
    public LinearLayout mLayoutBackgound;

    @BindView(R.id.button_power)
    public ImageButton mButtonPower;

    @BindView(R.id.button_mode)
    public ImageButton mButtonMode;

    @BindView(R.id.button_add)
    public ImageButton mButtonAdd;

    @BindView(R.id.button_reduce)
    public ImageButton mButtonReduce;

    @BindView(R.id.button_timer)
    public ImageButton mButtonTimer;

    @BindView(R.id.button_fan)
    public ImageButton mButtonFan;

    @BindView(R.id.button_lock)
    public ImageButton mButtonLock;

    @BindView(R.id.text_current_temp)
    public TextView mTextCurrentTemp;

    @BindView(R.id.text_target_temp)
    public TextView mTextTargetTemp;

    @BindView(R.id.image_fan)
    public ImageView mImageFan;

    @BindView(R.id.image_lock)
    public ImageView mImageLock;

    @BindView(R.id.text_mode)
    public TextView mTextMode;

    @BindView(R.id.image_timer)
    public ImageView mImageTimer;

    /**
     * Upper bound for the target temperature; 35 is kept unless the device status has temp_max
     * when onCreate runs, and applyStatus and the hold stream on the add button both read it.
     */
    public int maxTemp = 35;
    /**
     * Last reported temp_set, written by applyStatus; the hold streams step from this value, not
     * from the text currently shown.
     */
    public int setTemp;

    /**
     * Labels are read from the app context once, when the enum class is first initialised, so they
     * follow the locale active at that moment.
     */
    public enum ThermostatMode {
        COLD(0, BaseApplication.getAppContext().getString(R.string.text_refrigeration)),
        FAN_HOT(1, BaseApplication.getAppContext().getString(R.string.text_fan_heating)),
        WATER_HOT(2, BaseApplication.getAppContext().getString(R.string.text_water_heating)),
        BOTH(3, BaseApplication.getAppContext().getString(R.string.text_fan_water_heating));

        public final int code;
        public final String label;

        ThermostatMode(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Linear search over the four codes; any code other than 0 to 3 throws, which in
         * applyStatus ends the redraw for K5C6 devices partway through.
         */
        public static ThermostatMode fromCode(int code) {
            for (ThermostatMode thermostatMode : values()) {
                if (thermostatMode.code == code) {
                    return thermostatMode;
                }
            }
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.text_error_fan_status));
        }
    }


    @Override
    public boolean isLocalSendEnabled() {
        return false;
    }

    @Override
    public void applyStatusBarColor() {
        // Alpha 0 with no offset view makes the status bar fully transparent over the layout.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_k5c6);
        ButterKnife.bind(this);
        // Missing temp_max keeps the field's default of 35.
        maxTemp = deviceStatus.optInt("temp_max", maxTemp);

        // Hold on the add button: each emitted step count is added to setTemp and capped, e.g.
        // setTemp 33 with count 4 gives 37, capped to 35 when maxTemp is 35.
        new TouchHoldHelper(mButtonAdd).observeResults()
                .map(result -> {
                    int newTemp = setTemp + result.count;
                    if (newTemp > maxTemp) newTemp = maxTemp;
                    return Pair.create(newTemp, result.finished);
                })
                .doOnError(e -> q.a(ActivityDeviceThermostatK5C6.this, e.getLocalizedMessage()))
                .retry()
                .doOnNext(result -> mTextTargetTemp.setText(String.valueOf(result.first)))
                .filter(result -> result.second)
                .doOnNext(result -> {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("temp_set", result.first);
                        queueSetting(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                })
                .as(q.a(this, Lifecycle.Event.ON_DESTROY))
                .subscribe();

        // Mirror of the add stream with a floor of 5, e.g. setTemp 7 and count 4 gives 3, raised
        // to 5.
        new TouchHoldHelper(mButtonReduce).observeResults()
                .map(result -> {
                    int newTemp = setTemp - result.count;
                    if (newTemp < 5) newTemp = 5;
                    return Pair.create(newTemp, result.finished);
                })
                .doOnError(e -> q.a(ActivityDeviceThermostatK5C6.this, e.getLocalizedMessage()))
                .retry()
                .doOnNext(result -> mTextTargetTemp.setText(String.valueOf(result.first)))
                .filter(result -> result.second)
                .doOnNext(result -> {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("temp_set", result.first);
                        queueSetting(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                })
                .as(q.a(this, Lifecycle.Event.ON_DESTROY))
                .subscribe();

        // K5C7 has no cooling or fan, so those controls are removed and the timer button is shown
        // on the main screen; the menu hides its timer entry for this model instead.
        if (device.index == DeviceModel.K5C7.ordinal()) {
            mImageRefrigeration.setVisibility(View.GONE);
            mImageFan.setVisibility(View.GONE);
            mButtonFan.setVisibility(View.GONE);
            // The fan key's word sits beside it in its own row, which goes with it.
            ((View) mButtonFan.getParent()).setVisibility(View.GONE);
            mButtonTimer.setVisibility(View.VISIBLE);
        }

        // The subtitle is used as the screen title, while the title is shown in the info menu and
        // sent with the time-zone call.
        getToolbar().setTitle(device.subtitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item opens the sheet; every item still falls through to the superclass
        // result.
        if (item.getItemId() == R.id.select_info_op) {
            @SuppressLint("InflateParams")
            View view = View.inflate(this, R.layout.view_pop_menu_device_thermostat_k9c5, null);
            TextView textSn = view.findViewById(R.id.textSn);
            TextView textCancel = view.findViewById(R.id.textCancel);
            TextView textTimer = view.findViewById(R.id.textTimer);
            TextView textParamSet = view.findViewById(R.id.textParamSet);
            if (device.index == DeviceModel.K5C7.ordinal()) {
                textTimer.setVisibility(View.GONE);
            } else {
                textTimer.setVisibility(View.VISIBLE);
            }

            view.findViewById(R.id.textSenorSn).setVisibility(View.GONE);

            BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
            dialog.setContentView(view);
            dialog.show();

            textSn.setText(device.title);

            textSn.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceThermostatK5C6.this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                // Request code 19 is not handled in onActivityResult here.
                startActivityForResult(intent, 19);
                dialog.dismiss();
            });

            textTimer.setOnClickListener(v -> {
                openTimerSettings();
                dialog.dismiss();
            });
            textParamSet.setOnClickListener(v -> {
                Intent intent = new Intent(ActivityDeviceThermostatK5C6.this, ActivityDeviceThermostatK5C6Argument.class);
                intent.putExtra("device", device);
                // Passes -1 when the device has not reported temp_max, unlike onCreate, which
                // falls back to 35.
                intent.putExtra("temp_max", deviceStatus.optInt("temp_max", -1));
                startActivityForResult(intent, 162);
                dialog.dismiss();
            });

            textCancel.setOnClickListener(v -> dialog.dismiss());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unpacks the reported timer_open and timer_close words into hour, minute, weekday flags and
     * enabled state for the common timer screen; a missing key reads as 0. The edited values come
     * back under request code 161.
     */
    public final void openTimerSettings() {
        int timerOpened = deviceStatus.optInt("timer_open");
        TimerBits timerOpenBits = new TimerBits(timerOpened);

        int hour = timerOpenBits.getHour();
        int minute = timerOpenBits.getMinute();
        int day = timerOpenBits.getMode();
        boolean timerOpenedEnabled = timerOpenBits.isEnabled();

        ScheduleTime scheduleTime = new ScheduleTime(hour, minute);
        int hours = scheduleTime.getHour();
        int mins = scheduleTime.getMinute();
        boolean[] ckDay = scheduleTime.toWeekdays(day);

        int timerClosed = deviceStatus.optInt("timer_close");
        TimerBits timerClosedBits = new TimerBits(timerClosed);
        hour = timerClosedBits.getHour();
        minute = timerClosedBits.getMinute();
        day = timerClosedBits.getMode();
        boolean timerClosedEnabled = timerClosedBits.isEnabled();

        ScheduleTime scheduleTime2 = new ScheduleTime(hour, minute);
        int hours2 = scheduleTime2.getHour();
        int mins2 = scheduleTime2.getMinute();
        boolean[] ckDay2 = scheduleTime2.toWeekdays(day);

        Intent it = new Intent();
        it.setClass(ActivityDeviceThermostatK5C6.this, ActivityDeviceCommonTimer.class);
        it.putExtra("power_on_hour", hours);
        it.putExtra("power_on_minute", mins);
        it.putExtra("power_on_day", ckDay);
        it.putExtra("power_on_enabled", timerOpenedEnabled);
        it.putExtra("power_off_hour", hours2);
        it.putExtra("power_off_minute", mins2);
        it.putExtra("power_off_day", ckDay2);
        it.putExtra("power_off_enabled", timerClosedEnabled);
        startActivityForResult(it, 161);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without extras change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        if (requestCode == 161) {
            int pon_hour = data.getIntExtra("power_on_hour", 0);
            int pon_minute = data.getIntExtra("power_on_minute", 0);
            boolean[] pon_days = data.getBooleanArrayExtra("power_on_day");
            boolean pon_enabled = data.getBooleanExtra("power_on_enabled", false);

            // Each schedule is converted back with UtcScheduleTime before packing, the reverse of
            // the TimerBits and ScheduleTime steps in openTimerSettings.
            UtcScheduleTime utcTime = new UtcScheduleTime(pon_hour, pon_minute);
            int pon_utc_hour = utcTime.getMinuteOfDay();
            int pon_utc_day = utcTime.toDayBits(pon_days);

            int poff_hour = data.getIntExtra("power_off_hour", 0);
            int poff_minute = data.getIntExtra("power_off_minute", 0);
            boolean[] poff_days = data.getBooleanArrayExtra("power_off_day");
            boolean poff_enabled = data.getBooleanExtra("power_off_enabled", false);

            utcTime = new UtcScheduleTime(poff_hour, poff_minute);
            int poff_utc_hour = utcTime.getMinuteOfDay();
            int poff_utc_day = utcTime.toDayBits(poff_days);

            // bit 0: enabled, bits 8-15: days, bits 16 and up: hour
            int pon = (pon_utc_hour << 16 | (pon_utc_day << 8) & 0xffff) & ~1;
            // Example: a time value of 3 and day bits 0x05 give 0x30000 | 0x0500 = 0x30500, and
            // enabling sets bit 0 for 0x30501. Masking with 0xffff keeps the days in bits 8 to 15.
            if (pon_enabled) pon |= 1;

            int poff = ((poff_utc_day << 8) & 0xffff | poff_utc_hour << 16) & ~1;
            if (poff_enabled) poff |= 1;

            try {
                JSONObject reqData = new JSONObject();
                // Only words that differ from the last report are sent, and nothing is queued when
                // both match.
                if (deviceStatus.optInt("timer_open") != pon) {
                    reqData.put("timer_open", pon);
                }
                if (deviceStatus.optInt("timer_close") != poff) {
                    reqData.put("timer_close", poff);
                }

                if (reqData.length() > 0) {
                    queueSetting(reqData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        if (requestCode == 162) {
            // The parameter screen's time zone defaults to 8 when absent; success of this call is
            // ignored and only an error message is shown.
            int timezone = data.getIntExtra("timeZone", 8);
            i0.c(device.title, timezone).as(bindUntilDestroy()).subscribe(
                    res -> {
                    },
                    e -> q.a(asAppCompatActivity(), e.getLocalizedMessage()));

            // The parameter screen returns its changes as a JSON string that is queued unchanged;
            // an empty or missing string sends nothing and malformed JSON is only logged.
            String dat = data.getStringExtra("data");
            if (!TextUtils.isEmpty(dat)) {
                try {
                    JSONObject reqData = new JSONObject(dat);
                    queueSetting(reqData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void applyStatus(JSONObject status) {

        Logger.d("k5c6 rsp:" + status);

        // A missing k_close counts as closed, so controls stay disabled until the device says it
        // is on.
        boolean powerOn = !status.optBoolean("k_close", true);
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(powerOn);

        // Controls follow the power state first; later steps may disable some of them again for
        // mode, model or temperature limits.
        mButtonAdd.setEnabled(powerOn);
        mButtonReduce.setEnabled(powerOn);

        mButtonFan.setEnabled(powerOn);
        mButtonLock.setEnabled(powerOn);
        // Cleared and then set from is_key_lock just below.
        mButtonLock.setSelected(false);
        mButtonMode.setEnabled(powerOn);
        mButtonTimer.setEnabled(powerOn);

        int fanNum = status.optInt("fan_cur");
        mImageFan.setImageLevel(fanNum);
        mButtonFan.setImageLevel(fanNum);

        boolean lock = status.optBoolean("is_key_lock");
        mButtonLock.setSelected(lock);
        mImageLock.setVisibility(lock ? View.VISIBLE : View.GONE);

        int mode = status.optInt("mode");

        // K5C7 is shown as heating only, with the mode button disabled whatever mode it reports.
        if (device.index == DeviceModel.K5C7.ordinal()) {
            mButtonMode.setEnabled(false);
            mTextMode.setText(R.string.text_hot);
            mImageMode.setImageResource(R.drawable.kp5c1_icon_heating);
            mLayoutBackgound.setBackgroundResource(R.drawable.kp5c1_heating_backiground);
            mImageHot.setVisibility(View.VISIBLE);
            mImageRefrigeration.setVisibility(View.GONE);
        } else if (device.index == DeviceModel.K5C8.ordinal()) {
            mButtonMode.setSelected(true);
            if (mode == 0) {
                mTextMode.setText(R.string.text_refrigeration);
                mImageMode.setImageResource(R.drawable.kp5c1_icon_refrigeration);
                mLayoutBackgound.setBackgroundResource(R.drawable.kp5c1_refrigeration_background);
                mImageHot.setVisibility(View.GONE);
                mImageRefrigeration.setVisibility(View.VISIBLE);
            } else {
                mTextMode.setText(R.string.text_hot);
                mImageMode.setImageResource(R.drawable.kp5c1_icon_heating);
                mLayoutBackgound.setBackgroundResource(R.drawable.kp5c1_heating_backiground);
                mImageHot.setVisibility(View.VISIBLE);
                mImageRefrigeration.setVisibility(View.GONE);
            }
        } else {
            // Other models use all four ThermostatMode labels, while the artwork only tells
            // cooling (0) from the heating modes.
            mButtonMode.setSelected(true);
            mTextMode.setText(ThermostatMode.fromCode(mode).label);
            if (mode == 0) {
                mImageMode.setImageResource(R.drawable.kp5c1_icon_refrigeration);
                mLayoutBackgound.setBackgroundResource(R.drawable.kp5c1_refrigeration_background);
                mImageHot.setVisibility(View.GONE);
                mImageRefrigeration.setVisibility(View.VISIBLE);
            } else {
                mImageMode.setImageResource(R.drawable.kp5c1_icon_heating);
                mLayoutBackgound.setBackgroundResource(R.drawable.kp5c1_heating_backiground);
                mImageHot.setVisibility(View.VISIBLE);
                mImageRefrigeration.setVisibility(View.GONE);
            }
        }

        // Mode 2 disables the fan button and hides the fan icon for every model; the icon is shown
        // again for any other mode.
        if (mode == 2) {
            mButtonFan.setEnabled(false);
            mImageFan.setVisibility(View.GONE);
        } else {
            mImageFan.setVisibility(View.VISIBLE);
        }

        int temp = status.optInt("temp_cur");
        mTextCurrentTemp.setText(String.valueOf(temp));

        int tOpen = status.optInt("timer_open");
        int tClose = status.optInt("timer_close");
        // A timer counts as set when any of its low eight bits is non-zero, which covers the
        // enabled bit 0.
        boolean isTimerOpen = (tOpen & 0xff) != 0;
        boolean isTimerClose = (tClose & 0xff) != 0;
        mImageTimer.setVisibility(isTimerOpen || isTimerClose ? View.VISIBLE : View.GONE);
        mButtonTimer.setSelected(isTimerOpen || isTimerClose);

        setTemp = status.optInt("temp_set");
        mTextTargetTemp.setText(String.valueOf(setTemp));

        // Run after the power step so limits win, e.g. setTemp 35 with maxTemp 35 disables add
        // even when on.
        if (setTemp <= 5) mButtonReduce.setEnabled(false);
        if (setTemp >= maxTemp) mButtonAdd.setEnabled(false);
    }


    @OnClick(R.id.button_power)
    public void onButtonPowerClicked() {
        q.a(mButtonPower, 300L);
        // The selected state mirrors the last reported power, so the request asks for the
        // opposite: when on, this sends k_close true.
        boolean powerOn = !mButtonPower.isSelected();

        JSONObject obj = new JSONObject();
        try {
            obj.put("k_close", !powerOn);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(obj);
    }

    @OnClick(R.id.button_add)
    public void onButtonAddClicked() {
        q.a(mButtonAdd, 300L);
        // Steps from the last reported temp_set in deviceStatus (0 if absent) rather than from the
        // setTemp field.
        int setTemp = deviceStatus.optInt("temp_set");
        JSONObject obj = new JSONObject();
        try {
            obj.put("temp_set", setTemp + 1);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(obj);
    }

    @OnClick(R.id.button_reduce)
    public void onButtonReduceClicked() {
        q.a(mButtonReduce, 300L);
        int setTemp = deviceStatus.optInt("temp_set");
        JSONObject obj = new JSONObject();
        try {
            obj.put("temp_set", setTemp - 1);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(obj);
    }

    @OnClick(R.id.button_mode)
    public void onButtonModeClicked() {
        @SuppressLint("InflateParams")
        View view = View.inflate(this, R.layout.activity_device_thermostat_k5c6_view_popupwindow_set_mode, null);

        TextView tvCancel = view.findViewById(R.id.textCancel);
        TextView tvSave = view.findViewById(R.id.textSave);
        NumberPicker wheelPicker = view.findViewById(R.id.numberPicker);

        BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(view);
        dialog.show();

        tvCancel.setOnClickListener(v -> dialog.dismiss());

        // Blocking descendant focus stops the picker's text field from taking focus and opening
        // the keyboard.
        wheelPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // K5C8 offers only codes 0 and 1, matching its two-state display in applyStatus; other
        // models offer 0 to 3 as in ThermostatMode.
        if (device.index == DeviceModel.K5C8.ordinal()) {
            wheelPicker.setMinValue(0);
            wheelPicker.setMaxValue(1);
            wheelPicker.setValue(deviceStatus.optInt("mode"));
            wheelPicker.setFormatter(value -> value == 0 ? getString(R.string.text_refrigeration) : getString(R.string.text_hot));
        } else {
            wheelPicker.setMinValue(0);
            wheelPicker.setMaxValue(3);
            wheelPicker.setValue(deviceStatus.optInt("mode"));
            wheelPicker.setFormatter(value -> {
                if (value == 0) {
                    return getString(R.string.text_refrigeration);
                } else if (value == 1) {
                    return getString(R.string.text_fan_heating);
                } else if (value == 2) {
                    return getString(R.string.text_water_heating);
                } else {
                    return getString(R.string.text_fan_water_heating);
                }
            });
        }

        b.g.k.AppHelper.styleNumberPicker(wheelPicker);

        // The chosen index is sent as the mode code itself.
        tvSave.setOnClickListener(v -> {
            int mode = wheelPicker.getValue();
            JSONObject obj = new JSONObject();
            try {
                obj.put("mode", mode);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            queueSetting(obj);
            dialog.dismiss();
        });
    }

    @OnClick(R.id.button_fan)
    public void onButtonFanClicked() {
        @SuppressLint("InflateParams")
        View view = View.inflate(this, R.layout.activity_device_thermostat_k5c6_view_popupwindow_set_mode, null);

        TextView tvCancel = view.findViewById(R.id.textCancel);
        TextView tvTitle = view.findViewById(R.id.textTitle);
        TextView tvSave = view.findViewById(R.id.textSave);

        NumberPicker wheelPicker = view.findViewById(R.id.numberPicker);
        tvTitle.setText(R.string.text_fan_select);
        BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(view);
        dialog.show();

        tvCancel.setOnClickListener(v -> dialog.dismiss());

        // Four fan steps; index 3 is labelled with the mode_sport_auto string. The picker starts
        // from fan_set, whereas the icons show fan_cur.
        wheelPicker.setMinValue(0);
        wheelPicker.setMaxValue(3);
        wheelPicker.setValue(deviceStatus.optInt("fan_set"));
        b.g.k.AppHelper.styleNumberPicker(wheelPicker);
        wheelPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheelPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_low_fan);
            } else if (value == 1) {
                return getString(R.string.text_middle_fan);
            } else if (value == 2) {
                return getString(R.string.text_high_fan);
            }
            return getString(R.string.mode_sport_auto);
        });

        tvSave.setOnClickListener(v -> {
            int fanSet = wheelPicker.getValue();
            JSONObject obj = new JSONObject();
            try {
                obj.put("fan_set", fanSet);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            queueSetting(obj);
            dialog.dismiss();
        });
    }

    @OnClick(R.id.button_lock)
    public void onButtonLockClicked() {
        // Toggles from the last reported lock state; the button's own selected state is not read.
        boolean lock = deviceStatus.optBoolean("is_key_lock");
        JSONObject obj = new JSONObject();
        try {
            obj.put("is_key_lock", !lock);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(obj);
    }

    @OnClick(R.id.button_timer)
    public void onButtonTimer() {
        // Same screen as the menu's timer entry, used by models whose main screen shows the timer
        // button.
        openTimerSettings();
    }
}
