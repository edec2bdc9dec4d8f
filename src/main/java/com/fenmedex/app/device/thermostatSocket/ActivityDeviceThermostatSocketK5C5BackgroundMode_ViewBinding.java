/*
 * Connects the background-mode activity's layout to the activity. It looks up three switches and
 * three text views by id, stores them in the activity's fields, and routes switch toggles and row
 * taps to the activity's handler methods. The constructor must run after the layout is inflated
 * into source, because each lookup is required and fails if its id is absent. The binding keeps
 * its own references to the six views that carry listeners, so that unbind can detach every
 * listener and null every field; after that the binding can't be used again.
 */
package com.fenmedex.app.device.thermostatSocket;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatSocketK5C5BackgroundMode_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views and callbacks. unbind sets it to null, which is how a
     * second unbind call is detected.
     */
    public ActivityDeviceThermostatSocketK5C5BackgroundMode target;

    /**
     * Kept only so unbind can remove the listener installed here; the activity's own field holds
     * the same view typed as a SwitchCompat.
     */
    public View switchShowAllView;
    public View switchRelayView;
    public View switchResetView;
    /**
     * Row containers bound for clicks only. The activity gets no field for them, so these are the
     * only references through which their listeners can be cleared.
     */
    public View layoutCorrectionTempView;
    public View layoutTempAlwView;
    public View layoutTempMaxView;

    public ActivityDeviceThermostatSocketK5C5BackgroundMode_ViewBinding(ActivityDeviceThermostatSocketK5C5BackgroundMode target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message when the id is missing, naming
        // both the field and the handler that depend on this view.
        view = Utils.findRequiredView(source, R.id.switchShowAll, "field 'mSwitchShowAll' and method 'onSwitchShowAllCheckedChanged'");
        target.mSwitchShowAll = Utils.castView(view, R.id.switchShowAll, "field 'mSwitchShowAll'", SwitchCompat.class);
        switchShowAllView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Fires on user toggles and also on programmatic setChecked calls, so the activity's
            // handler sees every state change, including ones the activity makes itself.
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onSwitchShowAllCheckedChanged(isChecked);
            }
        });
        // Display-only fields with no listeners, so unbind only has to null them.
        target.mTextTempCorrection = Utils.findRequiredViewAsType(source, R.id.textTempCorrection, "field 'mTextTempCorrection'", TextView.class);
        target.mTextTempAlw = Utils.findRequiredViewAsType(source, R.id.textTempAlw, "field 'mTextTempAlw'", TextView.class);
        target.mTextTempMax = Utils.findRequiredViewAsType(source, R.id.textTempMax, "field 'mTextTempMax'", TextView.class);
        view = Utils.findRequiredView(source, R.id.switchRelay, "field 'mSwitchRelay' and method 'onSwitchRelayCheckedChanged'");
        target.mSwitchRelay = Utils.castView(view, R.id.switchRelay, "field 'mSwitchRelay'", SwitchCompat.class);
        switchRelayView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onSwitchRelayCheckedChanged(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.switchReset, "field 'mSwitchReset' and method 'onSwitchResetCheckedChanged'");
        target.mSwitchReset = Utils.castView(view, R.id.switchReset, "field 'mSwitchReset'", SwitchCompat.class);
        switchResetView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onSwitchResetCheckedChanged(isChecked);
            }
        });

        // Local alias of target captured by the click listeners below; it refers to the same
        // activity.
        ActivityDeviceThermostatSocketK5C5BackgroundMode t = target;
        layoutCorrectionTempView = Utils.findRequiredView(source, R.id.layoutCorrectionTemp, "method 'onLayoutCorrectionTempClicked'");
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread, so a quick double tap runs the row's handler once.
        layoutCorrectionTempView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                t.onLayoutCorrectionTempClicked();
            }
        });

        layoutTempAlwView = Utils.findRequiredView(source, R.id.layoutTempAlw, "method 'onLayoutTempAlwClicked'");
        layoutTempAlwView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                t.onLayoutTempAlwClicked();
            }
        });

        layoutTempMaxView = Utils.findRequiredView(source, R.id.layoutTempMax, "method 'onLayoutTempMaxClicked'");
        layoutTempMaxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                t.onLayoutTempMaxClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled. A null target means unbind already ran, and a repeat call throws.
        ActivityDeviceThermostatSocketK5C5BackgroundMode target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mSwitchShowAll = null;
            target.mTextTempCorrection = null;
            target.mTextTempAlw = null;
            target.mTextTempMax = null;
            target.mSwitchRelay = null;
            target.mSwitchReset = null;
            ((CompoundButton) this.switchShowAllView).setOnCheckedChangeListener(null);
            this.switchShowAllView = null;

            ((CompoundButton) this.switchRelayView).setOnCheckedChangeListener(null);
            this.switchRelayView = null;

            ((CompoundButton) this.switchResetView).setOnCheckedChangeListener(null);
            this.switchResetView = null;

            this.layoutCorrectionTempView.setOnClickListener(null);
            this.layoutCorrectionTempView = null;

            this.layoutTempAlwView.setOnClickListener(null);
            this.layoutTempAlwView = null;

            this.layoutTempMaxView.setOnClickListener(null);
            this.layoutTempMaxView = null;
        }
    }
}
