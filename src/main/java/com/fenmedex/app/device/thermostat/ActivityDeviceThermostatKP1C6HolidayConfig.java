/*
 * Sets holiday mode as a duration and a set temperature, then returns them to the caller. onCreate
 * copies "xj_temp_set" and "xj_hours" from the "status" JSON extra into config. It splits the
 * hours into days and remaining hours and preloads three pickers: days 0..10, hours 0..23 and
 * temperature 2..15. onImageOkClick recombines the pickers into total hours, so 2 days and 5 hours
 * gives 53, and returns config under "setting".
 */
package com.fenmedex.app.device.thermostat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.NumberPicker;

import butterknife.ButterKnife;

import app.base.ui.BaseActivity;
import com.fenmedex.tiancheng.R;

import com.jaeger.library.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatKP1C6HolidayConfig extends BaseActivity {

    public NumberPicker mNumberPickerDay;

    public NumberPicker mNumberPickerHour;

    public NumberPicker mNumberPickerTemp;

    public final JSONObject config = new JSONObject();

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_kp1c6_holiday_config);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String argsStr = intent.getStringExtra("status");
        try {
            JSONObject jsonObject = new JSONObject(argsStr);
            config.put("xj_temp_set", jsonObject.optInt("xj_temp_set"));
            config.put("xj_hours", jsonObject.optInt("xj_hours"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getQuantityString uses value both to choose the plural form and as the format argument.
        final NumberPicker.Formatter formatterDay = value ->
                ActivityDeviceThermostatKP1C6HolidayConfig.this.getResources().getQuantityString(R.plurals.text_day, value, value);
        final NumberPicker.Formatter formatterHour = value ->
                ActivityDeviceThermostatKP1C6HolidayConfig.this.getResources().getQuantityString(R.plurals.text_hour, value, value);
        final NumberPicker.Formatter formatterTemperature = value -> getString(R.string.text_transform_int_temperature, value);


        // For example, 50 hours splits into day 2 and hour 2. Totals above 263 give more days than
        // the day picker's maximum of 10.
        int hour = config.optInt("xj_hours") % 24;
        int day = config.optInt("xj_hours") / 24;
        int temperature = config.optInt("xj_temp_set");

        mNumberPickerDay.setMinValue(0);
        mNumberPickerDay.setMaxValue(10);
        mNumberPickerDay.setValue(day);
        mNumberPickerDay.setFormatter(formatterDay);

        // This is the same view that binding assigned to mNumberPickerHour, which onImageOkClick
        // reads; the temperature picker below likewise matches mNumberPickerTemp.
        NumberPicker numberPickerHour = (NumberPicker) findViewById(R.id.numberPickerHour);
        numberPickerHour.setMinValue(0);
        numberPickerHour.setMaxValue(23);
        numberPickerHour.setValue(hour);
        numberPickerHour.setFormatter(formatterHour);

        NumberPicker numberPickerTemp = (NumberPicker) findViewById(R.id.numberPickerTemp);
        numberPickerTemp.setMinValue(2);
        numberPickerTemp.setMaxValue(15);
        numberPickerTemp.setValue(temperature);
        numberPickerTemp.setFormatter(formatterTemperature);
        getToolbar().setNavigationIcon(R.drawable.timer_icon_cancel_white);

    }

    public void onImageOkClick() {
        try {
            // This is the inverse of the split in onCreate; the largest result is 10 * 24 + 23 =
            // 263.
            config.put("xj_hours", (mNumberPickerDay.getValue() * 24 + mNumberPickerHour.getValue()));
            config.put("xj_temp_set", mNumberPickerTemp.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("setting", config.toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
