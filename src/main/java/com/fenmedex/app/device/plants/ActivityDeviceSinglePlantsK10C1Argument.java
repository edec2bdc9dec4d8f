/*
 * Edits four upper limits for the device and returns them to the caller. onCreate attaches a
 * TextWatcher to each field first, then fills the fields from the "data" status string, so the
 * starting values already pass through the watchers. Type 35 hides the pm25 rows. onClick reads
 * the fields into a JSON object and finishes with it as the result.
 */
package com.fenmedex.app.device.plants;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.base.ui.BaseActivity;
import com.fenmedex.tiancheng.R;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceSinglePlantsK10C1Argument extends BaseActivity {
    public EditText mEditHum;
    public EditText mEditTemp;
    public EditText mEditBeam;
    public TextView mTextHum;
    public TextView mTextTemp;
    public TextView mTextBeam;
    public TextView mTextPm25;
    public EditText mEditPm25;
    public TableRow mTableRowPM;
    public TableRow mTableRowPM1;

    /**
     * Bounds enforced by the watchers and printed in the range labels, so changing one changes
     * both.
     */
    public int maxHumLimit = 100;
    public int maxTempLimit = 60;
    public int maxBeamLimit = 100;
    public int maxPm25Limit = 100;

    // Each watcher keeps its field non-empty, strips a leading zero and caps the value at its limit
    public TextWatcher humWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Empty text is refilled from the text_transform_int_null format with 0, and edits made to
        // s here run this method again. Text of two or more characters loses one leading zero, so
        // "07" becomes "7", and is then parsed and replaced by the limit when larger, so "150"
        // resets to 100. A single character is never capped, since one digit cannot exceed any of
        // the starting limits.
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                s.append(getString(R.string.text_transform_int_null, 0));
            }
            if (s.length() > 1) {
                char i = s.charAt(0);
                if (i == '0') {
                    s.delete(0, 1);
                }
                int cs = Integer.valueOf(s.toString());
                if (cs > maxHumLimit) {
                    s.clear();
                    s.append(getString(R.string.text_transform_int_null, maxHumLimit));
                }
            }

        }
    };
    public TextWatcher tempWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                s.append(getString(R.string.text_transform_int_null, 0));
            }
            if (s.length() > 1) {
                char i = s.charAt(0);
                if (i == '0') {
                    s.delete(0, 1);
                }
                int cs = Integer.valueOf(s.toString());
                if (cs > maxTempLimit) {
                    s.clear();
                    s.append(getString(R.string.text_transform_int_null, maxTempLimit));
                }
            }
        }
    };

    public TextWatcher beamWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                s.append(getString(R.string.text_transform_int_null, 0));
            }

            if (s.length() > 1) {
                char i = s.charAt(0);
                if (i == '0') {
                    s.delete(0, 1);
                }
                int cs = Integer.valueOf(s.toString());
                if (cs > maxBeamLimit) {
                    s.clear();
                    s.append(getString(R.string.text_transform_int_null, maxBeamLimit));
                }
            }

        }
    };

    public TextWatcher pm25Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                s.append(getString(R.string.text_transform_int_null, 0));
            }

            if (s.length() > 1) {
                char i = s.charAt(0);
                if (i == '0') {
                    s.delete(0, 1);
                }
                int cs = Integer.valueOf(s.toString());
                if (cs > maxPm25Limit) {
                    s.clear();
                    s.append(getString(R.string.text_transform_int_null, maxPm25Limit));
                }
            }

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_single_plants_k10c1_argument);
        ButterKnife.bind(this);
        // Watchers are attached before setText below, so the values taken from the status are also
        // stripped and capped.
        mEditHum.addTextChangedListener(humWatcher);
        mEditTemp.addTextChangedListener(tempWatcher);
        mEditBeam.addTextChangedListener(beamWatcher);
        mEditPm25.addTextChangedListener(pm25Watcher);
        Intent intent = getIntent();
        String typeStr = "type";
        // A missing type reads as -1 and keeps the pm25 rows. Only 35 hides them, which also drops
        // max_pm25 from onClick's result.
        int type = intent.getIntExtra(typeStr, -1);
        String typeLog = "type :" + type;
        Logger.d(typeLog);
        if (type == 35) {
            mTableRowPM.setVisibility(View.GONE);
            mTableRowPM1.setVisibility(View.GONE);
        }
        // Missing keys give 0, and setSelection puts the cursor after each value. If the string is
        // not valid JSON, the fields stay unfilled but the labels below are still set.
        String s = intent.getStringExtra("data");
        try {
            JSONObject jsonObject = new JSONObject(s);
            int max_hum = jsonObject.optInt("max_hum");
            int max_temp = jsonObject.optInt("max_temp");
            int max_GZ = jsonObject.optInt("max_GZ");
            int max_pm = jsonObject.optInt("max_pm25");
            mEditHum.setText(String.valueOf(max_hum));
            mEditHum.setSelection(String.valueOf(max_hum).length());
            mEditTemp.setText(String.valueOf(max_temp));
            mEditTemp.setSelection(String.valueOf(max_temp).length());
            mEditBeam.setText(String.valueOf(max_GZ));
            mEditBeam.setSelection(String.valueOf(max_GZ).length());
            mEditPm25.setText(String.valueOf(max_pm));
            mEditPm25.setSelection(String.valueOf(max_pm).length());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each label joins a title with a range text built from the same limit the matching
        // watcher enforces.
        mTextHum.setText(getString(R.string.text_transform_string_string_null, getString(R.string.text_hum_max), getString(R.string.text_transform_int_zero_to_max_parenthesis, maxHumLimit)));
        mTextTemp.setText(getString(R.string.text_transform_string_string_null, getString(R.string.text_temp_max), getString(R.string.text_transform_int_zero_to_max_parenthesis, maxTempLimit)));
        mTextBeam.setText(getString(R.string.text_transform_string_string_null, getString(R.string.text_beam_max), getString(R.string.text_transform_int_zero_to_max_parenthesis, maxBeamLimit)));
        mTextPm25.setText(getString(R.string.text_transform_string_string_null, getString(R.string.text_pm25_max), getString(R.string.text_transform_int_zero_to_max_parenthesis, maxPm25Limit)));
    }

    @Override
    public void applyStatusBarColor() {
        // Unlike the main screen, this one passes the toolbar as the view to offset.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    /**
     * Sends max_hum, max_temp and max_GZ parsed from their fields, plus max_pm25 when its row is
     * shown. The watchers keep these fields
     * non-empty and within their limits. The caller applies the result as a pending setting.
     */
    public void onClick() {
        JSONObject jsonObject = new JSONObject();
        String hum = mEditHum.getText().toString();
        String temp = mEditTemp.getText().toString();
        String beam = mEditBeam.getText().toString();
        String max_hum = "max_hum";
        String max_temp = "max_temp";
        String max_GZ = "max_GZ";
        try {
            jsonObject.put(max_hum, Integer.parseInt(hum));
            jsonObject.put(max_temp, Integer.parseInt(temp));
            jsonObject.put(max_GZ, Integer.parseInt(beam));
            // max_pm25 is sent only while its row is visible, meaning not for type 35.
            if (mTableRowPM.getVisibility() == View.VISIBLE) {
                jsonObject.put("max_pm25", Integer.parseInt(mEditPm25.getText().toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result goes under "data", the key the main screen reads for request code 18.
        Intent i = new Intent();
        i.putExtra("data", jsonObject.toString());
        setResult(RESULT_OK, i);
        finish();
    }
}
