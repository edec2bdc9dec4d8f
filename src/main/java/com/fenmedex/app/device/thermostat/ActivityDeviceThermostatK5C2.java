/*
 * Shows and controls one thermostat through a status JSON object. applyStatus renders fields such
 * as k_close, mode, fan_cur, temp_cur, temp_set, is_key_lock and the packed timer_open/timer_close
 * integers onto the bound views. Each button handler builds a small JSONObject of new values and
 * hands it to queueSetting. Handlers read current values from deviceStatus rather than from the
 * views, so a click works from the last known device state. The options menu opens a bottom sheet
 * leading to device info, timer and parameter screens, and onActivityResult packs the timer
 * screen's result back into integers before queueing them.
 */
package com.fenmedex.app.device.thermostat;

import android.app.Activity;
import android.content.Intent;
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
import app.base.ui.BaseDeviceActivity;

import app.util.ActivityUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatK5C2 extends BaseDeviceActivity {

    @BindView(R.id.textCurrentTemp)
    public TextView mTextCurrentTemp;
    @BindView(R.id.imageRefrigeration)
    public ImageView mImageRefrigeration;
    @BindView(R.id.imageHot)
    public ImageView mImageHot;
    @BindView(R.id.imageFan)
    public ImageView mImageFan;
    @BindView(R.id.imageLock)
    public ImageView mImageLock;
    @BindView(R.id.imageTimer)
    public ImageView mImageTimer;
    @BindView(R.id.imageMode)
    public ImageView mImageMode;
    @BindView(R.id.textMode)
    public TextView mTextMode;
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
    @BindView(R.id.layoutBackgound)
    public LinearLayout mLayoutBackgound;

    /**
     * Maps the integer mode value carried in the status JSON to a display label. Labels are read
     * from string resources through BaseApplication.getAppContext() when the enum class first
     * initializes, so the application context must exist by then, and the labels do not follow a
     * later locale change.
     */
    public enum ThermostatMode {
        COLD(0, BaseApplication.getAppContext().getString(R.string.text_refrigeration)),
        FAN_HOT(1, BaseApplication.getAppContext().getString(R.string.text_fan_heating)),
        WATER_HOT(2, BaseApplication.getAppContext().getString(R.string.text_water_heating)),
        BOTH(3, BaseApplication.getAppContext().getString(R.string.text_fan_water_heating));

        public final int value;
        public final String label;

        ThermostatMode(int value, String label) {
            this.value = value;
            this.label = label;
        }

        /**
         * Linear search over the constants; any value outside 0–3 throws IllegalArgumentException,
         * and applyStatus calls this without a catch, so the exception leaves applyStatus.
         */
        public static ThermostatMode fromValue(int value) {
            for (ThermostatMode mode : values()) {
                if (mode.value == value) {
                    return mode;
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
        ActivityUtils.setStatusBar(this, 0, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_k5c2);
        ButterKnife.bind(this);

        // device must already be non-null here, since its subtitle is read for the toolbar title.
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
        int itemId = item.getItemId();
        // Only the info item opens the sheet; every item, this one included, still falls through
        // to super.onOptionsItemSelected.
        if (itemId == R.id.select_info_op) {
            View popupView = View.inflate(this, R.layout.view_pop_menu_device_thermostat_k9c5, null);
            TextView deviceSnView = popupView.findViewById(R.id.textSn);
            TextView cancelView = popupView.findViewById(R.id.textCancel);
            TextView timerSetView = popupView.findViewById(R.id.textTimer);
            TextView paramSetView = popupView.findViewById(R.id.textParamSet);
            timerSetView.setVisibility(View.VISIBLE);
            popupView.findViewById(R.id.textSenorSn).setVisibility(View.GONE);

            BottomSheetDialog popupDialog = new BottomSheetDialog(this, 0);
            popupDialog.setContentView(popupView);
            popupDialog.show();

            deviceSnView.setText(device.title);
            deviceSnView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                // Request code 19 has no branch in onActivityResult here, so its result reaches
                // only super.
                startActivityForResult(intent, 19);
                popupDialog.dismiss();
            });

            timerSetView.setOnClickListener(v -> {
                // A missing timer_open key reads as 0. TimerBits is given the whole packed
                // integer, and its hour, minute, day mode and enabled parts are read back.
                TimerBits timerOpenBits = new TimerBits(deviceStatus.optInt("timer_open"));
                int init_hour = timerOpenBits.getHour();
                int init_minute = timerOpenBits.getMinute();
                int init_day = timerOpenBits.getMode();
                boolean init_switch = timerOpenBits.isEnabled();
                // Hour and minute go through ScheduleTime and are read back before use, and that
                // ScheduleTime also turns the day mode into the boolean weekday array sent to the
                // timer screen.
                ScheduleTime init_time = new ScheduleTime(init_hour, init_minute);
                init_hour = init_time.getHour();
                init_minute = init_time.getMinute();
                boolean[] init_days = init_time.toWeekdays(init_day);

                TimerBits timerCloseBits = new TimerBits(deviceStatus.optInt("timer_close"));
                int init2_hour = timerCloseBits.getHour();
                int init2_minute = timerCloseBits.getMinute();
                int init2_day = timerCloseBits.getMode();
                boolean init2_switch = timerCloseBits.isEnabled();
                ScheduleTime init2_time = new ScheduleTime(init2_hour, init2_minute);
                init2_hour = init2_time.getHour();
                init2_minute = init2_time.getMinute();
                boolean[] init2_days = init2_time.toWeekdays(init2_day);

                Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceCommonTimer.class);
                // These extra keys must match the ones read in onActivityResult for request code
                // 161, which reads the edited values back under the same names.
                intent.putExtra("power_on_hour", init_hour);
                intent.putExtra("power_on_minute", init_minute);
                intent.putExtra("power_on_day", init_days);
                intent.putExtra("power_on_enabled", init_switch);

                intent.putExtra("power_off_hour", init2_hour);
                intent.putExtra("power_off_minute", init2_minute);
                intent.putExtra("power_off_day", init2_days);
                intent.putExtra("power_off_enabled", init2_switch);
                startActivityForResult(intent, 161);
                popupDialog.dismiss();
            });

            paramSetView.setOnClickListener(v -> {
                // This screen's result, under request code 162, carries the timeZone extra that
                // onActivityResult forwards.
                Intent intent = new Intent(this, ActivityDeviceThermostatK5C6Argument.class);
                intent.putExtra("device", device);
                startActivityForResult(intent, 162);
                popupDialog.dismiss();
            });

            cancelView.setOnClickListener(v -> popupDialog.dismiss());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void applyStatus(JSONObject status) {

        // k_close is true when the unit is off. A missing key defaults to true, so an incomplete
        // status shows the unit as off, with every control except power disabled.
        boolean open = !status.optBoolean("k_close", true);
        mButtonPower.setEnabled(true);
        // onButtonPowerClicked toggles from this selected state, so it must mirror open here.
        mButtonPower.setSelected(open);
        mButtonAdd.setEnabled(open);
        mButtonReduce.setEnabled(open);
        mButtonFan.setEnabled(open);
        mButtonLock.setEnabled(open);
        mButtonLock.setSelected(false);
        mButtonMode.setEnabled(open);

        // The raw fan_cur number is used as the drawable level on both the status icon and the fan
        // button.
        int fan_value = status.optInt("fan_cur");
        mImageFan.setImageLevel(fan_value);
        mButtonFan.setImageLevel(fan_value);

        boolean lock_value = status.optBoolean("is_key_lock");
        mButtonLock.setSelected(lock_value);
        mImageLock.setVisibility(lock_value ? View.VISIBLE : View.GONE);

        // A missing mode reads as 0, cooling. fromValue throws for anything outside 0–3, so for
        // such a status the updates below are skipped.
        int mode = status.optInt("mode");
        mButtonMode.setSelected(true);
        mTextMode.setText(ThermostatMode.fromValue(mode).label);

        // Mode 0 picks the cooling icon and background; modes 1, 2 and 3 share the heating look.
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
        // Mode 2 disables the fan button even when the unit is on, overriding the enable set
        // above, and hides the fan icon.
        if(mode==2){
            mButtonFan.setEnabled(false);
            mImageFan.setVisibility(View.GONE);
        }else {
            mImageFan.setVisibility(View.VISIBLE);
        }

        int temp_cur = status.optInt("temp_cur");
        mTextCurrentTemp.setText(String.valueOf(temp_cur));

        int timer_open = status.optInt("timer_open");
        int timer_close = status.optInt("timer_close");
        // Only bits 0–7 are tested. In the layout built by onActivityResult those bits hold just
        // the enabled flag, so 0x01E07F01 shows the icon and 0x01E07F00 does not.
        boolean timer_enabled = ((timer_open & 0x00ff) != 0) || ((timer_close & 0x00ff) != 0);
        mImageTimer.setVisibility(timer_enabled ? View.VISIBLE : View.GONE);

        int temp_set = status.optInt("temp_set");
        mTextTargetTemp.setText(String.valueOf(temp_set));
        // The target range is 5 to 35: the reduce button is disabled at 5 or below and the add
        // button at 35 or above. These checks only disable, never enable, so when the unit is off
        // the buttons stay disabled.
        if (temp_set <= 5) {
            mButtonReduce.setEnabled(false);
        }
        if (temp_set >= 35) {
            mButtonAdd.setEnabled(false);
        }
    }

    /**
     * Wraps a single int under key and queues it; if the put fails, the stack trace is printed and
     * nothing is queued. The mode and fan dialogs send their choices through this.
     */
    public final void sendIntSetting(String key, int value) {
        JSONObject setting = new JSONObject();
        try {
            setting.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(setting);
    }

    @OnClick(R.id.buttonPower)
    public void onButtonPowerClicked() {
        q.a(mButtonPower, 300L);
        // Toggles from the selected state that applyStatus set, not from deviceStatus. Turning on
        // sends k_close false and turning off sends k_close true.
        boolean old = mButtonPower.isSelected();

        boolean value = !old;
        JSONObject setting = new JSONObject();
        try {
            setting.put("k_close", !value);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(setting);
    }

    @OnClick(R.id.buttonReduce)
    public void onButtonReduceClicked() {
        q.a(mButtonReduce, 300L);
        // Sends the last reported target minus one; no bound is checked here, because applyStatus
        // disables this button at 5 or below. For example, a target of 22 sends 21.
        int temp_set = deviceStatus.optInt("temp_set");

        JSONObject setting = new JSONObject();
        try {
            setting.put("temp_set", temp_set - 1);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(setting);
    }

    @OnClick(R.id.buttonAdd)
    public void onButtonAddClicked() {
        q.a(mButtonAdd, 300L);
        // Sends the last reported target plus one; applyStatus disables this button at 35 or
        // above. For example, a target of 22 sends 23.
        int temp_set = deviceStatus.optInt("temp_set");

        JSONObject setting = new JSONObject();
        try {
            setting.put("temp_set", temp_set + 1);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(setting);
    }

    @OnClick(R.id.buttonLock)
    public void onButtonLockClicked() {
        // Inverts the last reported lock flag. A missing key reads as false, so the click then
        // sends true.
        boolean is_key_lock = deviceStatus.optBoolean("is_key_lock");
        JSONObject setting = new JSONObject();
        try {
            setting.put("is_key_lock", !is_key_lock);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(setting);
    }

    @OnClick(R.id.buttonMode)
    public void onButtonModeClicked() {
        View popView = View.inflate(this, R.layout.view_thermostat_k5c2_set_mode, null);
        Button buttonCool = (Button) popView.findViewById(R.id.buttonCool);
        Button buttonFanHeat = (Button) popView.findViewById(R.id.buttonFanHeat);
        Button buttonWaterHeat = (Button) popView.findViewById(R.id.buttonWaterHeat);
        Button buttonFanAndWater = (Button) popView.findViewById(R.id.buttonFanAndWater);

        BottomSheetDialog popupDialog = new BottomSheetDialog(this, 0);
        popupDialog.setContentView(popView);
        popupDialog.show();

        // The reported mode, defaulting to 0, preselects the matching button, using the same 0–3
        // numbers as ThermostatMode.
        int mode = deviceStatus.optInt("mode", 0);
        buttonCool.setSelected(mode == 0);
        buttonFanHeat.setSelected(mode == 1);
        buttonWaterHeat.setSelected(mode == 2);
        buttonFanAndWater.setSelected(mode == 3);

        // Each choice sends only its mode number and closes the sheet. The views here are not
        // changed directly; they follow the next status passed to applyStatus.
        buttonCool.setOnClickListener(v -> {
            sendIntSetting("mode", 0);
            popupDialog.dismiss();
        });
        buttonFanHeat.setOnClickListener(v -> {
            sendIntSetting("mode", 1);
            popupDialog.dismiss();
        });
        buttonWaterHeat.setOnClickListener(v -> {
            sendIntSetting("mode", 2);
            popupDialog.dismiss();
        });
        buttonFanAndWater.setOnClickListener(v -> {
            sendIntSetting("mode", 3);
            popupDialog.dismiss();
        });
    }

    @OnClick(R.id.buttonFan)
    public void onButtonFanClicked() {
        View popView = View.inflate(this, R.layout.view_device_set_fan_level, null);
        Button button3 = (Button) popView.findViewById(R.id.buttonThree);
        Button button2 = (Button) popView.findViewById(R.id.buttonTwo);
        Button button1 = (Button) popView.findViewById(R.id.buttonOne);
        Button button0 = (Button) popView.findViewById(R.id.buttonAuto);

        BottomSheetDialog popupDialog = new BottomSheetDialog(this, 0);
        popupDialog.setContentView(popView);
        popupDialog.show();

        // fan_set, not fan_cur, picks the preselected button, and the buttons are not in order:
        // Auto is 3, One is 0, Two is 1, Three is 2. A missing key reads as 0 and selects One.
        int fan_set = deviceStatus.optInt("fan_set");
        button0.setSelected(fan_set == 3);
        button1.setSelected(fan_set == 0);
        button2.setSelected(fan_set == 1);
        button3.setSelected(fan_set == 2);

        button3.setOnClickListener(v -> {
            sendIntSetting("fan_set", 2);
            popupDialog.dismiss();
        });
        button2.setOnClickListener(v -> {
            sendIntSetting("fan_set", 1);
            popupDialog.dismiss();
        });
        button1.setOnClickListener(v -> {
            sendIntSetting("fan_set", 0);
            popupDialog.dismiss();
        });
        button0.setOnClickListener(v -> {
            sendIntSetting("fan_set", 3);
            popupDialog.dismiss();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For every request code, cancelled results and results without data are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == 161) {
            // A missing hour or minute falls back to 0, and a missing enabled flag to false.
            int openHour = data.getIntExtra("power_on_hour", 0);
            int openMinute = data.getIntExtra("power_on_minute", 0);
            boolean[] openDays = data.getBooleanArrayExtra("power_on_day");
            boolean openEnabled = data.getBooleanExtra("power_on_enabled", false);

            // The minute of day and day bits from UtcScheduleTime are packed below. The timer
            // screen was filled using ScheduleTime, while its result is read back here through
            // UtcScheduleTime.
            UtcScheduleTime sc1 = new UtcScheduleTime(openHour, openMinute);
            int timeOpen1 = sc1.getMinuteOfDay();
            int dayOpen1 = sc1.toDayBits(openDays);

            int closeHour = data.getIntExtra("power_off_hour", 0);
            int closeMinute = data.getIntExtra("power_off_minute", 0);
            boolean[] closeDays = data.getBooleanArrayExtra("power_off_day");
            boolean closeEnabled = data.getBooleanExtra("power_off_enabled", false);

            UtcScheduleTime sc2 = new UtcScheduleTime(closeHour, closeMinute);
            int timeClose1 = sc2.getMinuteOfDay();
            int dayClose1 = sc2.toDayBits(closeDays);

            // time in the high 16 bits, day mask in bits 8-15, enabled flag in bit 0
            int timer_open = (((dayOpen1 << 8) & 0xff00) | 0) & 0x0000ffff;
            // Worked example: day bits 0x7F and minute 480 give 0x7F00, and ORing in 480 << 16 =
            // 0x01E00000 makes 0x01E07F00; with openEnabled the result is 0x01E07F01. Bit 0 is
            // cleared first so it is 0 unless the timer is enabled, and the masks drop day bits
            // above 8 and time bits above 16.
            timer_open = timer_open | ((timeOpen1 << 16) & 0xffff0000);
            timer_open &= 0xfffffffe;
            if (openEnabled) {
                timer_open |= 0x00000001;
            }

            int timer_close = (((dayClose1 << 8) & 0xff00) | 0) & 0x0000ffff;
            timer_close = timer_close | ((timeClose1 << 16) & 0xffff0000);
            timer_close &= 0xfffffffe;
            if (closeEnabled) {
                timer_close |= 0x00000001;
            }

            JSONObject setting = new JSONObject();
            try {
                // Only keys whose packed value differs from the last reported status are added.
                // When both match, nothing is queued, so saving an unchanged timer sends no
                // setting.
                if (deviceStatus.optInt("timer_open") != timer_open) {
                    setting.put("timer_open", timer_open);
                }
                if (deviceStatus.optInt("timer_close") != timer_close) {
                    setting.put("timer_close", timer_close);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            if (setting.length() > 0) {
                queueSetting(setting);
            }
        } else if (requestCode == 162) {
            // The time zone defaults to 8 when the extra is missing. The success value is ignored;
            // on error, this activity and the error's localized message are passed to q.a.
            int timeZone = data.getIntExtra("timeZone", 8);
            i0.c(device.title, timeZone).as(bindUntilDestroy()).subscribe(result -> {

            }, error -> q.a(asAppCompatActivity(), (error.getLocalizedMessage())));
        }
    }

}
