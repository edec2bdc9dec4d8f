/*
 * Lets the user edit a group of device parameters and returns them to the caller as JSON. onCreate
 * reads the current values from Intent extras, turns them into picker positions and labels, and
 * copies the raw values into settings. Each row's click opens a bottom-sheet picker whose complete
 * button updates the fields and then settings or backgroundConfig. onCompleteClicked folds
 * backgroundConfig into settings under "bg_cfg" and returns the result as the "param_data" string,
 * adding "timeZero" only after a time zone pick. Apart from "bg_cfg", which is always added,
 * settings holds only keys that arrived as extras or were edited.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.util.ActivityUtils;
import common.widget.helper.AccessibilityHelper;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceGroupParameterSetting extends BaseActivity {

    public LinearLayout mLayoutCorrectionTemp;
    public TextView mTextTempCorrection;
    public TextView mTextTempAlw;
    public TextView mTextScreenLight;
    public TextView mTextScreenRestLight;
    public TextView mTextSleepTimer;
    public LinearLayout mLayoutScreenLight;
    public LinearLayout mLayoutScreenRestLight;
    public LinearLayout mLayoutTempAlw;
    public LinearLayout mLayoutSleepTime;
    public TextView mTextTimeZone;
    public LinearLayout mLayoutTimeZone;

    /**
     * Result object, created in onCreate, so it is null before then.
     */
    public JSONObject settings;
    /**
     * Index 0 holds the temperature correction and index 1 the tolerance. It stays this empty
     * array if the "bg_cfg" extra does not parse.
     */
    public JSONArray backgroundConfig = new JSONArray();

    /**
     * Shift between picker position and stored correction: picker positions 0..18 map to
     * corrections -9..9.
     */
    public int tempCorrectionOffset = -9;
    /**
     * Set from "sleep_timer" or from the sleep dialog. The dialog's pickers open at these values.
     */
    public int sleepStartHour, sleepStartMinute, sleepEndHour, sleepEndMinute;
    /**
     * Level 0 to 3, not the raw brightness. Level 0 shows as closed.
     */
    public int screenLightLevel;
    public int screenRestLightLevel;
    /**
     * 1 for a positive offset, 0 otherwise. It is used as the sign picker's position.
     */
    public int timeZoneSign;
    public int timeZoneHours;
    public int timeZoneMinutes;
    /**
     * onCompleteClicked adds "timeZero" only after the time zone dialog has been completed. Only
     * the time zone dialog changes it.
     */
    public int timeZeroOffset = -1;
    /**
     * Set only by the time zone dialog's complete button and never cleared, so after one pick
     * every later result carries timeZero.
     */
    private boolean timeZeroPicked;

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBarColor(this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_group_parameter_setting);

        ButterKnife.bind(this);

        settings = new JSONObject();

        Intent intent = getIntent();

        // Low 16 bits: sleep start in minutes, high 16 bits: sleep end in minutes
        if (intent.hasExtra("sleep_timer")) {
            int data = intent.getIntExtra("sleep_timer", 0);
            int closeTime = data & 0xffff;
            int openTime = (data >> 16) & 0xffff;
            // For example, data 0x01A40546 gives a close time of 1350 (22:30) and an open time of
            // 420 (07:00).
            sleepStartHour = closeTime / 60;
            sleepStartMinute = closeTime % 60;
            sleepEndHour = openTime / 60;
            sleepEndMinute = openTime % 60;
            mTextSleepTimer.setText(getString(R.string.text_transform_int_colon_int_wave_int_colon_int, sleepStartHour, sleepStartMinute, sleepEndHour, sleepEndMinute));
            try {
                // The packed value goes into settings unchanged, so it comes back as it arrived
                // unless the sleep dialog replaces it.
                settings.put("sleep_cl_t", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (intent.hasExtra("bg_cfg")) {
            String strCfg = intent.getStringExtra("bg_cfg");
            if (!TextUtils.isEmpty(strCfg)) {
                try {
                    // On a parse error the previous array, initially empty, is kept, and optInt
                    // then yields 0 for the missing entries.
                    backgroundConfig = new JSONArray(strCfg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                backgroundConfig = new JSONArray();
            }
            // optInt gives 0 when an index is absent or not a number, so both labels show 0 for an
            // empty config.
            mTextTempCorrection.setText(getString(R.string.text_transform_int_temperature, backgroundConfig.optInt(0)));
            mTextTempAlw.setText(getString(R.string.text_transform_int_temperature, backgroundConfig.optInt(1)));
        }

        if (intent.hasExtra("bl_on")) {
            int bg1 = intent.getIntExtra("bl_on", 0);
            // Brightness bands: 0-20 is level 1, 21-30 level 2, 31-50 level 3, and anything else,
            // including negatives, level 0. For example, 25 gives level 2.
            if (bg1 >= 0 && bg1 <= 20) {
                screenLightLevel = 1;
            } else if (bg1 > 20 && bg1 <= 30) {
                screenLightLevel = 2;
            } else if (bg1 > 30 && bg1 <= 50) {
                screenLightLevel = 3;
            } else {
                screenLightLevel = 0;
            }
            mTextScreenLight.setText(levelToText(screenLightLevel));
            try {
                // The incoming raw value is kept. It is replaced by a band's top value only if the
                // user picks a level.
                settings.put("bl_on", bg1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (intent.hasExtra("bl_off")) {
            int bl_off = intent.getIntExtra("bl_off", 0);
            // Standby bands: 0-5 is level 1, 6-10 level 2, 11-20 level 3, and anything else level
            // 0.
            if (bl_off >= 0 && bl_off <= 5) {
                screenRestLightLevel = 1;
            } else if (bl_off > 5 && bl_off <= 10) {
                screenRestLightLevel = 2;
            } else if (bl_off > 10 && bl_off <= 20) {
                screenRestLightLevel = 3;
            } else {
                screenRestLightLevel = 0;
            }
            mTextScreenRestLight.setText(levelToText(screenRestLightLevel));
            try {
                settings.put("bl_off", bl_off);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (intent.hasExtra("timezone")) {
            int timezone = intent.getIntExtra("timezone", 8);
            // Whole hours only. For example, -5 gives sign 0 and hours 5, shown as GMT -05:00; 0
            // also gets sign 0 and is shown with a minus.
            timeZoneSign = timezone > 0 ? 1 : 0;
            timeZoneHours = Math.abs(timezone);
            mTextTimeZone.setText(String.format(Locale.getDefault(), "GMT %s%02d:%02d", timezone > 0 ? "+" : "-", timeZoneHours, 0));
            try {
                // Added only when the extra is present; no other code in this class writes this
                // key.
                settings.put("timezone", timezone);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        getToolbar().setNavigationIcon(R.drawable.timer_icon_cancel_white);

    }

    /**
     * Opens a single-value picker in a bottom sheet. Cancel only dismisses. Complete dismisses and
     * then applies the picked value according to param_key, which is one of "bg0", "bg1", "bl_on"
     * or "bl_off"; any other key changes nothing.
     */
    public final void showNumberPickerDialog(int minValue, int maxValue, int currValue, String title, NumberPicker.Formatter formatter, final String param_key) {
        View layout = View.inflate(this, R.layout.view_popupwindow_simple_number_picker, null);
        ImageView imageCancel = layout.findViewById(R.id.imageCancel);
        ImageView imageComplete = layout.findViewById(R.id.imageComplete);
        TextView textTitle = layout.findViewById(R.id.textTitle);
        NumberPicker numberPicker = layout.findViewById(R.id.numberPicker);

        textTitle.setText(title);

        configurePicker(numberPicker, minValue, maxValue, currValue, formatter);

        BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(layout);
        dialog.show();

        imageCancel.setOnClickListener(v -> dialog.dismiss());
        imageComplete.setOnClickListener(v -> {
            dialog.dismiss();
            try {
                int newValue = numberPicker.getValue();
                switch (param_key) {
                    case "bg0":
                        // Undoes the +9 shift used when opening: position 12 stores 3, and
                        // position 0 stores -9.
                        int offset = newValue + tempCorrectionOffset;
                        // JSONArray.put with an index past the end pads with nulls. So setting
                        // index 1 on an empty array leaves index 0 null, which optInt reads as 0.
                        backgroundConfig.put(0, offset);
                        mTextTempCorrection.setText(getString(R.string.text_transform_int_temperature, offset));
                        break;
                    case "bg1":
                        backgroundConfig.put(1, newValue);
                        mTextTempAlw.setText(getString(R.string.text_transform_int_temperature, newValue));
                        break;
                    case "bl_on":
                        screenLightLevel = newValue;
                        // Maps the level back to the top of its band: 1 to 20, 2 to 30, 3 to 50,
                        // and 0 to 51, which onCreate would read back as level 0.
                        settings.put("bl_on", screenLightLevel == 1 ? 20 :
                                screenLightLevel == 2 ? 30 : screenLightLevel == 3 ? 50 : 51);
                        mTextScreenLight.setText(levelToText(screenLightLevel));
                        break;
                    case "bl_off":
                        screenRestLightLevel = newValue;
                        // Same scheme for standby brightness: 5, 10 and 20, with 51 for level 0.
                        settings.put("bl_off", screenRestLightLevel == 1 ? 5 :
                                screenRestLightLevel == 2 ? 10 : screenRestLightLevel == 3 ? 20 : 51);
                        mTextScreenRestLight.setText(levelToText(screenRestLightLevel));
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Returns the label for levels 0 to 3. Any other value falls back to the closed text set
     * before the switch.
     */
    public final String levelToText(int level) {
        String text = getString(R.string.text_close);
        switch (level) {
            case 3:
                text = getString(R.string.high);
                break;
            case 2:
                text = getString(R.string.label_status_air_quality_slight);
                break;
            case 1:
                text = getString(R.string.low);
                break;
            case 0:
                text = getString(R.string.text_close);
                break;
        }
        return text;
    }

    public final void configurePicker(NumberPicker numberPicker, int minValue, int maxValue, int currValue, NumberPicker.Formatter formatter) {
        // Clamping first keeps setValue within range. For example, the tolerance picker (1..9)
        // opens at 1 when no value was stored.
        if (currValue < minValue) currValue = minValue;
        if (currValue > maxValue) currValue = maxValue;
        numberPicker.setMinValue(minValue);
        numberPicker.setMaxValue(maxValue);
        numberPicker.setValue(currValue);
        if (null != formatter) {
            numberPicker.setFormatter(formatter);
        }
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // raising the keyboard, so values change only by scrolling.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        AccessibilityHelper.apply(numberPicker);
    }

    /**
     * Shows each position shifted by -9, so the list reads -9..9 while positions stay 0..18. It
     * has to agree with tempCorrectionOffset.
     */
    public NumberPicker.Formatter correctionFormatter = value -> String.valueOf(value - 9);

    /**
     * Gives the same labels as levelToText, for picker rows 0 to 3.
     */
    public NumberPicker.Formatter levelFormatter = value -> {
        String text = getString(R.string.text_close);
        switch (value) {

            case 3:
                text = getString(R.string.high);
                break;
            case 2:
                text = getString(R.string.label_status_air_quality_slight);
                break;
            case 1:
                text = getString(R.string.low);
                break;
            case 0:
                text = getString(R.string.text_close);
                break;
        }

        return text;
    };

    /**
     * Position 1 shows + and position 0 shows -, matching timeZoneSign.
     */
    public NumberPicker.Formatter signFormatter = value -> value == 1 ? "+" : "-";

    public void onCompleteClicked() {
        try {
            // Added here rather than on each edit so the array's latest state is sent.
            // settings.toString then writes it as a nested array.
            settings.put("bg_cfg", backgroundConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent data = new Intent();
        data.putExtra("param_data", settings.toString());
        if (timeZeroPicked)
            data.putExtra("timeZero", timeZeroOffset);
        setResult(RESULT_OK, data);
        finish();
    }

    public void onCorrectionTempClicked() {
        // Opens at the stored correction plus 9, the inverse of correctionFormatter. For example,
        // a stored -3 opens at position 6, labelled -3.
        showNumberPickerDialog(0, 18, backgroundConfig.optInt(0) + 9,
                getString(R.string.text_temp_correction), correctionFormatter, "bg0");
    }

    public void onScreenLightClicked() {
        showNumberPickerDialog(0, 3, screenLightLevel,
                getString(R.string.screen_intensity), levelFormatter, "bl_on");
    }

    public void onScreenRestLightClicked() {
        showNumberPickerDialog(0, 3, screenRestLightLevel,
                getString(R.string.screen_standby_brightness), levelFormatter, "bl_off");
    }

    public void onTempAlwClicked() {
        // No formatter, so positions 1..9 are shown as plain numbers and stored unchanged.
        showNumberPickerDialog(1, 9, backgroundConfig.optInt(1),
                getString(R.string.text_temp_tolerance), null, "bg1");
    }

    public void onSleepTimeClicked() {
        View layout = View.inflate(this, R.layout.view_popupwindow_thermostat_set_sleep_time, null);
        NumberPicker numberPickerStartHour = layout.findViewById(R.id.pickerStartHour);
        NumberPicker numberPickerStartMinute = layout.findViewById(R.id.pickerStartMinute);
        NumberPicker numberPickerEndHour = layout.findViewById(R.id.pickerEndHour);
        NumberPicker numberPickerEndMinute = layout.findViewById(R.id.pickerEndMinute);

        ImageView imageCancel = layout.findViewById(R.id.imageCancel);
        ImageView imageComplete = layout.findViewById(R.id.imageComplete);
        TextView textTitle = layout.findViewById(R.id.textTitle);

        BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(layout);
        dialog.show();

        textTitle.setText(getString(R.string.sleep_time));
        configurePicker(numberPickerStartHour, 0, 23, sleepStartHour, null);
        configurePicker(numberPickerEndHour, 0, 23, sleepEndHour, null);
        configurePicker(numberPickerStartMinute, 0, 59, sleepStartMinute, null);
        configurePicker(numberPickerEndMinute, 0, 59, sleepEndMinute, null);

        imageCancel.setOnClickListener(v -> dialog.dismiss());
        imageComplete.setOnClickListener(v -> {
            sleepStartHour = numberPickerStartHour.getValue();
            sleepStartMinute = numberPickerStartMinute.getValue();
            sleepEndHour = numberPickerEndHour.getValue();
            sleepEndMinute = numberPickerEndMinute.getValue();
            mTextSleepTimer.setText(getString(R.string.text_transform_int_colon_int_wave_int_colon_int, sleepStartHour, sleepStartMinute, sleepEndHour, sleepEndMinute));
            try {
                // Packs end minutes into the high 16 bits and start minutes into the low ones, the
                // inverse of onCreate. For example, 22:30 to 07:00 gives (420 << 16) | 1350.
                settings.put("sleep_cl_t", ((sleepEndHour * 60 + sleepEndMinute) << 16)
                        | (sleepStartHour * 60 + sleepStartMinute));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        });
    }

    public void onLayoutTimeZoneClicked() {
        View layout = View.inflate(this, R.layout.view_popupwindow_thermostat_set_time_zone, null);
        ImageView imageCancel = layout.findViewById(R.id.imageCancel);
        ImageView imageComplete = layout.findViewById(R.id.imageComplete);
        NumberPicker signPicker = layout.findViewById(R.id.numberSign);
        NumberPicker hourPicker = layout.findViewById(R.id.numberHour);
        NumberPicker minutePicker = layout.findViewById(R.id.numberMinute);

        BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(layout);
        dialog.show();

        configurePicker(signPicker, 0, 1, timeZoneSign, signFormatter);
        // Hours run 0..12, with the sign picked separately, so a stored magnitude above 12 opens
        // clamped to 12.
        configurePicker(hourPicker, 0, 12, timeZoneHours, null);
        // The minute picker always starts at 0. timeZeroOffset carries whole hours, so the label
        // shows those too, and settings "timezone" is not updated here.
        configurePicker(minutePicker, 0, 59, 0, null);

        imageCancel.setOnClickListener(v -> dialog.dismiss());
        imageComplete.setOnClickListener(v -> {

            timeZoneSign = signPicker.getValue();
            timeZoneHours = hourPicker.getValue();
            timeZoneMinutes = minutePicker.getValue();

            mTextTimeZone.setText(String.format(Locale.getDefault(), "GMT %s%02d:%02d",
                    timeZoneSign == 1 ? "+" : "-", timeZoneHours, 0));

            // Sign 0 negates: sign 0 with 5 hours gives -5, and sign 1 with 5 hours gives 5. Zero
            // hours gives 0 either way.
            timeZeroOffset = timeZoneSign == 0 ? 0 - timeZoneHours : timeZoneHours;
            timeZeroPicked = true;
            dialog.dismiss();
        });
    }
}
