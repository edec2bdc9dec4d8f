/*
 * Lets the user edit a thermostat's parameter array and season, then hands them back to the
 * caller. onCreate reads a JSON array string from the "bg_cfg" extra and an int "season" extra,
 * and shows each value in its row. Tapping a row calls showNumberPicker with a range, a start
 * value, a formatter and a key. Confirming writes the converted value into correctionArray (or
 * season) and refreshes that row. onCompleteClicked packs the array, and the season if it was
 * picked, into a JSON string and finishes with RESULT_OK.
 */
package com.fenmedex.app.device.thermostat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import common.widget.helper.AccessibilityHelper;

import butterknife.ButterKnife;

import app.base.ui.BaseActivity;
import com.fenmedex.tiancheng.R;

import app.util.ActivityUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatKP1C11ParamSetting extends BaseActivity {

    /**
     * Row for the temperature correction entry; it is also the anchor view for every picker popup
     * opened by showNumberPicker.
     */
    public LinearLayout mLayoutCorrectionTemp;

    public TextView mTextTempCorrection;

    public TextView mTextTempAlw;

    public TextView mTextHeatMaxTemp;

    public TextView mTextCoolMinTemp;

    public TextView mTextFanCloseDelay;

    public TextView mTextAntifreezeTemp;

    public TextView mTextSeasonSelection;

    public int season;
    /**
     * Result object built by this screen; it gains a "season" key only when the season picker is
     * confirmed, and gets "bg_cfg" in onCompleteClicked.
     */
    public JSONObject paramJson;
    // Picker index 0 corresponds to a correction of -9 degrees
    public int tempOffset = -9;
    /**
     * Parameter array parsed from the "bg_cfg" extra; this screen reads and writes indexes 0, 1,
     * 4, 5, 6 and 7, and every other entry is sent back as received.
     */
    public JSONArray correctionArray;
    /**
     * Restores full window opacity whenever a picker popup closes, undoing the 0.5 dim set in
     * showNumberPicker.
     */
    public PopupWindow.OnDismissListener dismissListener = () -> AccessibilityHelper.setBackgroundAlpha(ActivityDeviceThermostatKP1C11ParamSetting.this, 1.0f);

    /**
     * Shows picker values 0..18 as -9..9, e.g. picker 7 reads "-2"; the same shift is undone with
     * tempOffset on confirm.
     */
    public NumberPicker.Formatter correctionFormatter = value -> String.valueOf(value - 9);
    /**
     * Picker steps are tens of seconds: step 0 reads as closed, step 3 as the plural text for 30
     * seconds.
     */
    public NumberPicker.Formatter fanDelayFormatter = value -> value == 0
            ? getString(R.string.text_close)
            : getResources().getQuantityString(R.plurals.text_second, value * 10, value * 10);
    /**
     * Picker 4, the lowest step offered, reads as closed; 5 and above show the number itself.
     */
    public NumberPicker.Formatter antifreezeFormatter = value -> value < 5
            ? getString(R.string.text_close)
            : String.valueOf(value);
    /**
     * Picker 0 is summer, any other value winter.
     */
    public NumberPicker.Formatter seasonFormatter = value -> getString(value == 0 ? R.string.text_summer : R.string.text_winter);

    @Override
    public void applyStatusBarColor() {

        ActivityUtils.setStatusBar(this, 0, null);

    }

    /**
     * Opens a bottom popup with a NumberPicker over [minValue, maxValue]. On confirm, iv selects
     * which array index or field gets the value, how the picker value is converted before storing,
     * and which row text is refreshed.
     */
    public final void showNumberPicker(String title, int minValue, int maxValue,
                                       int defaultValue, NumberPicker.Formatter formatter,
                                       final String iv) {
        // Clamps the start value into range, e.g. 50 with a max of 40 becomes 40, so the picker
        // always opens on a value it can show.
        int validDefault = defaultValue < minValue ? minValue : defaultValue;
        validDefault = validDefault > maxValue ? maxValue : validDefault;//上下限值

        View rootView = View.inflate(this, R.layout.view_popupwindow_simple_number_picker, null);
        ImageView imageCancel = rootView.findViewById(R.id.imageCancel);
        TextView textTitle = rootView.findViewById(R.id.textTitle);
        ImageView imageComplete = rootView.findViewById(R.id.imageComplete);
        textTitle.setText(title);

        NumberPicker numberPicker = rootView.findViewById(R.id.numberPicker);
        numberPicker.setMinValue(minValue);
        numberPicker.setMaxValue(maxValue);
        numberPicker.setValue(validDefault);
        if (formatter != null) {
            numberPicker.setFormatter(formatter);
        }
        AccessibilityHelper.setupNumberPicker(numberPicker);
        // Keeps the picker's inner edit field from taking focus, so the value is changed by
        // scrolling rather than typing.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Focusable popup, so it takes touches and the back key; the empty background drawable
        // lets a touch outside close it.
        PopupWindow popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOnDismissListener(dismissListener);
        popupWindow.showAtLocation(mLayoutCorrectionTemp, Gravity.BOTTOM, 0, 0);
        // Dims the activity while the popup is open; dismissListener restores it on close.
        AccessibilityHelper.setBackgroundAlpha(this, 0.5f);



        imageCancel.setOnClickListener(v -> popupWindow.dismiss());
        // The popup is dismissed first, so the dim is cleared even if a JSON write below throws.
        imageComplete.setOnClickListener(v -> {
            popupWindow.dismiss();
            try {
                int value1 = numberPicker.getValue();
                switch (iv) {
                    case "bg0":
                        // Undoes the display shift: picker 7 plus -9 stores -2.
                        value1 += tempOffset;
                        correctionArray.put(0, value1);
                        mTextTempCorrection.setText(getString(R.string.text_transform_int_temperature, value1));
                        break;
                    case "bg1":
                        correctionArray.put(1, value1);
                        mTextTempAlw.setText(getString(R.string.text_transform_int_temperature, value1));
                        break;
                    case "bg4":
                        // Picker 4 means closed and is stored as 1; 5..15 are stored unchanged.
                        if (value1 < 5) {
                            value1 = 1;
                        }
                        correctionArray.put(4, value1);
                        mTextAntifreezeTemp.setText(value1 < 5
                                ? getString(R.string.text_close)
                                : getString(R.string.text_transform_int_temperature, value1));
                        break;
                    case "bg5":
                        correctionArray.put(5, value1);
                        mTextHeatMaxTemp.setText(getString(R.string.text_transform_int_temperature, value1));
                        break;
                    case "bg6":
                        correctionArray.put(6, value1);
                        mTextCoolMinTemp.setText(getString(R.string.text_transform_int_temperature, value1));
                        break;
                    case "bg7":
                        // Step 0 (closed) is stored as 1, other steps as seconds, e.g. 3 becomes
                        // 30; the row text then treats 1 as closed.
                        value1 = value1 == 0 ? 1 : value1 * 10;
                        correctionArray.put(7, value1);
                        mTextFanCloseDelay.setText(value1 == 1
                                ? getString(R.string.text_close)
                                : getResources().getQuantityString(R.plurals.text_second, value1, value1));
                        break;
                    case "season":
                        season = value1;
                        // This is the only place "season" is added to paramJson; without it the
                        // result carries "bg_cfg" alone.
                        paramJson.put("season", season);
                        mTextSeasonSelection.setText(value1 == 0 ? getString(R.string.text_summer) : getString(R.string.text_winter));
                        break;
                    default:
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Puts the edited array under "bg_cfg" and returns paramJson as a string in the "param_data"
     * extra.
     */
    public void onCompleteClicked() {
        try {
            paramJson.put("bg_cfg", correctionArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("param_data", paramJson.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void onCorrectionTempClicked() {
        // Stored correction plus 9 gives the picker position, e.g. -2 opens at 7.
        showNumberPicker(getString(R.string.text_temp_correction), 0, 18,
                correctionArray.optInt(0) + 9, correctionFormatter, "bg0");
    }

    public void onTempAlwClicked() {
        showNumberPicker(getString(R.string.text_temp_tolerance), 1, 15,
                correctionArray.optInt(1), null, "bg1");
    }

    public void onLayoutAntifreezeTempClicked() {
        int antifreezeTemp = correctionArray.optInt(4);
        // Stored values below 5, including the 1 written on confirm, open at picker 4, the closed
        // step.
        if (antifreezeTemp < 5) {
            antifreezeTemp = 4;
        }
        showNumberPicker(getString(R.string.text_anti_freeze_temp), 4, 15,
                antifreezeTemp, antifreezeFormatter, "bg4");
    }

    public void onLayoutHeatMaxTempClicked() {
        showNumberPicker(getString(R.string.text_heat_max_temp), 5, 40,
                correctionArray.optInt(5), null, "bg5");
    }

    public void onLayoutCollMinTempClicked() {
        showNumberPicker(getString(R.string.text_cool_min_temp), 5, 40,
                correctionArray.optInt(6), null, "bg6");
    }

    public void onLayoutFanCloseDelayClicked() {
        // Stored seconds divided by 10 give the step, e.g. 30 opens at 3; the closed value 1 gives
        // 0.
        showNumberPicker(getString(R.string.text_fan_close_delay), 0, 6,
                correctionArray.optInt(7) / 10, fanDelayFormatter, "bg7");
    }

    public void onLayoutSeasonSelectionClicked() {
        showNumberPicker(getString(R.string.text_season_selection), 0, 1,
                season, seasonFormatter, "season");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_kp1c11_param_setting);
        ButterKnife.bind(this);

        paramJson = new JSONObject();
        Intent intent = getIntent();
        String bgCfg = intent.getStringExtra("bg_cfg");
        // Defaults to summer (0) when the extra is absent.
        season = intent.getIntExtra("season", 0);
        mTextSeasonSelection.setText(getString(season == 0 ? R.string.text_summer : R.string.text_winter));
        try {
            correctionArray = new JSONArray(bgCfg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // optInt yields 0 for a missing or non-numeric entry, so a short array shows 0 in those
        // rows.
        mTextTempCorrection.setText(getString(R.string.text_transform_int_temperature, correctionArray.optInt(0)));
        mTextTempAlw.setText(getString(R.string.text_transform_int_temperature, correctionArray.optInt(1)));

        int antifreezeTemp = correctionArray.optInt(4);
        mTextAntifreezeTemp.setText(antifreezeTemp < 5
                ? getString(R.string.text_close)
                : getString(R.string.text_transform_int_temperature, antifreezeTemp));
        mTextHeatMaxTemp.setText(getString(R.string.text_transform_int_temperature, correctionArray.optInt(5)));
        mTextCoolMinTemp.setText(getString(R.string.text_transform_int_temperature, correctionArray.optInt(6)));

        int fanCloseDelay = correctionArray.optInt(7);
        // Both 0 and 1 read as closed here; any other value is shown as seconds.
        mTextFanCloseDelay.setText(fanCloseDelay == 1 || fanCloseDelay == 0
                ? getString(R.string.text_close)
                : getResources().getQuantityString(R.plurals.text_second, fanCloseDelay, fanCloseDelay));

        getToolbar().setNavigationIcon(R.drawable.timer_icon_cancel_white);

    }
}
