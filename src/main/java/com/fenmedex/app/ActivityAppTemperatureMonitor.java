/*
 * Edits four integer temperature settings kept in a JSONArray. The array is read from the
 * "temp_moni" extra and returned as "temp_moni" with RESULT_OK. selectedIndex, 0 to 3, picks the
 * entry the NumberPicker edits. The four click handlers set it, and updatePointers then shows the
 * matching pointer, loads that entry into the picker clamped to 5–35, and calls updateSelection to
 * highlight the matching pair of texts. Each picker change writes the new value into the array at
 * selectedIndex and redraws all four labels. The result only goes back through
 * onButtonCompleteClicked.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.ui.BaseActivity;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityAppTemperatureMonitor extends BaseActivity {

    /**
     * A static helper that the picker listener calls to redraw the four value labels.
     */
    public static void refreshTemperatures(ActivityAppTemperatureMonitor activity) {
        activity.showTemperatures();
    }

    /**
     * One pointer per index. updatePointers makes only the selected one visible.
     */
    public ImageView mImagePointer0;
    public ImageView mImagePointer1;
    public ImageView mImagePointer2;
    public ImageView mImagePointer3;


    /**
     * Each one is marked selected together with its matching value label in updateSelection.
     */
    public TextView mText0;
    public TextView mText1;
    public TextView mText2;
    public TextView mText3;

    public ConstraintLayout mLayoutHighTemp;
    public ConstraintLayout mLayoutLowTemp;
    public ConstraintLayout mLayoutSetHighTemp;
    public ConstraintLayout mLayoutSetLowTemp;

    public TextView mTextHighTemp;
    public TextView mTextLowTemp;
    public TextView mTextSetHighTemp;
    public TextView mTextSetLowTemp;

    public NumberPicker mNumberPicker;

    public TextView mTextMsg;

    /**
     * Stays empty when the extra is missing or cannot be parsed. optInt gives 0 for missing or
     * null entries, so the labels then show 0.
     */
    public JSONArray temperatureArray;
    /**
     * Starts at 0, so the first entry is selected when the screen opens.
     */
    public int selectedIndex = 0;

    /**
     * JSONArray.put pads with nulls when the index is past the end. For example, with an empty
     * array, selectedIndex 2 and a new value of 20, the array becomes [null,null,20].
     */
    public NumberPicker.OnValueChangeListener valueChangeListener = (picker, oldVal, newVal) -> {
        try {
            temperatureArray.put(selectedIndex, newVal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // All four labels are redrawn, not only the edited one.
        refreshTemperatures(this);
    };


    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, null);
    }

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_temperature_monitor);


        // bind views
        ButterKnife.bind(this);
        // On a parse error the stack trace is printed, and the empty array created just above
        // stays in place.
        String temp_moni = getIntent().getStringExtra("temp_moni");
        temperatureArray = new JSONArray();
        try {
            if (temp_moni != null) {
                temperatureArray = new JSONArray(temp_moni);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The labels are filled from the parsed array before the picker is set up.
        showTemperatures();
        // This range matches the clamp in updatePointers, so setValue there always gets a value
        // inside the picker's bounds.
        mNumberPicker.setMinValue(5);
        mNumberPicker.setMaxValue(35);
        mNumberPicker.setOnValueChangedListener(valueChangeListener);
        // Keeps focus off the picker and its child views.
        mNumberPicker.setFocusable(false);
        mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Shows the pointer and value for index 0 before any user input.
        updatePointers();
        getToolbar().setNavigationIcon(R.drawable.timer_icon_cancel_white);
        b.g.k.AppHelper.setPickerTextColor(mNumberPicker, ContextCompat.getColor(this, R.color.theme_color_primary));
    }

    /**
     * Each of the four handlers sets the index first, because updatePointers and updateSelection
     * both read it.
     */
    public void onHighTempClicked() {
        selectedIndex = 0;
        updatePointers();
        mTextMsg.setText(R.string.text_higher_room_temp_alarm);
    }

    public void onLowTempClicked() {
        selectedIndex = 1;
        updatePointers();
        mTextMsg.setText(R.string.text_lower_room_temp_alarm);
    }

    public void onSetHighTempClicked() {
        selectedIndex = 2;
        updatePointers();
        mTextMsg.setText(R.string.text_higher_set_temp_alarm);
    }

    public void onSetLowTempClicked() {
        selectedIndex = 3;
        updatePointers();
        mTextMsg.setText(R.string.text_lower_set_temp_alarm);
    }

    /**
     * Returns the array's current string, including any null padding. For example, editing only
     * index 2 on an empty array returns "[null,null,20]".
     */
    public void onButtonCompleteClicked() {
        Intent intent = new Intent();
        intent.putExtra("temp_moni", temperatureArray.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Any selectedIndex outside 0–3 leaves the pointers as they are, but the picker value is still
     * loaded for it.
     */
    public final void updatePointers() {
        switch (selectedIndex) {
            case 0:
                mImagePointer0.setVisibility(View.VISIBLE);
                mImagePointer1.setVisibility(View.INVISIBLE);
                mImagePointer2.setVisibility(View.INVISIBLE);
                mImagePointer3.setVisibility(View.INVISIBLE);
                updateSelection();
                break;
            case 1:
                mImagePointer0.setVisibility(View.INVISIBLE);
                mImagePointer1.setVisibility(View.VISIBLE);
                mImagePointer2.setVisibility(View.INVISIBLE);
                mImagePointer3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mImagePointer0.setVisibility(View.INVISIBLE);
                mImagePointer1.setVisibility(View.INVISIBLE);
                mImagePointer2.setVisibility(View.VISIBLE);
                mImagePointer3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                mImagePointer0.setVisibility(View.INVISIBLE);
                mImagePointer1.setVisibility(View.INVISIBLE);
                mImagePointer2.setVisibility(View.INVISIBLE);
                mImagePointer3.setVisibility(View.VISIBLE);
                break;
        }
        // Missing entries read as 0 and are shown as 5, and 40 is shown as 35. The clamped value
        // is not written into the array here, only when the picker changes.
        int temperature = temperatureArray.optInt(selectedIndex);
        if (temperature < 5) {
            temperature = 5;
        } else if (temperature > 35) {
            temperature = 35;
        }
        mNumberPicker.setValue(temperature);
        updateSelection();
    }

    /**
     * Highlights mTextN together with its value label for the selected index and clears the other
     * three pairs.
     */
    public final void updateSelection() {
        switch (selectedIndex) {
            case 0:
                mText0.setSelected(true);
                mTextHighTemp.setSelected(true);
                mText1.setSelected(false);
                mTextLowTemp.setSelected(false);
                mText2.setSelected(false);
                mTextSetHighTemp.setSelected(false);
                mText3.setSelected(false);
                mTextSetLowTemp.setSelected(false);
                break;
            case 1:
                mText0.setSelected(false);
                mTextHighTemp.setSelected(false);
                mText1.setSelected(true);
                mTextLowTemp.setSelected(true);
                mText2.setSelected(false);
                mTextSetHighTemp.setSelected(false);
                mText3.setSelected(false);
                mTextSetLowTemp.setSelected(false);
                break;
            case 2:
                mText0.setSelected(false);
                mTextHighTemp.setSelected(false);
                mText1.setSelected(false);
                mTextLowTemp.setSelected(false);
                mText2.setSelected(true);
                mTextSetHighTemp.setSelected(true);
                mText3.setSelected(false);
                mTextSetLowTemp.setSelected(false);
                break;
            case 3:
                mText0.setSelected(false);
                mTextHighTemp.setSelected(false);
                mText1.setSelected(false);
                mTextLowTemp.setSelected(false);
                mText2.setSelected(false);
                mTextSetHighTemp.setSelected(false);
                mText3.setSelected(true);
                mTextSetLowTemp.setSelected(true);
                break;
        }
    }

    /**
     * Index 0 to mTextHighTemp, 1 to mTextLowTemp, 2 to mTextSetHighTemp and 3 to mTextSetLowTemp,
     * each formatted with text_transform_int_temperature. Missing or null entries show 0.
     */
    public final void showTemperatures() {
        mTextHighTemp.setText(getString(R.string.text_transform_int_temperature, temperatureArray.optInt(0)));
        mTextLowTemp.setText(getString(R.string.text_transform_int_temperature, temperatureArray.optInt(1)));
        mTextSetHighTemp.setText(getString(R.string.text_transform_int_temperature, temperatureArray.optInt(2)));
        mTextSetLowTemp.setText(getString(R.string.text_transform_int_temperature, temperatureArray.optInt(3)));
    }
}
