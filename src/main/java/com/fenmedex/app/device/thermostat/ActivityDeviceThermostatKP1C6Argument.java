/*
 * Edits six thermostat parameters and a floor-temperature display flag, then hands the edits back
 * to the caller. onCreate reads the current values from intent extras. It parses "args" as a JSON
 * array whose indices 0 to 5 match the items table, and fills each row's text from it. Tapping a
 * row calls showPickerDialog with that index; on OK the dialog writes the value into bgConfig and
 * copies the whole array into config under "bg_cfg". The OK image returns config as the "args"
 * extra with RESULT_OK.
 */
package com.fenmedex.app.device.thermostat;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import b.g.k.AppHelper;

import butterknife.ButterKnife;

import app.base.ui.BaseActivity;
import app.base.app.BaseApplication;
import com.fenmedex.tiancheng.R;

import com.jaeger.library.StatusBarUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatKP1C6Argument extends BaseActivity {

    public SwitchCompat mSwitchShowFloorTemp;

    public TextView mTextCorrectionTemp;

    public LinearLayout mLayoutCorrectionTemp;

    public TextView mTextTolerance;

    public LinearLayout mLayoutTolerance;

    public TextView mTextUpperLimit;

    public LinearLayout mLayoutUpperLimit;

    public TextView mTextProtectTemp;

    public LinearLayout mLayoutProtectTemp;

    public TextView mTextTriggerProtectTime;

    public LinearLayout mLayoutTriggerProtectTime;

    public TextView mTextProtectTime;

    public LinearLayout mLayoutProtectTime;

    /**
     * Holds only what was set in this session: "t_f_show" whenever the switch listener runs, and
     * "bg_cfg" once any picker is confirmed; if neither happens it stays an empty object.
     */
    public JSONObject config;

    /**
     * Current values in item order: correction, upper limit, tolerance, over-temperature
     * protection, protection trigger hours (0 shown as off) and protection minutes.
     */
    public JSONArray bgConfig;
    public boolean showFloorTemp;
    public int humTime;
    /**
     * When true, the switch and the over-temperature row are hidden and the switch listener
     * returns early, so "t_f_show" is never written.
     */
    public boolean hideFloorShowSet;

    /**
     * Ranges per bgConfig index, as length plus offset: correction -9..9, upper limit 5..85,
     * tolerance 1..15, over-temperature 15..85, trigger time 0..99 hours and protection time
     * 10..90 minutes.
     */
    public final SettingItem[] items = new SettingItem[]{
            new SettingItem(
                    BaseApplication.getAppContext().getString(R.string.text_temp_correction),
                    BaseApplication.getAppContext().getString(R.string.text_unit_temperature),
                    18,
                    -9
            ),
            new SettingItem(
                    BaseApplication.getAppContext().getString(R.string.text_upper_limit_temp_set),
                    BaseApplication.getAppContext().getString(R.string.text_unit_temperature),
                    80,
                    5
            ),
            new SettingItem(
                    BaseApplication.getAppContext().getString(R.string.text_temp_tolerance),
                    BaseApplication.getAppContext().getString(R.string.text_unit_temperature),
                    14,
                    1
            ),
            new SettingItem(
                    BaseApplication.getAppContext().getString(R.string.text_over_temp_prot),
                    BaseApplication.getAppContext().getString(R.string.text_unit_temperature),
                    70,
                    15
            ),
            new SettingItem(
                    BaseApplication.getAppContext().getString(R.string.text_heater_prot_trigger_time),
                    BaseApplication.getAppContext().getString(R.string.text_hour2),
                    99,
                    0
            ),
            new SettingItem(
                    BaseApplication.getAppContext().getString(R.string.text_heater_prot_time),
                    BaseApplication.getAppContext().getString(R.string.text_minutes),
                    80,
                    10
            )
    };

    @Override
    public void applyStatusBarColor() {
        // Makes the status bar fully transparent (alpha 0) and offsets the toolbar so content is
        // not drawn under it.
        StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_kp1c6_argument);
        ButterKnife.bind(this);
        // The listener reads config only when it fires, and the earliest it can fire is the
        // setChecked call below, after config has been created.
        mSwitchShowFloorTemp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (hideFloorShowSet) {
                return;
            }
            showFloorTemp = isChecked;
            try {
                config.put("t_f_show", showFloorTemp);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        });
        config = new JSONObject();
        Intent intent = getIntent();
        showFloorTemp = intent.getBooleanExtra("t_f_show", false);
        String argsStr = intent.getStringExtra("args");
        humTime = intent.getIntExtra("hum_time", 0);
        hideFloorShowSet = intent.getBooleanExtra("hideFloorShowSet", false);
        try {
            // A parse failure is only logged.
            bgConfig = new JSONArray(argsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The caller may hide the floor temperature display switch and the over-temperature protection
        if (hideFloorShowSet) {
            mSwitchShowFloorTemp.setVisibility(View.GONE);
            mLayoutProtectTemp.setVisibility(View.GONE);
        }
        // If this changes the switch state, the listener runs and records "t_f_show" unless the
        // switch is hidden.
        mSwitchShowFloorTemp.setChecked(showFloorTemp);
        // optInt gives 0 for an index the array lacks, so a short array shows 0 in the missing
        // rows.
        mTextCorrectionTemp.setText(getString(R.string.text_transform_int_temperature, bgConfig.optInt(0)));
        mTextUpperLimit.setText(getString(R.string.text_transform_int_temperature, bgConfig.optInt(1)));
        mTextTolerance.setText(getString(R.string.text_transform_int_temperature, bgConfig.optInt(2)));
        mTextProtectTemp.setText(getString(R.string.text_transform_int_temperature, bgConfig.optInt(3)));
        // A trigger time of 0 shows the "close" text instead of "0 hours", the same rule as the
        // index 4 picker formatter.
        mTextTriggerProtectTime.setText(bgConfig.optInt(4) == 0 ?
                getString(R.string.text_close) :
                getString(R.string.text_transform_int_string_null, bgConfig.optInt(4), getString(R.string.text_hour2)));
        mTextProtectTime.setText(getString(R.string.text_transform_int_string_null, bgConfig.optInt(5), getString(R.string.text_minutes)));

        getToolbar().setNavigationIcon(R.drawable.timer_icon_cancel_white);
    }

    /**
     * The picker works in index space, opening at the stored value minus offset and saving the
     * chosen index plus offset. For example, an upper limit of 45 opens at index 40, and picking
     * index 42 saves 47.
     */
    public final void showPickerDialog(int itemIndex) {
        String settingName = items[itemIndex].name;
        String unit = items[itemIndex].unit;
        int settingLength = items[itemIndex].length;
        int offset = items[itemIndex].offset;
        int curHum;
        if (itemIndex == 7) {
            curHum = humTime - items[itemIndex].offset;
        } else {
            curHum = bgConfig.optInt(itemIndex) - items[itemIndex].offset;
        }
        // Only index 4 maps a real value of 0 to the "close" text. Every other item shows value
        // plus offset with its unit, so correction index 0 reads -9.
        final NumberPicker.Formatter formatter = itemIndex == 4 ?
                value -> {
                    int setHum = value + offset;
                    if (setHum == 0) {
                        return getString(R.string.text_close);
                    } else {
                        return getString(R.string.text_transform_int_string_null, setHum, unit);
                    }

                }
                : value -> getString(R.string.text_transform_int_string_null, value + offset, unit);
        NumberPicker numberPicker = new NumberPicker(this);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(settingLength);
        numberPicker.setValue(curHum);
        numberPicker.setFormatter(formatter);
        AppHelper.styleNumberPicker(numberPicker);
        numberPicker.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are scrolled rather than typed.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER);
        layout.addView(numberPicker);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(settingName);
        builder.setView(layout);
        // The dialog closes only through OK or Cancel.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            int setHum = numberPicker.getValue() + offset;
            try {
                // Overwrites one slot, then stores the whole array, so the caller always receives
                // all six values and not just the edited one.
                bgConfig.put(itemIndex, setHum);
                config.put("bg_cfg", bgConfig);
                // Only the edited row is refreshed; rows 3 to 5 read the value back from bgConfig,
                // which equals setHum after the put above.
                if (itemIndex == 0) {
                    mTextCorrectionTemp.setText(getString(R.string.text_transform_int_temperature, setHum));
                } else if (itemIndex == 1) {
                    mTextUpperLimit.setText(getString(R.string.text_transform_int_temperature, setHum));
                } else if (itemIndex == 2) {
                    mTextTolerance.setText(getString(R.string.text_transform_int_temperature, setHum));
                } else if (itemIndex == 3) {
                    mTextProtectTemp.setText(getString(R.string.text_transform_int_temperature, bgConfig.optInt(3)));
                } else if (itemIndex == 4) {
                    mTextTriggerProtectTime.setText(bgConfig.optInt(4) == 0 ?
                            getText(R.string.text_close) :
                            getString(R.string.text_transform_int_string_null, bgConfig.optInt(4), getString(R.string.text_hour2)));
                } else if (itemIndex == 5) {
                    mTextProtectTime.setText(getString(R.string.text_transform_int_string_null, bgConfig.optInt(5), getString(R.string.text_minutes)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        // Cancel has no listener, so bgConfig and config stay unchanged.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * Keys not touched in this session are absent from the returned JSON.
     */
    public void onImageOkClicked() {
        Intent intent = new Intent();
        intent.putExtra("args", config.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Handlers pass bgConfig indices rather than screen order: tolerance is index 2 and upper
     * limit is index 1.
     */
    public void onLayoutCorrectionTempClicked() {
        showPickerDialog(0);
    }

    public void onLayoutToleranceClicked() {
        showPickerDialog(2);
    }

    public void onLayoutUpperLimitClicked() {
        showPickerDialog(1);
    }

    public void onLayoutProtectTempClicked() {
        showPickerDialog(3);
    }

    public void onLayoutTriggerProtectTimeClicked() {
        showPickerDialog(4);
    }

    public void onLayoutProtectTimeClicked() {
        showPickerDialog(5);
    }


    // The picker runs from 0 to length; the shown value is the picker index plus offset
    public class SettingItem {
        public final String name;
        public final String unit;
        public final int length;
        public final int offset;

        public SettingItem(String name, String unit, int length, int offset) {
            this.name = name;
            this.unit = unit;
            this.length = length;
            this.offset = offset;
        }
    }
}
