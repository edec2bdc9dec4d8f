/*
 * Screen for one thermostat model. applyStatus renders a device status JSON into the buttons and
 * texts, and the click handlers read deviceStatus to prefill bottom-sheet pickers, then send the
 * chosen change as a one-key JSON object through queueSetting. The sysLock field, refreshed by
 * each applyStatus, gates the handlers: level 7 blocks all of them, level 3 all but power. The
 * options menu opens device info, a smart-config screen given temperature limits derived from
 * bg_cfg and cool_heat, and a parameter screen whose result comes back through onActivityResult
 * under request code 18 and goes to setPendingSetting.
 */
package com.fenmedex.app.device.thermostat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.g.e.q;

import butterknife.ButterKnife;

import app.base.app.BaseApplication;
import app.base.ui.BaseDeviceActivity;
import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;
import com.wefika.horizontalpicker.HorizontalPicker;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatKP1C7 extends BaseDeviceActivity {
    public Button   mButtonFan;
    /**
     * Last sys_lock value from applyStatus; it stays 0 until the first status arrives, which
     * leaves every handler unlocked.
     */
    public int      sysLock = 0;
    public TextView mTextViewMode;
    public Button   mButtonPower;
    public Button                        mButtonLock;
    public TextView                      mTextTargetTemp;
    public LinearLayout                  mLayoutTargetTemp;
    public TextView                      mTextViewActualTemperature;
    public LinearLayout                  mLayoutKd5p5;
    public Button                        mButtonMode;


    @Override
    public void applyStatusBarColor() {
        // 初始化状态栏
        StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, this.getToolbar());
    }

    /**
     * Wraps a single key and value in a new JSON object and queues it; if put fails, the method
     * returns and nothing is queued.
     */
    public final void sendSetting(String key, int value) {
        JSONObject s = new JSONObject();
        try {
            s.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        queueSetting(s);
    }


    /**
     * Keys missing from rs fall back to the optX defaults, so an empty object renders as powered
     * off, mode 0, 0 degrees and cool_heat 0.
     */
    @Override
    public void applyStatus(JSONObject rs) {
        Logger.d((Object) ("kd5p5 rsp:" + rs));
        // k_close defaults to true, so a status without it counts as closed and the lock, fan and
        // mode buttons are disabled. Example: {"k_close":false} gives open = true.
        boolean open = !rs.optBoolean("k_close", true);
        // Power stays enabled in every state so the device can be switched back on; its selected
        // state is what onButtonPowerClicked toggles from.
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(open);

        mButtonLock.setEnabled(open);
        mButtonLock.setSelected(false);

        mButtonFan.setEnabled(open);

        mButtonMode.setEnabled(open);
        mButtonMode.setSelected(open);

        // Disabled first, then re-enabled below only in constant mode; that check ignores the
        // power state.
        mLayoutTargetTemp.setEnabled(false);

        int sysLock = rs.optInt("sys_lock");
        this.sysLock = sysLock;
        // fromValue throws for any mode other than 0 or 1, which aborts the rest of this method; a
        // missing mode reads as 0 and maps to CONSTANT.
        ThermostatMode tm = ThermostatMode.fromValue(rs.optInt("mode"));
        mTextViewMode.setText(tm.label);
        if (tm == ThermostatMode.CONSTANT) {
            mLayoutTargetTemp.setEnabled(true);
        }

        boolean lock = rs.optBoolean("is_key_lock");
        // Overwrites the false set above, so the final selected state follows is_key_lock.
        mButtonLock.setSelected(lock);

        b.g.k.AppHelper.setBackgroundLevel(mButtonLock, lock ? 1 : 0);

        Double sw = rs.optDouble("sw", 0);
        // intValue truncates toward zero, so 23.7 is shown as 23.
        mTextViewActualTemperature.setText(getString(R.string.text_transform_int_null, sw.intValue()));

        int tempStatus = rs.optInt("temp_status");
        mTextTargetTemp.setText(getString(R.string.text_transform_int_temperature, tempStatus));

        int fanSpeed = rs.optInt("fan_speed");
        // fan_speed is passed straight through as the background level, matching the 0 to 3 values
        // the fan picker sends.
        b.g.k.AppHelper.setBackgroundLevel(mButtonFan, fanSpeed);

        int cool_heat = rs.optInt("cool_heat");
        // cool_heat 0 gets a fixed hex color and any other value the theme's primary color; the
        // same 0 test picks the temperature limits in the pickers.
        if (cool_heat == 0) {
            mLayoutKd5p5.setBackgroundColor(Color.parseColor("#eb6d00"));
        } else {
            mLayoutKd5p5.setBackgroundColor(getResources().getColor(R.color.theme_color_primary));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are used, and only request code 18 from the
        // parameter screen is handled; other codes only reach super.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }
        if (requestCode == 18) {
            String argsStr = data.getStringExtra("args");
            JSONObject s;
            try {
                // The args extra is parsed as a JSON object; a missing or malformed string is
                // logged and dropped without calling setPendingSetting.
                s = new JSONObject(argsStr);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            setPendingSetting(s);
        }
    }

    /**
     * Lock levels 7 and 3 each show a message instead. Otherwise the picker marks the current
     * fan_speed (0 to 2 for the fixed speeds, 3 for auto), and each choice sends its value and
     * closes the sheet.
     */
    public void onButtonFanClicked() {
        if (sysLock == 7) {
            q.a(this, getString(R.string.text_function_locked));
        } else if (sysLock == 3) {
            q.a(this, getString(R.string.text_fuction_locked_only_switch));
        } else {
            q.a(mButtonFan, 300L);

            View popupView = View.inflate(this, R.layout.view_popupwindow_thermostat_kp1c7_set_fan, null);

            TextView textFanOne = popupView.findViewById(R.id.textFanOne);
            TextView textFanTwo = popupView.findViewById(R.id.textFanTwo);
            TextView textFanThree = popupView.findViewById(R.id.textFanThree);
            TextView textFanauto = popupView.findViewById(R.id.textFanAuto);

            int fanSpeed = deviceStatus.optInt("fan_speed");
            textFanOne.setSelected(fanSpeed == 0);
            textFanTwo.setSelected(fanSpeed == 1);
            textFanThree.setSelected(fanSpeed == 2);
            textFanauto.setSelected(fanSpeed == 3);

            // 现实底部挑选框
            BottomSheetDialog dailog = new BottomSheetDialog(this, 0);
            dailog.setContentView(popupView);
            dailog.show();

            // 绑定按钮事件
            textFanOne.setOnClickListener(v -> {
                sendSetting("fan_speed", 0);
                dailog.dismiss();
            });
            textFanTwo.setOnClickListener(v -> {
                sendSetting("fan_speed", 1);
                dailog.dismiss();
            });
            textFanThree.setOnClickListener(v -> {
                sendSetting("fan_speed", 2);
                dailog.dismiss();
            });
            textFanauto.setOnClickListener(v -> {
                sendSetting("fan_speed", 3);
                dailog.dismiss();
            });

        }
    }

    /**
     * Sends the inverse of is_key_lock as read from deviceStatus, not from the button's selected
     * state; a missing key reads as false, so the first press sends true.
     */
    public void onButtonLockClicked() {
        if (sysLock == 7) {
            q.a(this, getString(R.string.text_function_locked));
        } else if (sysLock == 3) {
            q.a(this, getString(R.string.text_fuction_locked_only_switch));
        } else {
            q.a(mButtonLock, 300L);

            boolean lock = deviceStatus.optBoolean("is_key_lock");

            JSONObject s = new JSONObject();
            try {
                s.put("is_key_lock", !lock);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            queueSetting(s);
        }
    }


    /**
     * Mode picker where 0 is constant and 1 is smart, the same values ThermostatMode maps.
     */
    public void onButtonModeClicked() {
        if (sysLock == 7) {
            q.a(this, getString(R.string.text_function_locked));
        } else if (sysLock == 3) {
            q.a(this, getString(R.string.text_fuction_locked_only_switch));
        } else {
            q.a(mButtonMode, 300L);

            View popupView = View.inflate(this, R.layout.view_popupwindow_thermostat_kp1c7_set_mode, null);

            TextView textConstantMode = popupView.findViewById(R.id.textConstantMode);
            TextView textSmartMode = popupView.findViewById(R.id.textSmartMode);

            int mode = deviceStatus.optInt("mode");

            textConstantMode.setSelected(mode == 0);
            textSmartMode.setSelected(mode == 1);

            // 现实底部挑选框
            BottomSheetDialog dailog = new BottomSheetDialog(this, 0);
            dailog.setContentView(popupView);
            dailog.show();

            // 绑定按钮事件
            textConstantMode.setOnClickListener(v -> {
                sendSetting("mode", 0);
                dailog.dismiss();
            });
            textSmartMode.setOnClickListener(v -> {
                sendSetting("mode", 1);
                dailog.dismiss();
            });
        }
    }

    /**
     * Only lock level 7 blocks power, so at level 3 the device can still be switched. The new
     * state comes from the selected flag set by applyStatus: a selected button means on, so
     * pressing it sends k_close true.
     */
    public void onButtonPowerClicked() {
        if (sysLock == 7) {
            q.a(this, getString(R.string.text_function_locked));
        } else {
            q.a(mButtonPower, 300L);
            boolean open = !mButtonPower.isSelected();

            JSONObject s = new JSONObject();
            try {
                s.put("k_close", !open);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            queueSetting(s);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_kp1c7);
        ButterKnife.bind(this);
        setTitle(device.subtitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        MenuItem mMessage = menu.findItem(R.id.message);
        mMessage.setVisible(false);
        return true;
    }

    /**
     * Opens a picker with one entry per degree between lower and upper limits that depend on
     * cool_heat and bg_cfg.
     */
    public void onLayoutTargetTempClicked() {
        if (sysLock == 7) {
            q.a(this, getString(R.string.text_function_locked));
        } else if (sysLock == 3) {
            q.a(this, getString(R.string.text_fuction_locked_only_switch));
        } else {
            q.a(mLayoutTargetTemp, 300L);


            // 打开挑选框
            final View popupView = View.inflate(ActivityDeviceThermostatKP1C7.this, R.layout.view_popupwindow_thermostat_set_temp, null);


            TextView textCancel = popupView.findViewById(R.id.textCancel);

            TextView textOk = popupView.findViewById(R.id.textOk);

            HorizontalPicker picker = popupView.findViewById(R.id.horizontalPicker);

            // The current setpoint is first clamped to the fixed 5 to 40 range, then to the mode's
            // limits below.
            int tempSet = deviceStatus.optInt("hw_temp_set");

            if (tempSet < 2) {
                tempSet = 2;
            }

            if (tempSet > 40) {
                tempSet = 40;
            }

            if (tempSet < 5) {
                tempSet = 5;
            }

            int tempLowerLimit;
            int tempLimit ;

            // With cool_heat 0 the upper limit comes from bg_cfg index 1 and the lower limit is 5;
            // otherwise the lower limit comes from index 3 and the upper is 40. Without bg_cfg the
            // range is 5 to 40.
            JSONArray bgCfg = deviceStatus.optJSONArray("bg_cfg");
            if (deviceStatus.optInt("cool_heat") == 0) {
                tempLowerLimit = 5;
                tempLimit = bgCfg == null ? 40 : bgCfg.optInt(1);
            }else {
                tempLowerLimit = bgCfg == null ? 5 : bgCfg.optInt(3);
                tempLimit = 40;
            }

            if (tempSet < tempLowerLimit) {
                tempSet = tempLowerLimit;
            }

            if (tempSet > tempLimit) {
                tempSet = tempLimit;
            }

            // Example: cool_heat 0 and bg_cfg[1] = 30 give 26 entries, "5" to "30"; a stored 35 is
            // clamped to 30 and selected at index 25.
            String values[] = new String[tempLimit - tempLowerLimit + 1];
            for (int i = 0; i <= (tempLimit - tempLowerLimit); i++) {
                values[i] = String.valueOf(i + tempLowerLimit);
            }

            // 现实底部挑选框
            BottomSheetDialog dailog = new BottomSheetDialog(ActivityDeviceThermostatKP1C7.this, 0);
            dailog.setContentView(popupView);
            dailog.show();
            // Values are set after the sheet is shown, and the selected index is the setpoint's
            // offset from the lower limit.
            picker.setValues(values);

            picker.setSelectedItem(tempSet - tempLowerLimit);

            // 绑定按钮事件
            textCancel.setOnClickListener(view -> dailog.dismiss());

            textOk.setOnClickListener(view -> {
                // The selected index maps back through values, so the number sent is the degree
                // shown, not the index.
                int selectTemp = picker.getSelectedItem();
                sendSetting("hw_temp_set", Integer.parseInt(values[selectTemp]));
                dailog.dismiss();
            });
        }
    }

    /**
     * Only the info item is handled here, and the method returns super's result in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            View popupView = View.inflate(this, R.layout.view_pop_menu_device_thermostat, null);
            TextView textSn = popupView.findViewById(R.id.textSn);
            TextView textSmart = popupView.findViewById(R.id.textSmart);
            TextView textParam = popupView.findViewById(R.id.textParam);

            View textHoliday = popupView.findViewById(R.id.textHoliday);
            View textMessage = popupView.findViewById(R.id.textMessage);

            TextView textCancel = popupView.findViewById(R.id.textCancel);

            textHoliday.setVisibility(View.GONE);
            textMessage.setVisibility(View.GONE);


            // 打开挑选框
            BottomSheetDialog dailog = new BottomSheetDialog(this, 0);
            dailog.setContentView(popupView);
            dailog.show();

            // 绑定按钮事件
            final int sysLock = deviceStatus.optInt("sys_lock");

            textSn.setText(device.title);
            textSn.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceThermostatKP1C7.this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                startActivityForResult(intent, 19);
                dailog.dismiss();
            });
            textSmart.setOnClickListener(view -> {

                // Smart config is blocked at levels 7 and 3; otherwise it receives limits computed
                // the same way as in the target temperature picker.
                if (sysLock == 7 || sysLock == 3) {
                    q.a(this, getString(R.string.text_function_locked));
                } else {
                    Intent intent = new Intent();
                    intent.setClass(ActivityDeviceThermostatKP1C7.this, ActivityDeviceThermostatKP1C6SmartConfig.class);
                    intent.putExtra("device", device);

                    int tempLimit;
                    int tempLowerLimit;

                    JSONArray bgCfg = deviceStatus.optJSONArray("bg_cfg");
                    if (deviceStatus.optInt("cool_heat") == 0) {
                        tempLowerLimit = 5;
                        tempLimit = bgCfg == null ? 40 : bgCfg.optInt(1);
                    }else {
                        tempLowerLimit = bgCfg == null ? 5 : bgCfg.optInt(3);
                        tempLimit = 40;
                    }


                    intent.putExtra("tempLimit", tempLimit);
                    intent.putExtra("tempLowerLimit", tempLowerLimit);
                    startActivity(intent);
                    dailog.dismiss();
                }
            });
            textParam.setOnClickListener(view -> {
                // The parameter screen is also blocked at level 2. bg_cfg is sent as a JSON
                // string, or as an empty array when absent, and the result comes back to
                // onActivityResult under code 18.
                if (sysLock == 7 || sysLock == 3 || sysLock == 2) {
                    q.a(this, getString(R.string.text_function_locked));
                } else {

                    JSONArray jsonArray = deviceStatus.optJSONArray("bg_cfg");
                    if (jsonArray == null) {
                        jsonArray = new JSONArray();
                    }
                    Intent intent = new Intent();
                    intent.setClass(ActivityDeviceThermostatKP1C7.this, ActivityDeviceThermostatKP1C7Argument.class);
                    intent.putExtra("args", jsonArray.toString());
                    intent.putExtra("cool_heat",deviceStatus.optInt("cool_heat"));
                    startActivityForResult(intent, 18);
                    dailog.dismiss();
                }
            });
            // 绑定按钮事件
            textCancel.setOnClickListener(view -> dailog.dismiss());
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Labels are read from app resources when the enum class is first initialized, so they keep
     * the language in use at that moment.
     */
    public enum ThermostatMode {
        CONSTANT(0, BaseApplication.getAppContext().getString(R.string.text_constant_temp)),
        INTELLIGENT(1, BaseApplication.getAppContext().getString(R.string.mode_smart));

        public final int value;
        public final String label;

        ThermostatMode(int value, String label) {
            this.value = value;
            this.label = label;
        }

        /**
         * Linear search over both constants; any other value throws IllegalArgumentException with
         * a localized message.
         */
        public static ThermostatMode fromValue(int value) {
            for (ThermostatMode m : ThermostatMode.values()) {
                if (m.value == value) {
                    return m;
                }
            }
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.mode_state_error));
        }
    }
}
