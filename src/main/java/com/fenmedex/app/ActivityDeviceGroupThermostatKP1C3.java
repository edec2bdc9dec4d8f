/*
 * Controls a group of thermostats from one screen. Each button, the temperature picker and each
 * returning settings screen builds a small JSON object and passes it to sendControl.
 * onStatusUpdated reads the group's "info" object back into the button selected states, the picker
 * and workMode. Every toggle sends the inverse of its button's current selected flag, so the value
 * sent depends on the last status update, not on local toggling. Settings screens opened from the
 * options menu are prefilled from status and report back through onActivityResult with request
 * codes 161 and 162.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmedex.app.widget.HorizontalPickerView;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseGroupActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceGroupThermostatKP1C3 extends BaseGroupActivity {

    /**
     * These six view fields are filled by ButterKnife.bind in onCreate through the generated
     * binding, and they are set to null again by its unbind.
     */
    public Button mButtonPower;
    public Button mButtonLock;
    public Button mButtonMode;
    public Button mButtonSmart;
    public HorizontalPickerView mHorizontalPicker;
    public LinearLayout mLayoutTemp;

    //0：供暖 1：制冷 2：通风 3：地板供暖 4：全屋供暖
    public int workMode = 0;


    /**
     * Sends the picked set-point as "hw_temp_set". The picker's value string must parse as an int,
     * and onCreate limits the picker to 5..35.
     */
    public HorizontalPickerView.OnSelectListener temperatureListener = value -> {
        int temperature = Integer.parseInt(value);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hw_temp_set", temperature);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        sendControl(jsonObject);
    };

    /**
     * Power and smart stay enabled in every case, so the group can be switched on while off. The
     * flag sets power's and mode's selected state and enables lock, mode and the temperature
     * layout. The picker is left to the callers, which enable or disable it separately.
     */
    public final void setControlsEnabled(boolean enabled) {
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(enabled);
        mButtonLock.setEnabled(enabled);
        mButtonMode.setEnabled(enabled);
        mButtonMode.setSelected(enabled);
        mButtonSmart.setEnabled(true);
        mLayoutTemp.setEnabled(enabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK, or with null data, are ignored.
        if (resultCode == RESULT_OK && data != null) {
            // Code 162 is the temperature monitor result. Its "temp_moni" extra is a JSON array
            // string and is sent back as an array under the same key. A parse failure sends
            // nothing.
            if (requestCode == 162) {
                String tempMoni = data.getStringExtra("temp_moni");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("temp_moni", new JSONArray(tempMoni));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sendControl(jsonObject);
                return;
            }
            // Code 161 is the parameter screen result. "param_data" holds a whole JSON object,
            // which is sent as it is, with "timezone" added.
            if (requestCode == 161) {
                String paramData = data.getStringExtra("param_data");
                // The extra key "timeZero" is read as it stands. When no time zone was returned,
                // "timezone" is left out of the message.
                int timeZone = data.getIntExtra("timeZero", -1);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(paramData);
                    if (data.hasExtra("timeZero")) {
                        jsonObject.put("timezone", timeZone);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sendControl(jsonObject);
            }
        }
    }

    /**
     * A selected power button means on, because onStatusUpdated selects it when k_close is false.
     * So k_close is sent equal to the current selected state. For example, selected (on) sends
     * k_close true, which switches off, and unselected sends k_close false.
     */
    public void onButtonPowerClicked() {
        boolean off = !mButtonPower.isSelected();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("k_close", !off);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        sendControl(jsonObject);
    }

    /**
     * Sends the inverse of the shown lock state. The button only changes once a later status
     * reports is_key_lock.
     */
    public void onButtonLockClicked() {
        boolean value = !mButtonLock.isSelected();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("is_key_lock", value);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        sendControl(jsonObject);
    }

    /**
     * Shows a bottom sheet with one button per work mode. The button matching workMode from the
     * last status is highlighted. Picking a mode sends it and closes the sheet.
     */
    public void onButtonModeClicked() {
        @SuppressLint("InflateParams")
        View view = View.inflate(this, R.layout.view_pop_device_group_thermostatkp1c3_set_mode, null);
        Button buttonAcHeat = view.findViewById(R.id.buttonAcHeat);
        Button buttonAcCool = view.findViewById(R.id.buttonAcCool);
        Button buttonAcAeration = view.findViewById(R.id.buttonAcAeration);
        Button buttonFloorHeat = view.findViewById(R.id.buttonFloorHeat);
        Button buttonAllHeat = view.findViewById(R.id.buttonAllHeat);

        buttonAcHeat.setSelected(workMode == 0);
        buttonAcCool.setSelected(workMode == 1);
        buttonAcAeration.setSelected(workMode == 2);
        buttonFloorHeat.setSelected(workMode == 3);
        buttonAllHeat.setSelected(workMode == 4);

        BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(view);
        dialog.show();
        //0：供暖 1：制冷 2：通风 3：地板供暖 4：全屋供暖
        buttonAcHeat.setOnClickListener(v -> {
            sendWorkMode(0);
            dialog.dismiss();
        });

        buttonAcCool.setOnClickListener(v -> {
            sendWorkMode(1);
            dialog.dismiss();
        });

        buttonAcAeration.setOnClickListener(v -> {
            sendWorkMode(2);
            dialog.dismiss();
        });

        buttonFloorHeat.setOnClickListener(v -> {
            sendWorkMode(3);
            dialog.dismiss();
        });

        buttonAllHeat.setOnClickListener(v -> {
            sendWorkMode(4);
            dialog.dismiss();
        });

    }

    /**
     * The parameter shadows the field, so the stored workMode, and with it the sheet's highlight,
     * stays unchanged until onStatusUpdated reports the new work_mode.
     */
    public final void sendWorkMode(int workMode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("work_mode", workMode);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        sendControl(jsonObject);
    }

    /**
     * Sends the inverse of the shown smart state, like the lock button. The selected flag follows
     * only from status.
     */
    public void onButtonSmartClicked() {
        boolean smartOn = !mButtonSmart.isSelected();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("is_smart_on", smartOn);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        sendControl(jsonObject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_group_thermostat_kp1c3);
        ButterKnife.bind(this);
        // Until the first status arrives, lock, mode and the temperature layout are disabled,
        // while power and smart remain usable.
        setControlsEnabled(false);
        // The picker spans 5..35 and starts at 5. It stays disabled until a status reports the
        // group on and smart off.
        mHorizontalPicker.setMinValue(5);
        mHorizontalPicker.setMaxValue(35);
        mHorizontalPicker.setValue(5);
        mHorizontalPicker.setColor(0xFFFFFF);
        mHorizontalPicker.setEnabled(false);
        mHorizontalPicker.setOnSelectListener(temperatureListener);
        // The title is the label of group, which this class reads from BaseGroupActivity.
        setTitle(group.label);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu_device_group, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int res_id = item.getItemId();

        // Only the info item opens the sheet. Every item, this one included, still falls through
        // to super.
        if (res_id == R.id.select_info_op) {
            @SuppressLint("InflateParams")
            View view = View.inflate(this, R.layout.view_pop_device_group_thermostatkp1c3_menu, null);
            TextView textShareDevice = view.findViewById(R.id.textShareDevice);
            TextView textEditGroup = view.findViewById(R.id.textEditGroup);
            TextView textTempMonitor = view.findViewById(R.id.textTempMonitor);
            TextView textParamSet = view.findViewById(R.id.textParamSet);
            TextView textSmartConfig = view.findViewById(R.id.textSmartConfig);
            TextView textAntifreezeConfig = view.findViewById(R.id.textAntifreezeConfig);
            TextView textCancel = view.findViewById(R.id.textCancel);
            BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
            dialog.setContentView(view);
            dialog.show();

            textCancel.setOnClickListener(v -> dialog.dismiss());

            textShareDevice.setOnClickListener(v -> {

                Intent intent = new Intent();
                intent.setClass(ActivityDeviceGroupThermostatKP1C3.this, ActivityDiscoverShareDevice.class);
                intent.putExtra("groupId", (int) group.id);
                startActivity(intent);

                dialog.dismiss();
            });
            textEditGroup.setOnClickListener(v -> {

                Intent intent = new Intent();
                intent.setClass(ActivityDeviceGroupThermostatKP1C3.this, ActivityAddDeviceGroupList.class);
                intent.putExtra("devType", group.category.value);
                intent.putExtra("groupId", (int) group.id);
                startActivity(intent);
                dialog.dismiss();

            });
            // When status is null or lacks "temp_moni", four entries of 5 are passed instead, 5
            // being the picker's minimum. The edited array returns under request code 162.
            textTempMonitor.setOnClickListener(v -> {

                Intent intent = new Intent();
                intent.setClass(ActivityDeviceGroupThermostatKP1C3.this, ActivityAppTemperatureMonitor.class);

                JSONArray temp_moni;
                if (Objects.nonNull(status) && status.has("temp_moni")) {
                    temp_moni = status.optJSONArray("temp_moni");
                } else {
                    temp_moni = new JSONArray();
                    for (int i = 0; i < 4; i++) {
                        temp_moni.put(5);
                    }
                }
                intent.putExtra("temp_moni", temp_moni.toString());
                startActivityForResult(intent, 162);

                dialog.dismiss();
            });

            // When status is null or lacks "bg_cfg", a default array is built whose second entry
            // is 1 and the rest 0. bl_on, bl_off, sleep_cl_t and timezone are forwarded only when
            // present, so otherwise the next screen uses its own defaults. sleep_cl_t travels
            // under the extra name "sleep_timer". The result returns under request code 161.
            textParamSet.setOnClickListener(v -> {

                Intent intent = new Intent(ActivityDeviceGroupThermostatKP1C3.this, ActivityDeviceGroupParameterSetting.class);

                final JSONArray bg_cfg;
                if (Objects.nonNull(status) && status.has("bg_cfg")) {
                    bg_cfg = status.optJSONArray("bg_cfg");
                } else {
                    bg_cfg = new JSONArray();
                    for (int i = 0; i < 5; i++) {
                        if (i == 1) {
                            bg_cfg.put(1);
                        }
                        bg_cfg.put(0);
                    }
                }
                intent.putExtra("bg_cfg", bg_cfg.toString());
                if (Objects.nonNull(status)) {
                    if (status.has("bl_on")) {
                        intent.putExtra("bl_on", status.optInt("bl_on", 0));
                    }
                    if (status.has("bl_off")) {
                        intent.putExtra("bl_off", status.optInt("bl_off", 0));
                    }
                    if (status.has("sleep_cl_t")) {
                        intent.putExtra("sleep_timer", status.optInt("sleep_cl_t", 0));
                    }
                    if (status.has("timezone")) {
                        intent.putExtra("timezone", status.optInt("timezone"));
                    }
                }
                startActivityForResult(intent, 161);
                dialog.dismiss();
            });

            // work_mode is 0 when status is null, and optInt also gives 0 when the key is absent.
            textSmartConfig.setOnClickListener(v -> {
                Intent intent = new Intent(ActivityDeviceGroupThermostatKP1C3.this, ActivityDeviceThermostatNewSmartConfig.class);

                if (Objects.nonNull(status)) {
                    intent.putExtra("work_mode", status.optInt("work_mode", 0));
                } else {
                    intent.putExtra("work_mode", 0);
                }
                intent.putExtra("groupId", (int) group.id);
                intent.putExtra("type", group.category.value);

                startActivity(intent);
                dialog.dismiss();
            });

            // is_antif_on is false when status is null or lacks the key. This screen is started
            // without a request code, so no result comes back here.
            textAntifreezeConfig.setOnClickListener(v -> {

                Intent intent = new Intent();
                intent.setClass(ActivityDeviceGroupThermostatKP1C3.this, ActivityAppAntifreezeConfig.class);
                intent.putExtra("groupId", (int) group.id);

                if (Objects.nonNull(status)) {
                    intent.putExtra("is_antif_on", status.optBoolean("is_antif_on", false));
                } else {
                    intent.putExtra("is_antif_on", false);
                }
                startActivity(intent);
                dialog.dismiss();
            });
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each key is applied only if present, so a partial update leaves the other controls as they
     * were. k_close must be handled before is_smart_on, because the smart-off branch reads power's
     * selected state set by setControlsEnabled. For example, k_close true with is_smart_on false
     * gives open false: power is unselected, so the picker stays disabled.
     */
    @Override
    public void onStatusUpdated(JSONObject data) {

        String str = "group info :" + data;
        Logger.d((Object) str);

        JSONObject statusObject = data.optJSONObject("info");

        if (Objects.nonNull(statusObject)) {
            if (statusObject.has("k_close")) {
                // A k_close value that is not a boolean falls back to true, which counts as
                // switched off.
                boolean open = !statusObject.optBoolean("k_close", true);
                setControlsEnabled(open);
                if (!open) {
                    mHorizontalPicker.setEnabled(false);
                } else {
                    mHorizontalPicker.setEnabled(true);
                }
            }
            if (statusObject.has("is_key_lock")) {
                boolean lock = statusObject.optBoolean("is_key_lock", false);
                mButtonLock.setSelected(lock);
            }
            if (statusObject.has("work_mode")) {
                workMode = statusObject.optInt("work_mode", 0);
            }
            if (statusObject.has("is_smart_on")) {
                boolean on = statusObject.optBoolean("is_smart_on");
                mButtonSmart.setSelected(on);
                if (on) {
                    mHorizontalPicker.setEnabled(false);
                } else {
                    mHorizontalPicker.setEnabled(mButtonPower.isSelected());
                }
            }
            if (statusObject.has("hw_temp_set")) {
                // A non-int hw_temp_set falls back to 5, the picker minimum.
                int temp = statusObject.optInt("hw_temp_set", 5);
                mHorizontalPicker.setValue(temp);
            }
        }
    }
}
