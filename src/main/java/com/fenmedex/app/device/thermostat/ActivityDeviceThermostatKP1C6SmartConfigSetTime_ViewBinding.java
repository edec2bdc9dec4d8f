/*
 * Binds the set-time activity's views. It finds the slot list and the name text, and collects the
 * seven day checkboxes. Taps on complete, add and cancel go through debouncing listeners to
 * onClick, onButtonAddClicked and onImageButtonCancelClicked. unbind clears those fields and
 * listeners once, and a second call throws IllegalStateException.
 */
package com.fenmedex.app.device.thermostat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatKP1C6SmartConfigSetTime_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what makes a repeated unbind throw.
     */
    private ActivityDeviceThermostatKP1C6SmartConfigSetTime target;

    private View viewComplete;

    private View viewAdd;

    private View viewCancel;

    public ActivityDeviceThermostatKP1C6SmartConfigSetTime_ViewBinding(final ActivityDeviceThermostatKP1C6SmartConfigSetTime target, View source) {
        this.target = target;

        View view;
        target.mListViewTime = Utils.findRequiredViewAsType(source, R.id.listViewTime, "field 'mListViewTime'", ListView.class);
        target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'mTextViewName'", TextView.class);
        // The button's view is kept so unbind can remove its listener; the add and cancel buttons
        // below follow the same pattern.
        view = Utils.findRequiredView(source, R.id.imageButtonComplete, "method 'onClick'");
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonAdd, "method 'onButtonAddClicked'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonAddClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonCancel, "method 'onImageButtonCancelClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageButtonCancelClicked();
            }
        });
        // The order is Sunday to Saturday, and the activity uses each box's position as its bit in
        // the day mask, so reordering these changes which day each bit means.
        target.checkBoxes = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.checkBoxSunday, "field 'checkBoxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.checkBoxMonday, "field 'checkBoxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.checkBoxTuesday, "field 'checkBoxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.checkBoxWednesday, "field 'checkBoxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.checkBoxThursday, "field 'checkBoxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.checkBoxFriday, "field 'checkBoxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.checkBoxSaturday, "field 'checkBoxes'", CheckBox.class));
    }

    @Override
    public void unbind() {
        ActivityDeviceThermostatKP1C6SmartConfigSetTime target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListViewTime = null;
        target.mTextViewName = null;
        target.checkBoxes = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
        viewComplete.setOnClickListener(null);
        viewComplete = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
