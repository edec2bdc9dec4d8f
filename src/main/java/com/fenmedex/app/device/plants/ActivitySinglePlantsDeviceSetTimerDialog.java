/*
 * Edits the start and end time of one timer in a dialog-styled screen. It reads a JSON array from
 * the launching intent, shows its two times in 24-hour time pickers, and on OK writes the picked
 * times back into the same array. It then returns that array with the list position it was given.
 * A radio group chooses which picker is visible. Cancel finishes without setting a result, so the
 * caller receives RESULT_CANCELED.
 */
package com.fenmedex.app.device.plants;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import app.base.ui.BaseActivity;
import com.fenmedex.tiancheng.R;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivitySinglePlantsDeviceSetTimerDialog extends BaseActivity {
    public TimePicker mStartTimePicker;
    public TimePicker mEndTimePicker;
    public RadioGroup mRadioGroup;

    /**
     * List position echoed back unchanged in the result; it is -1 when the "number" extra is
     * absent.
     */
    public int timerIndex;
    /**
     * Parsed once in onCreate and changed in place by onOkClick, so the enabled flag at index 4 is
     * returned as it came.
     */
    public JSONArray timerArray;

    public RadioGroup.OnCheckedChangeListener radioListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Choosing start leaves the end picker INVISIBLE, keeping its space. Choosing end
            // makes the start picker GONE, removing its space.
            switch (checkedId) {
                case R.id.radioStart:
                    mStartTimePicker.setVisibility(View.VISIBLE);
                    mEndTimePicker.setVisibility(View.INVISIBLE);
                    break;
                case R.id.radioEnd:
                    mEndTimePicker.setVisibility(View.VISIBLE);
                    mStartTimePicker.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_plants_device_set_timer_dialog);

        ButterKnife.bind(this);

        Intent intent = this.getIntent();
        timerIndex = intent.getIntExtra("number", -1);
        String string = intent.getStringExtra("timer");
        try {
            // [start minute, start hour, end minute, end hour, enabled flag]
            timerArray = new JSONArray(string);
            // optInt gives 0 for missing slots; for example "[0,6,45,21,1]" shows 06:00 to 21:45.
            int startM = timerArray.optInt(0);
            int startH = timerArray.optInt(1);
            int endM = timerArray.optInt(2);
            int endH = timerArray.optInt(3);

            mStartTimePicker.setIs24HourView(true);
            // Blocking descendant focus keeps the picker's child views from receiving focus.
            mStartTimePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            common.widget.helper.AccessibilityHelper.applyColor(mStartTimePicker, ContextCompat.getColor(this, R.color.theme_color_primary));
            mStartTimePicker.setCurrentHour(startH);
            mStartTimePicker.setCurrentMinute(startM);

            mEndTimePicker.setIs24HourView(true);
            mEndTimePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            common.widget.helper.AccessibilityHelper.applyColor(mEndTimePicker, ContextCompat.getColor(this, R.color.theme_color_primary));
            mEndTimePicker.setCurrentHour(endH);
            mEndTimePicker.setCurrentMinute(endM);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRadioGroup.setOnCheckedChangeListener(radioListener);

        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Reads both pickers and overwrites slots 0–3. It returns the whole array as "timer" along
     * with "number"; on a JSONException nothing is returned and the dialog stays open.
     */
    public void onOkClick() {
        int startH = mStartTimePicker.getCurrentHour();
        int startM = mStartTimePicker.getCurrentMinute();
        int endH = mEndTimePicker.getCurrentHour();
        int endM = mEndTimePicker.getCurrentMinute();

        try {
            // Minute goes before hour in each pair, matching the order onCreate read them in.
            timerArray.put(0, startM);
            timerArray.put(1, startH);
            timerArray.put(2, endM);
            timerArray.put(3, endH);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        Intent data = new Intent();
        data.putExtra("timer", timerArray.toString());
        data.putExtra("number", timerIndex);
        setResult(RESULT_OK, data);
        finish();
    }

    public void onCancelClick() {
        finish();
    }


}
