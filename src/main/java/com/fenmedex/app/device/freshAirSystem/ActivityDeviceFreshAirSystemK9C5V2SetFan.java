/*
 * Lets the user set a supply fan and an exhaust fan, then returns both packed into one int under
 * "fan_set" with RESULT_OK. onCreate reads the "type", "fan_set" and "autoEnable" extras and
 * splits fan_set into its two bytes. For ThermostatK9C5 it binds each byte through bindFanPercent,
 * where the picker runs 0 to 100 and the byte is 5 plus the percent; for any other type it uses
 * bindFanLevel, where the picker runs 0 to 3. Tapping a row shows only that fan's switch and
 * picker, and a checked switch means auto and hides the picker. onButtonCompleteClicked packs the
 * controls back the same way and finishes.
 */
package com.fenmedex.app.device.freshAirSystem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import b.g.k.AppHelper;

import butterknife.ButterKnife;

import app.alarm.DeviceType;
import app.base.ui.BaseActivity;
import app.util.ActivityUtils;
import com.fenmedex.tiancheng.R;

import java.util.Locale;

public class ActivityDeviceFreshAirSystemK9C5V2SetFan extends BaseActivity {

    public TextView mTextExhaustAirFan;
    public TextView mTextAirSupplyFan;
    public RelativeLayout mLayoutExhaustAir;
    public RelativeLayout mLayoutAirSupply;
    public NumberPicker mNumberSupply;
    public NumberPicker mNumberExhaust;
    public SwitchCompat mSwitchSupply;
    public SwitchCompat mSwitchExhaust;
    /**
     * Comes from the "autoEnable" extra and is true when the extra is absent. When false, both
     * switches are disabled and bindFanLevel treats a stored 4 as level 0.
     */
    public boolean autoEnabled;

    public String[] fanLevelTexts;
    /**
     * Holds the "type" extra, or -1 when it is absent. Any value other than ThermostatK9C5, -1
     * included, means level mode.
     */
    public int deviceType;

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBarColor(this, 0, null);
    }

    // Low byte: supply fan, high byte: exhaust fan; 4 means auto
    public void onButtonCompleteClicked() {
        // Each fan's byte is 4 when its switch is on; otherwise it is the picker value plus 5 in
        // percent mode, or plus 0 in level mode. Example: in percent mode, supply picker 12 and
        // exhaust picker 30 give 17 | (35 << 8) = 8977. Bytes stay within 5 to 105 or 0 to 3, so
        // they never equal auto and never spill into the other byte.
        int newFanSet = 0;

        if (mSwitchSupply.isChecked()) {
            newFanSet = newFanSet | 4;
        } else {
            int base = deviceType == DeviceType.ThermostatK9C5.value ? 5 : 0;
            newFanSet = newFanSet | (base + mNumberSupply.getValue());
        }

        if (mSwitchExhaust.isChecked()) {
            newFanSet = newFanSet | (4 << 8);

        } else {
            int base = deviceType == DeviceType.ThermostatK9C5.value ? 5 : 0;
            newFanSet = newFanSet | ((base + mNumberExhaust.getValue()) << 8);
        }

        Intent it = new Intent();
        it.putExtra("fan_set", newFanSet);
        setResult(Activity.RESULT_OK, it);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_fresh_air_system_k9c5_v2_set_fan);
        ButterKnife.bind(this);
        Intent it = getIntent();
        // This must be read before the bind calls below. Their setChecked(true) reaches
        // onSupplyCheckedChanged or onExhaustCheckedChanged through the listeners ButterKnife.bind
        // has already attached, and those handlers branch on deviceType. fanLevelTexts is built
        // before the bind calls for the same reason.
        deviceType = it.getIntExtra("type", -1);
        int initState = it.getIntExtra("fan_set", 0);
        autoEnabled = it.getBooleanExtra("autoEnable", true);
        int initState1 = initState & 0xFF; //进风
        int initState2 = (initState >> 8) & 0xFF; //排风

        fanLevelTexts = new String[]{
                getString(R.string.text_no_fan),
                getString(R.string.text_low_fan),
                getString(R.string.text_middle_fan),
                getString(R.string.text_high_fan)};

        // Example in percent mode: fan_set 0x0411 gives supply byte 17, shown as 12%, and exhaust
        // byte 4, shown as auto.
        if (deviceType == DeviceType.ThermostatK9C5.value) {
            bindFanPercent(mNumberExhaust, mSwitchExhaust, mTextExhaustAirFan, initState2);
            bindFanPercent(mNumberSupply, mSwitchSupply, mTextAirSupplyFan, initState1);

        } else {
            bindFanLevel(mNumberExhaust, mSwitchExhaust, mTextExhaustAirFan, initState2);
            bindFanLevel(mNumberSupply, mSwitchSupply, mTextAirSupplyFan, initState1);
        }

        mSwitchExhaust.setEnabled(autoEnabled);
        mSwitchSupply.setEnabled(autoEnabled);

        // The exhaust row starts out drawn as selected; the supply row keeps its layout state
        // until a row is tapped.
        applyStateToChildren(mLayoutExhaustAir, true);
        getToolbar().setNavigationIcon(R.drawable.timer_icon_cancel_white);

        mNumberSupply.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (deviceType == DeviceType.ThermostatK9C5.value) {
                mTextAirSupplyFan.setText(String.format(Locale.getDefault(), "%d%%", newVal));
            } else {
                mTextAirSupplyFan.setText(fanLevelTexts[newVal]);
            }
        });

        mNumberExhaust.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (deviceType == DeviceType.ThermostatK9C5.value) {
                mTextExhaustAirFan.setText(String.format(Locale.getDefault(), "%d%%", newVal));
            } else {
                mTextExhaustAirFan.setText(fanLevelTexts[newVal]);
            }
        });
    }

    /**
     * This fan's picker stays hidden while its switch is on auto. onLayoutAirSupplyClicked does
     * the same for the supply row.
     */
    public void onLayoutExhaustAirClicked() {
        applyStateToChildren(mLayoutExhaustAir, true);
        applyStateToChildren(mLayoutAirSupply, false);
        mSwitchExhaust.setVisibility(View.VISIBLE);
        mSwitchSupply.setVisibility(View.GONE);
        mNumberExhaust.setVisibility(mSwitchExhaust.isChecked() ? View.GONE : View.VISIBLE);
        mNumberSupply.setVisibility(View.GONE);
    }

    public void onLayoutAirSupplyClicked() {
        applyStateToChildren(mLayoutExhaustAir, false);
        applyStateToChildren(mLayoutAirSupply, true);
        mSwitchExhaust.setVisibility(View.GONE);
        mSwitchSupply.setVisibility(View.VISIBLE);
        mNumberExhaust.setVisibility(View.GONE);
        mNumberSupply.setVisibility(mSwitchSupply.isChecked() ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs on every change of the exhaust switch, including programmatic ones from the bind
     * methods. Leaving auto shows whatever value the picker currently holds.
     */
    public void onExhaustCheckedChanged(boolean checked) {

        mNumberExhaust.setVisibility(checked ? View.GONE : View.VISIBLE);

        if (deviceType == DeviceType.ThermostatK9C5.value) {
            mTextExhaustAirFan.setText(checked ?
                    getString(R.string.mode_sport_auto) : String.format(Locale.getDefault(), "%d%%", mNumberExhaust.getValue()));

        } else {
            mTextExhaustAirFan.setText(checked ?
                    getString(R.string.mode_sport_auto) : fanLevelTexts[mNumberExhaust.getValue()]);
        }
    }

    public void onSupplyCheckedChanged(boolean checked) {
        mNumberSupply.setVisibility(checked ? View.GONE : View.VISIBLE);

        if (deviceType == DeviceType.ThermostatK9C5.value) {
            mTextAirSupplyFan.setText(checked ?
                    getString(R.string.mode_sport_auto) : String.format(Locale.getDefault(), "%d%%", mNumberSupply.getValue()));

        } else {
            mTextAirSupplyFan.setText(checked ?
                    getString(R.string.mode_sport_auto) : fanLevelTexts[mNumberSupply.getValue()]);
        }
    }

    /**
     * Values of 133 and up have 133 subtracted first. After that, 4 is auto, 5 to 105 map to a
     * percent of value minus 5, and anything else shows the close text with the picker at 0.
     * Examples: 17 gives 12%, 150 becomes 17 and so 12%, and 110 gives close.
     */
    public final void bindFanPercent(NumberPicker numberFan, SwitchCompat switchFan, TextView textFan, int state) {

        if (state >= 128 + 5) {
            state = state - (128 + 5);
        }
        numberFan.setMaxValue(0);
        numberFan.setMaxValue(100);
        if (state == 4) {
            switchFan.setChecked(true);
            textFan.setText(getString(R.string.mode_sport_auto));
            numberFan.setVisibility(View.GONE);
        } else if (state >= 5 && state <= 105) {
            numberFan.setValue(state - 5);
            switchFan.setChecked(false);
            textFan.setText(String.format(Locale.getDefault(), "%d%%", state - 5));
        } else {
            numberFan.setValue(0);
            switchFan.setChecked(false);
            textFan.setText(getString(R.string.text_close));
        }

        AppHelper.styleNumberPicker(numberFan);
        // Stops the picker's embedded text field from taking focus.
        numberFan.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * A value of 4 shows auto only while autoEnabled is true. Any other value above 3, including 4
     * when auto is off, becomes level 0, so fanLevelTexts is never indexed past its end. The
     * formatter makes the wheel show level labels instead of digits.
     */
    public final void bindFanLevel(NumberPicker numberFan, SwitchCompat switchFan, TextView textFan, int state) {

        numberFan.setMaxValue(0);
        numberFan.setMaxValue(3);
        if (state == 4 && autoEnabled) {
            switchFan.setChecked(true);
            textFan.setText(R.string.mode_sport_auto);
            numberFan.setVisibility(View.GONE);
        } else {
            if (state > 3) {
                state = 0;
            }
            numberFan.setValue(state);
            switchFan.setChecked(false);
            textFan.setText(fanLevelTexts[state]);
        }

        numberFan.setFormatter(value -> fanLevelTexts[value]);

        AppHelper.styleNumberPicker(numberFan);
        numberFan.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Recurses through nested groups. Image views are shown or made invisible, which keeps their
     * space so the row does not shift, and every other leaf gets setSelected.
     */
    public final void applyStateToChildren(ViewGroup itemView, boolean selected) {
        for (int i = 0; i < itemView.getChildCount(); ++i) {
            View child = itemView.getChildAt(i);
            if (child instanceof ViewGroup) {
                applyStateToChildren((ViewGroup) child, selected);
            } else if (child instanceof ImageView) {
                child.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            } else {
                child.setSelected(selected);
            }
        }
    }
}
