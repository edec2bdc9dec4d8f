/*
 * Binds the thermostat smart-config time screen's views to its activity. The constructor looks up
 * each required view in the given root, stores it in the activity's fields, and hooks click
 * handlers that forward to activity methods. The four clickable views are also kept here so that
 * unbind can detach their listeners. unbind may run only once; it clears the activity fields and
 * the listeners in one pass.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatSmartConfig3SetTimeV2_ViewBinding implements Unbinder {
    public ActivityDeviceThermostatSmartConfig3SetTimeV2 target;
    /**
     * Clickable views are held so unbind can remove their listeners; they stay non-null from
     * construction until unbind.
     */
    public View addTempView;
    public View addActionView;
    public View completeButton;
    public View cancelButton;

    public ActivityDeviceThermostatSmartConfig3SetTimeV2_ViewBinding(ActivityDeviceThermostatSmartConfig3SetTimeV2 target, View view) {
        this.target = target;
        target.mListViewTime = Utils.findRequiredViewAsType(view, R.id.listViewTime, "field 'mListViewTime'", ListView.class);
        // findRequiredView puts this description in its error message when the id is absent from
        // the layout, so a missing view fails here rather than later as a null field.
        View tempView = Utils.findRequiredView(view, R.id.textAddTemp, "field 'mTextAddTemp' and method 'onTextAddTempClicked'");
        target.mTextAddTemp = Utils.castView(tempView, R.id.textAddTemp, "field 'mTextAddTemp'", TextView.class);
        this.addTempView = tempView;
        // DebouncingOnClickListener drops clicks that follow another too quickly, so a double tap
        // runs onTextAddTempClicked only once.
        tempView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTextAddTempClicked();
            }
        });
        View actionView = Utils.findRequiredView(view, R.id.textAddAction, "field 'mTextAddAction' and method 'onTextAddActionClicked'");
        target.mTextAddAction = Utils.castView(actionView, R.id.textAddAction, "field 'mTextAddAction'", TextView.class);
        this.addActionView = actionView;
        actionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTextAddActionClicked();
            }
        });
        target.mTextViewName = Utils.findRequiredViewAsType(view, R.id.textViewName, "field 'mTextViewName'", TextView.class);
        // imageButtonComplete is bound only for its click. No activity field receives it, and the
        // clicked view itself is passed to onClick.
        View completeView = Utils.findRequiredView(view, R.id.imageButtonComplete, "method 'onClick'");
        this.completeButton = completeView;
        completeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View cancelView = Utils.findRequiredView(view, R.id.imageButtonCancle, "method 'onImageButtonCancleClicked'");
        this.cancelButton = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageButtonCancleClicked();
            }
        });
        // listFilteringNull keeps argument order, so checkBoxes index 0 is Sunday and index 6 is
        // Saturday; any code that indexes this list by weekday must use that Sunday-first order.
        // Each lookup is required, so a missing box fails before the list is built.
        target.checkBoxes = Utils.listFilteringNull((CheckBox) Utils.findRequiredViewAsType(view, R.id.checkBoxSunday, "field 'checkBoxes'", CheckBox.class), (CheckBox) Utils.findRequiredViewAsType(view, R.id.checkBoxMonday, "field 'checkBoxes'", CheckBox.class), (CheckBox) Utils.findRequiredViewAsType(view, R.id.checkBoxTuesday, "field 'checkBoxes'", CheckBox.class), (CheckBox) Utils.findRequiredViewAsType(view, R.id.checkBoxWednesday, "field 'checkBoxes'", CheckBox.class), (CheckBox) Utils.findRequiredViewAsType(view, R.id.checkBoxThursday, "field 'checkBoxes'", CheckBox.class), (CheckBox) Utils.findRequiredViewAsType(view, R.id.checkBoxFriday, "field 'checkBoxes'", CheckBox.class), (CheckBox) Utils.findRequiredViewAsType(view, R.id.checkBoxSaturday, "field 'checkBoxes'", CheckBox.class));
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared while the activity is still reachable. A null
        // target means unbind already ran, so the method throws instead of touching nulled views.
        ActivityDeviceThermostatSmartConfig3SetTimeV2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mListViewTime = null;
        target.mTextAddTemp = null;
        target.mTextAddAction = null;
        target.mTextViewName = null;
        target.checkBoxes = null;
        // Each listener is removed before its reference is dropped, so the detached views can no
        // longer call into the activity.
        this.addTempView.setOnClickListener(null);
        this.addTempView = null;
        this.addActionView.setOnClickListener(null);
        this.addActionView = null;
        this.completeButton.setOnClickListener(null);
        this.completeButton = null;
        this.cancelButton.setOnClickListener(null);
        this.cancelButton = null;
    }
}
