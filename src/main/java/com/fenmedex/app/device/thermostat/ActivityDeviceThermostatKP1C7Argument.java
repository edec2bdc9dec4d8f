/*
 * Edits a thermostat's advanced settings and returns them to the caller. onCreate reads a run mode
 * integer and a JSON array string from the launching intent. Each row click opens a number picker
 * for one setting. A confirmed pick is written back into argsArray, or into the cool_heat key for
 * run mode, then the array is stored under bg_cfg in resultJson and the row's label is refreshed.
 * Pressing the check image sends resultJson back as the args extra with RESULT_OK. Picker
 * positions are offsets from each ArgumentItem's minimum, so argsArray and argItems must share the
 * same index order.
 */
package com.fenmedex.app.device.thermostat;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;

import b.g.k.AppHelper;

import butterknife.ButterKnife;

import app.base.app.BaseApplication;

import app.base.ui.BaseActivity;

import com.fenmedex.tiancheng.R;

import app.util.ActivityUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatKP1C7Argument extends BaseActivity {

    /**
     * Index order matches argsArray and the indices passed by the click handlers. maxValue is the
     * picker's top position, not the highest real value, so the real range is minValue to minValue
     * + maxValue: -9 to 9 for correction and 5 to 40 for the heat limit. Titles are resolved from
     * the application context when the activity object is built.
     */
    public final ArgumentItem[] argItems = new ArgumentItem[]{
            new ArgumentItem(BaseApplication.getAppContext().getString(R.string.text_temp_correction), BaseApplication.getAppContext().getString(R.string.text_unit_temperature), 18, -9),
            new ArgumentItem(BaseApplication.getAppContext().getString(R.string.text_upper_heat_limit), BaseApplication.getAppContext().getString(R.string.text_unit_temperature), 35, 5),
            new ArgumentItem(BaseApplication.getAppContext().getString(R.string.text_temp_tolerance), BaseApplication.getAppContext().getString(R.string.text_unit_temperature), 14, 1),
            new ArgumentItem(BaseApplication.getAppContext().getString(R.string.text_cool_lower_limit), BaseApplication.getAppContext().getString(R.string.text_unit_temperature), 35, 5),
            new ArgumentItem(BaseApplication.getAppContext().getString(R.string.text_run_mode), "", 1, 0)
    };

    /**
     * Device settings parsed from the args extra; indices 0 to 3 hold correction, heat limit,
     * tolerance and cool limit, and edits replace entries in place.
     */
    public JSONArray argsArray;
    /**
     * Result sent back on save; it holds cool_heat from onCreate on, and bg_cfg only after at
     * least one picker has been confirmed.
     */
    public JSONObject resultJson;

    public TextView mTextCorrectionTemp;

    public TextView mTextTolerance;

    public TextView mTextHeatLimit;

    public TextView mTextCoolLimit;

    public TextView mTextRunMode;



    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBarColor(this, 0, getToolbar());
    }

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    /**
     * 弹框选择参数
     * @param index argItems 下标id
     */
    public final void showPickerDialog(final int index){
        String title = argItems[index].title;
        String unit = argItems[index].unit;
        final int maxValue = argItems[index].maxValue;
        final int minValue = argItems[index].minValue;

        int value;
        // Run mode is read from resultJson rather than argsArray, and its picker position equals
        // the stored value because its minimum is 0.
        if(index == 4){
            value = resultJson.optInt("cool_heat");
        }else{
            // Converts the stored value to a picker position: a correction of -3 with minimum -9
            // opens at position 6.
            value = argsArray.optInt(index) - argItems[index].minValue;
        }

        // Shows each position as its real value with the unit, so position 6 on the correction
        // picker reads as -3.
        NumberPicker.Formatter formatter = value1 -> getString(R.string.text_transform_int_string_null, value1 + minValue, unit);
        // Even positions are labelled as heating and odd ones as cooling, matching the 0 heat, 1
        // cool convention read in onCreate.
        NumberPicker.Formatter coolHeatFormatter = value12 -> {
            if(value12 % 2 == 0){
                return getString(R.string.text_hot);
            }else {
                return getString(R.string.text_refrigeration);
            }
        };



        NumberPicker picker = new NumberPicker(this);
        picker.setMinValue(0);
        // Positions run from 0 to maxValue; the offset to real values is applied only in the
        // formatter and in the OK handler.
        picker.setMaxValue(maxValue);
        picker.setValue(value);
        if(index == 4) {
            picker.setFormatter(coolHeatFormatter);
        }else {
            picker.setFormatter(formatter);
        }
        AppHelper.styleNumberPicker(picker);
        picker.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Blocks focus on the picker's inner text field, so the value is changed by scrolling
        // rather than by typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout hourMinuteLayout = new LinearLayout(this);
        hourMinuteLayout.setGravity(Gravity.CENTER);
        hourMinuteLayout.addView(picker);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setView(hourMinuteLayout);
        // Tapping outside does not close the dialog; only OK or Cancel does, and Cancel leaves all
        // values unchanged.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // Converts the position back to a real value: position 6 with minimum -9 gives -3.
            int result = picker.getValue() + minValue;
            try {
                if(index == 4) {
                    // Stored as 0 or 1; with a minimum of 0 the result is already the picker
                    // position.
                    resultJson.put("cool_heat",result % 2 );
                }else {
                    argsArray.put(index, result);
                }
                // Re-puts the whole array on every confirmation, including a run mode change, so
                // after any confirmation bg_cfg carries the current values of all four settings.
                resultJson.put("bg_cfg", argsArray);
                if(index == 0){
                    mTextCorrectionTemp.setText(getString(R.string.text_transform_int_temperature, result));
                }else if(index == 1){
                    mTextHeatLimit.setText(getString(R.string.text_transform_int_temperature, result));
                }else if(index == 2){
                    mTextTolerance.setText(getString(R.string.text_transform_int_temperature, result));
                }else if(index == 3){
                    // Reads back the value just written at index 3, which equals result.
                    mTextCoolLimit.setText(getString(R.string.text_transform_int_temperature, argsArray.optInt(3)));
                }else if(index == 4){
                    mTextRunMode.setText(result == 0 ? getString(R.string.text_hot) : getString(R.string.text_refrigeration));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * 点击图片的对号保存修改设置的值
     */
    public void onImageOkClicked() {
        // Sends resultJson as a string under args. Settings never confirmed keep their incoming
        // values, and bg_cfg is absent if no picker was confirmed.
        Intent intent = new Intent();
        intent.putExtra("args",resultJson.toString());

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Each row handler passes its setting's argItems index: run mode 4, correction 0, heat limit
     * 1, cool limit 3, tolerance 2.
     */
    public void onLayoutRunModeClicked() {
        showPickerDialog(4);
    }

    public void onLayoutCorrectionTempClicked(){
        showPickerDialog(0);
    }

    public void onLayoutHeatLimitClicked(){
        showPickerDialog(1);
    }

    public void onLayoutCoolLimitClicked(){
        showPickerDialog(3);
    }

    public void onLayoutToleranceClicked(){
        showPickerDialog(2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_device_thermostat_kp1c7_argument);
        // Binding must come before any setText below, since it fills the TextView fields.
        ButterKnife.bind(this);

        resultJson = new JSONObject();
        Intent intent = getIntent();
        //0 制热 1 制冷
        int cool_heat = intent.getIntExtra("cool_heat", -1);
        try {
            resultJson.put("cool_heat", cool_heat);
            mTextRunMode.setText(cool_heat == 0 ? getString(R.string.text_hot) : getString(R.string.text_refrigeration));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String args = intent.getStringExtra("args");
        try {
            // The args extra is expected to be a JSON array string; any of the first four entries
            // it lacks reads as 0 through optInt.
            argsArray = new JSONArray(args);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //init TextView
        mTextCorrectionTemp.setText(getString(R.string.text_transform_int_temperature,argsArray.optInt(0)));
        mTextHeatLimit.setText(getString(R.string.text_transform_int_temperature,argsArray.optInt(1)));
        mTextTolerance.setText(getString(R.string.text_transform_int_temperature,argsArray.optInt(2)));
        mTextCoolLimit.setText(getString(R.string.text_transform_int_temperature,argsArray.optInt(3)));

        // Shows a cancel icon on the toolbar; within this class only onImageOkClicked sets a
        // result.
        getToolbar().setNavigationIcon(R.drawable.timer_icon_cancel_white);

    }

    /**
     * Non-static inner class describing one setting's label, unit and picker range.
     */
    public class ArgumentItem{

        public final String title;
        public final String unit;
        /**
         * Highest picker position, counted upward from minValue.
         */
        public final int maxValue;
        /**
         * Real value shown at picker position 0.
         */
        public final int minValue;

        public ArgumentItem(String title, String unit, int maxValue, int minValue) {
            this.title = title;
            this.unit = unit;
            this.maxValue = maxValue;
            this.minValue = minValue;
        }
    }

}
