/*
 * ButterKnife binding for the fan-setting screen, created by ButterKnife.bind in onCreate. The
 * constructor looks up each required view and stores it in the activity's fields. It then routes
 * the two row clicks, the two switch changes and the complete button to the activity's handlers.
 * It keeps its own reference to each view that got a listener, so unbind can detach those
 * listeners after clearing the activity's fields; unbind may run only once.
 */
package com.fenmedex.app.device.freshAirSystem;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceFreshAirSystemK9C5V2SetFan_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which is how a second unbind is detected.
     */
    public ActivityDeviceFreshAirSystemK9C5V2SetFan target;

    /**
     * The listener-carrying views are held here, apart from the activity's fields, so unbind can
     * still reach them after nulling those fields. viewButtonComplete has no matching activity
     * field at all.
     */
    public View viewLayoutExhaustAir;

    public View viewLayoutAirSupply;

    public View viewSwitchSupply;

    public View viewSwitchExhaust;

    public View viewButtonComplete;

    public ActivityDeviceFreshAirSystemK9C5V2SetFan_ViewBinding(final ActivityDeviceFreshAirSystemK9C5V2SetFan target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception carrying the quoted description if the id is missing or
        // the view has another type. A layout change therefore fails at bind time rather than
        // leaving a null field.
        target.mTextExhaustAirFan = Utils.findRequiredViewAsType(source, R.id.textExhaustAirFan, "field 'mTextExhaustAirFan'", TextView.class);
        target.mTextAirSupplyFan = Utils.findRequiredViewAsType(source, R.id.textAirSupplyFan, "field 'mTextAirSupplyFan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutExhaustAir, "field 'mLayoutExhaustAir' and method 'onLayoutExhaustAirClicked'");
        target.mLayoutExhaustAir = Utils.castView(view, R.id.layoutExhaustAir, "field 'mLayoutExhaustAir'", RelativeLayout.class);
        viewLayoutExhaustAir = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap on a row runs the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutExhaustAirClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAirSupply, "field 'mLayoutAirSupply' and method 'onLayoutAirSupplyClicked'");
        target.mLayoutAirSupply = Utils.castView(view, R.id.layoutAirSupply, "field 'mLayoutAirSupply'", RelativeLayout.class);
        viewLayoutAirSupply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutAirSupplyClicked();
            }
        });
        target.mNumberSupply = Utils.findRequiredViewAsType(source, R.id.numberSupply, "field 'mNumberSupply'", NumberPicker.class);
        target.mNumberExhaust = Utils.findRequiredViewAsType(source, R.id.numberExhaust, "field 'mNumberExhaust'", NumberPicker.class);
        // Switch listeners are not debounced and also fire on programmatic setChecked. Because
        // they are attached here, before onCreate reads its extras, the setChecked calls in the
        // bind methods already reach onSupplyCheckedChanged and onExhaustCheckedChanged.
        view = Utils.findRequiredView(source, R.id.switchSupply, "field 'mSwitchSupply' and method 'onSupplyCheckedChanged'");
        target.mSwitchSupply = Utils.castView(view, R.id.switchSupply, "field 'mSwitchSupply'", SwitchCompat.class);
        viewSwitchSupply = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onSupplyCheckedChanged(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.switchExhaust, "field 'mSwitchExhaust' and method 'onExhaustCheckedChanged'");
        target.mSwitchExhaust = Utils.castView(view, R.id.switchExhaust, "field 'mSwitchExhaust'", SwitchCompat.class);
        viewSwitchExhaust = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onExhaustCheckedChanged(isChecked);
            }
        });
        // Only the handler is bound for the complete button; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.buttonComplete, "method 'onButtonCompleteClicked'");
        viewButtonComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonCompleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceFreshAirSystemK9C5V2SetFan target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later call to unbind throw.
        this.target = null;

        target.mTextExhaustAirFan = null;
        target.mTextAirSupplyFan = null;
        target.mLayoutExhaustAir = null;
        target.mLayoutAirSupply = null;
        target.mNumberSupply = null;
        target.mNumberExhaust = null;
        target.mSwitchSupply = null;
        target.mSwitchExhaust = null;
        // Listeners are removed through the saved views, because the activity's fields were
        // already nulled above.
        viewLayoutExhaustAir.setOnClickListener(null);
        viewLayoutExhaustAir = null;
        viewLayoutAirSupply.setOnClickListener(null);
        viewLayoutAirSupply = null;
        ((CompoundButton) viewSwitchSupply).setOnCheckedChangeListener(null);
        viewSwitchSupply = null;
        ((CompoundButton) viewSwitchExhaust).setOnCheckedChangeListener(null);
        viewSwitchExhaust = null;
        viewButtonComplete.setOnClickListener(null);
        viewButtonComplete = null;
    }
}
