/*
 * Edits alarm limits passed in as the int array extra "data" and returns the edited array under
 * the same key with RESULT_OK. Slots 0 to 2 hold current, voltage and power, and slot 3 holds the
 * temperature, or -1 when the device has none. Slot 4 picks the limits: a value of 2 raises
 * current to 16 and power to 3500. Each afterTextChanged handler keeps its field non-empty, strips
 * one leading zero and caps the value at its maximum; the temperature field also gets its minimum
 * applied when it loses focus.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;

/**
 * 告警设置Activity
 * 告警出厂设置：温度是65℃-85℃，电压是0-250V，电流是 0-10A，功率是0-2200W
 */

public class ActivityAppAlarm extends BaseActivity {

    public TextView mTextTemp;//温度提示
    public TextView mTextV;
    public TextView mTextP;
    public TextView mTextI;
    public EditText mEditTemp;
    public EditText mEditV;
    public EditText mEditP;
    public EditText mEditI;
    public TableRow mTableRowTempEdit;
    public TableRow mTableRowTempText;

    /**
     * Replaced in onCreate by the caller's array, which onClick then fills and returns.
     */
    public int[] values = new int[5];

    //额定电流10A，额定电压250V，额定功率2200W
    public int maxCurrent = 10;
    public int maxVoltage = 250;
    public int maxPower = 2200;

    /**
     * Temperature range for the hint and the clamping: values above 85 are cut by
     * editTempAfterTextChanged, and values below 65 are raised on focus loss.
     */
    public int maxTemp = 85;
    public int minTemp = 65;

    public void onClick() {
        // Parsing needs each field to hold digits; the handlers below put "0" into a cleared
        // field.
        values[0] = Integer.valueOf(mEditI.getText().toString());
        values[1] = Integer.valueOf(mEditV.getText().toString());
        values[2] = Integer.valueOf(mEditP.getText().toString());
        // A device without temperature keeps -1 in slot 3, so the caller still sees no
        // temperature.
        if (values[3] != -1) {
            values[3] = Integer.valueOf(mEditTemp.getText().toString());
        }

        Intent intent = new Intent();
        intent.putExtra("data", values);
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_alarm);
        ButterKnife.bind(this);

        mEditTemp.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Example: entering 40 and moving to another field sets the text to 65; values of
                // 65 and up stay.
                int temp = Integer.valueOf(mEditTemp.getText().toString());
                if (temp < minTemp) {
                    mEditTemp.setText(getString(R.string.text_transform_int_null, minTemp));
                }
            }
        });

        values = getIntent().getIntArrayExtra("data");
        // Any slot 4 value other than 2 keeps the defaults of 10 A and 2200 W.
        if (values[4] == 2) {
            maxCurrent = 16;
            maxPower = 3500;
        }

        mEditI.setText(getString(R.string.text_transform_int_null, values[0]));
        mEditV.setText(getString(R.string.text_transform_int_null, values[1]));
        mEditP.setText(getString(R.string.text_transform_int_null, values[2]));
        //value[3]为-1时表示该设备没有温度监测功能
        if (values[3] == -1) {
            // A slot 3 of -1 hides both temperature rows, so the temperature field is neither
            // shown nor read in onClick.
            mTableRowTempEdit.setVisibility(View.GONE);
            mTableRowTempText.setVisibility(View.GONE);
        } else {
            mEditTemp.setText(getString(R.string.text_transform_int_null, values[3]));
        }

        //更新提示
        mTextI.setText(getString(R.string.text_transform_string_string_null, getString(R.string.text_max_current_limit), getString(R.string.text_transform_int_zero_to_max_parenthesis, maxCurrent)));
        mTextV.setText(getString(R.string.text_transform_string_string_null, getString(R.string.text_min_voltage_limit), getString(R.string.text_transform_int_zero_to_max_parenthesis, maxVoltage)));
        mTextP.setText(getString(R.string.text_transform_string_string_null, getString(R.string.text_max_power_limit), getString(R.string.text_transform_int_zero_to_max_parenthesis, maxPower)));
        mTextTemp.setText(getString(R.string.text_transform_string_string_null, getString(R.string.text_max_min_temp_limit), getString(R.string.text_transform_int_min_to_max_parenthesis, minTemp, maxTemp)));

        setTitle(R.string.title_alarm_setting);
    }

    /**
     * Trace: clearing the field gives "0", and "05" becomes "5". With maxCurrent 10, "15" becomes
     * "10"; with slot 4 set to 2 (max 16) it stays "15". One-character values skip the cap, which
     * is sound because a single digit is at most 9, below every maximum here.
     */
    public void editIAfterTextChanged(Editable s) {
        if (s.length() == 0) {
            s.append(getString(R.string.text_transform_int_null, 0));
        }

        // Only one leading zero is removed per call, so "007" becomes "07".
        if (s.length() > 1) {
            if (s.charAt(0) == '0') {
                s.delete(0, 1);
            }

            int temp = Integer.valueOf(s.toString());
            if (temp > maxCurrent) {
                s.clear();
                s.append(getString(R.string.text_transform_int_null, maxCurrent));
            }
        }
    }

    /**
     * Same steps as editIAfterTextChanged with the 250 V cap, e.g. "300" becomes "250".
     */
    public void editVAfterTextChanged(Editable s) {
        if (s.length() == 0) {
            s.append(getString(R.string.text_transform_int_null, 0));
        }

        if (s.length() > 1) {
            if (s.charAt(0) == '0') {
                s.delete(0, 1);
            }

            int temp = Integer.valueOf(s.toString());
            if (temp > maxVoltage) {
                s.clear();
                s.append(getString(R.string.text_transform_int_null, maxVoltage));
            }
        }
    }

    /**
     * Same steps with the power cap of 2200, or 3500 when slot 4 is 2; "4000" becomes that cap.
     */
    public void editPAfterTextChanged(Editable s) {
        if (s.length() == 0) {
            s.append(getString(R.string.text_transform_int_null, 0));
        }

        if (s.length() > 1) {
            if (s.charAt(0) == '0') {
                s.delete(0, 1);
            }

            int temp = Integer.valueOf(s.toString());
            if (temp > maxPower) {
                s.clear();
                s.append(getString(R.string.text_transform_int_null, maxPower));
            }
        }
    }

    /**
     * Same steps, but only the 85 cap applies here; the 65 minimum is applied by the focus
     * listener in onCreate, so "12" is accepted while typing.
     */
    public void editTempAfterTextChanged(Editable s) {
        if (s.length() == 0) {
            s.append(getString(R.string.text_transform_int_null, 0));
        }

        if (s.length() > 1) {
            if (s.charAt(0) == '0') {
                s.delete(0, 1);
            }

            int temp = Integer.valueOf(s.toString());
            if (temp > maxTemp) {
                s.clear();
                s.append(getString(R.string.text_transform_int_null, maxTemp));
            }
        }
    }
}
