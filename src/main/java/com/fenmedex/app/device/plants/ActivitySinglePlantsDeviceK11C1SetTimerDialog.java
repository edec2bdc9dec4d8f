/*
 * Edits one timer in a dialog-styled screen. It reads a JSON array of times and a level from the
 * launching intent, shows them in two 24-hour time pickers and a 0–100 horizontal picker, and on
 * OK writes the edited values back into that same array. It then returns the array together with
 * the list position it was given. A radio group chooses which of the two time pickers is visible.
 * Cancel finishes without setting a result, so the caller receives RESULT_CANCELED.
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
import com.fenmedex.app.widget.HorizontalPickerView;
import com.fenmedex.tiancheng.R;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivitySinglePlantsDeviceK11C1SetTimerDialog extends BaseActivity {
    public TimePicker mStartTimePicker;
    public TimePicker mEndTimePicker;
    public RadioGroup mRadioGroup;
    public HorizontalPickerView mPicker;

    /**
     * List position echoed back unchanged in the result; it is -1 when the "number" extra is
     * absent.
     */
    public int timerIndex;
    /**
     * Parsed once in onCreate and changed in place by onOkClick, so slots the dialog does not
     * edit, such as the flag at index 4, go back to the caller as they came.
     */
    public JSONArray timerArray;

    public RadioGroup.OnCheckedChangeListener radioListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Choosing start leaves the end picker INVISIBLE, so it keeps its layout space.
            // Choosing end makes the start picker GONE, so its space is removed.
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
        setContentView(R.layout.activity_single_plants_device_k11c1_set_timer_dialog);

        ButterKnife.bind(this);

        Intent intent = this.getIntent();
        timerIndex = intent.getIntExtra("number", -1);
        String string = intent.getStringExtra("timer");
        try {
            // [start minute, start hour, end minute, end hour, enabled flag, value]
            timerArray = new JSONArray(string);
            // optInt gives 0 for missing or non-numeric slots; for example "[30,7,0,18,1,50]"
            // shows 07:30 to 18:00 with the level at 50.
            int startM = timerArray.optInt(0);
            int startH = timerArray.optInt(1);
            int endM = timerArray.optInt(2);
            int endH = timerArray.optInt(3);

            int value = timerArray.optInt(5);

            mStartTimePicker.setIs24HourView(true);
            // Blocking descendant focus keeps the picker's child views, such as its number fields,
            // from receiving focus.
            mStartTimePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            b.g.k.AppHelper.setPickerTextColor(mStartTimePicker, ContextCompat.getColor(this, R.color.theme_color_primary));

            mStartTimePicker.setCurrentHour(startH);
            mStartTimePicker.setCurrentMinute(startM);

            mEndTimePicker.setIs24HourView(true);
            mEndTimePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            b.g.k.AppHelper.setPickerTextColor(mEndTimePicker, ContextCompat.getColor(this, R.color.theme_color_primary));

            mEndTimePicker.setCurrentHour(endH);
            mEndTimePicker.setCurrentMinute(endM);

            // The level picker is limited to 0 through 100 before the stored value from slot 5 is
            // applied.
            mPicker.setMinValue(0);
            mPicker.setMaxValue(100);
            mPicker.setValue(value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRadioGroup.setOnCheckedChangeListener(radioListener);

        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Reads both pickers and the level and overwrites slots 0–3 and 5 of timerArray. It returns
     * the whole array as "timer" along with "number"; on a JSONException nothing is returned and
     * the dialog stays open.
     */
    public void onOkClick() {
        int startH = mStartTimePicker.getCurrentHour();
        int startM = mStartTimePicker.getCurrentMinute();
        int endH = mEndTimePicker.getCurrentHour();
        int endM = mEndTimePicker.getCurrentMinute();
        int value = mPicker.getValue();

        try {
            // Minute goes before hour in each pair, matching the order onCreate read them in.
            timerArray.put(0, startM);
            timerArray.put(1, startH);
            timerArray.put(2, endM);
            timerArray.put(3, endH);
            timerArray.put(5, value);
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
