/*
 * Lets the user set a thermostat's whole-hour GMT offset and, when one is passed in, an upper
 * temperature limit, then hands both back to the caller as an activity result. onCreate reads the
 * "temp_max" extra to show or hide the limit row, then subscribes to a response whose first "info"
 * entry seeds sign, hour and timeZone. Two bottom-sheet picker dialogs change tempMax/params and
 * sign/hour/timeZone. onImageCompleteClicked returns timeZone and, only if the limit was
 * confirmed, the params JSON.
 */
package com.fenmedex.app.device.thermostat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import b.g.e.q;

import common.widget.helper.AccessibilityHelper;

import butterknife.ButterKnife;

import app.base.ui.BaseActivity;

import app.alarm.TimerData;

import com.fenmedex.tiancheng.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.util.ActivityUtils;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatK5C6Argument extends BaseActivity {

    /**
     * Either -1 (no limit supplied, row hidden) or a value clamped to 5..85 after onCreate.
     */
    public int tempMax;
    /**
     * 1 means a zero or positive offset and 0 a negative one, matching the sign picker's indexes
     * as labelled by signFormatter.
     */
    public int sign = 0;
    /**
     * Signed offset in whole hours that is returned on completion; stays 8 until the response or
     * the picker sets it.
     */
    public int timeZone = 8;
    public int hour = 8;
    public int minute;

    /**
     * Holds "temp_max" only after the user confirms the limit picker; while empty, no "data" extra
     * is returned.
     */
    public JSONObject params = new JSONObject();

    public TextView mTextTimeZone;

    public TextView mTextTempMax;

    public LinearLayout mLayoutTempMax;

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_k5c6_argment);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        tempMax = intent.getIntExtra("temp_max", -1);

        // -1 is the default used when the caller passed no "temp_max" extra, so the limit row is
        // hidden.
        if (tempMax == -1) {
            mLayoutTempMax.setVisibility(View.GONE);
        } else {
            // Clamps to the picker's 5..85 range so the later setValue starts inside it; for
            // example, 90 becomes 85 and 2 becomes 5.
            if (tempMax < 5) {
                tempMax = 5;
            }
            if (tempMax > 85) {
                tempMax = 85;
            }
            mLayoutTempMax.setVisibility(View.VISIBLE);
            mTextTempMax.setText(String.format(Locale.getDefault(), "%d℃", tempMax));
        }

        TimerData device = intent.getParcelableExtra("device");

        q.a(new String[]{device.title}).as(bindUntilDestroy()).subscribe(resp -> {
            // The success handler reads "time_zone" from the first object of the response's "info"
            // array.
            JSONArray info = resp.optJSONArray("info");
            JSONObject json = info.optJSONObject(0);
            int zone = json.optInt("time_zone");

            // Zero counts as positive; for example, zone -3 gives sign 0, hour 3, label "GMT
            // -03:00" and timeZone -3.
            sign = zone >= 0 ? 1 : 0;
            hour = Math.abs(zone);

            mTextTimeZone.setText(String.format(Locale.getDefault(), "GMT %s%02d:%02d", zone >= 0 ? "+" : "-", hour, 0));
            timeZone = sign == 0 ? 0 - hour : hour;

        }, err -> {
            err.printStackTrace();
            q.a(asAppCompatActivity(), err.getLocalizedMessage());
        });

        getToolbar().setNavigationIcon(R.drawable.timer_icon_cancel_white);
    }

    /**
     * timeZone is always put, so a result sent before the response arrives carries the default 8.
     */
    public void onImageCompleteClicked() {
        Intent data = new Intent();
        data.putExtra("timeZone", timeZone);
        if (params.length() > 0) {
            data.putExtra("data", params.toString());
        }
        setResult(RESULT_OK, data);
        finish();
    }

    public void onLayoutTempMaxClicked() {
        View view = View.inflate(this, R.layout.view_popupwindow_simple_number_picker, null);

        BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(view);
        dialog.show();

        ImageView imageCancel = view.findViewById(R.id.imageCancel);
        ImageView imageComplete = view.findViewById(R.id.imageComplete);
        TextView textTitle = view.findViewById(R.id.textTitle);
        NumberPicker numberPicker = view.findViewById(R.id.numberPicker);

        // Same bounds as the clamp in onCreate.
        numberPicker.setMinValue(5);
        numberPicker.setMaxValue(85);
        numberPicker.setValue(this.tempMax);

        numberPicker.setFormatter(v -> String.format(Locale.getDefault(), "%d℃", v));
        textTitle.setText(R.string.text_upper_limit_temp_set);

        imageCancel.setOnClickListener(v -> dialog.dismiss());
        // Confirming updates the label and records the value in params, which is what makes
        // onImageCompleteClicked add the "data" extra.
        imageComplete.setOnClickListener(v -> {
            dialog.dismiss();

            tempMax = numberPicker.getValue();
            mTextTempMax.setText(String.format(Locale.getDefault(), "%d℃", tempMax));

            try {
                params.put("temp_max", tempMax);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    public void onLayoutTimeZoneClicked() {
        View view = View.inflate(this, R.layout.view_popupwindow_thermostat_set_time_zone, null);

        ImageView imageCancel = view.findViewById(R.id.imageCancel);
        ImageView imageComplete = view.findViewById(R.id.imageComplete);
        NumberPicker numberSign = view.findViewById(R.id.numberSign);
        NumberPicker numberHour = view.findViewById(R.id.numberHour);
        NumberPicker numberMinute = view.findViewById(R.id.numberMinute);

        BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(view);
        dialog.show();

        // The current sign and hour are preselected, and setupNumberPicker clamps them into each
        // picker's range; the minute picker always starts at 0.
        setupNumberPicker(numberSign, 1, this.sign, signFormatter);
        setupNumberPicker(numberHour, 12, hour, null);
        setupNumberPicker(numberMinute, 59, 0, null);

        imageCancel.setOnClickListener(v -> dialog.dismiss());

        imageComplete.setOnClickListener(v -> {
            sign = numberSign.getValue();
            hour = numberHour.getValue();
            minute = numberMinute.getValue();

            mTextTimeZone.setText(String.format(Locale.getDefault(),
                    "GMT %s%02d:%02d",
                    sign == 1 ? "+" : "-",
                    hour,
                    0
            ));

            // Only sign and hour feed timeZone, so the label shows whole hours too. For example,
            // sign 0, hour 5, minute 30 displays "GMT -05:00" and stores -5.
            timeZone = sign == 0 ? 0 - hour : hour;
            dialog.dismiss();
        });
    }

    /**
     * Shows index 1 as "+" and index 0 as "-", so the sign picker's value maps directly onto the
     * sign field.
     */
    public NumberPicker.Formatter signFormatter = v -> v == 1 ? "+" : "-";

    /**
     * Each picker runs from 0 to max. The start value is clamped into that range, so hour 14 with
     * max 12 shows 12. The formatter is applied only when it is non-null.
     */
    public final void setupNumberPicker(NumberPicker picker, int max, int value, NumberPicker.Formatter formatter) {
        if(value < 0)
            value = 0;

        if(value > max)
            value = max;

        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);

        if(formatter != null)
            picker.setFormatter(formatter);

        // Keeps the picker's inner text field from taking focus, so values are chosen by scrolling
        // rather than typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        AccessibilityHelper.styleNumberPicker(picker);
    }
}
