/*
 * Binds the timer list and the cancel and complete views found in source to the activity, and
 * routes both clicks through debouncing listeners to the activity's onClick. unbind clears the
 * list field and both listeners, and throws if it is called a second time.
 */
package com.fenmedex.app.device.airConditionerSocket.kp5c3;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityKP5C3SubDeviceDoorSetTimer_ViewBinding implements Unbinder {

    public ActivityKP5C3SubDeviceDoorSetTimer target;
    public View viewTextCancel;
    public View viewTextComplete;

    public ActivityKP5C3SubDeviceDoorSetTimer_ViewBinding(ActivityKP5C3SubDeviceDoorSetTimer target, View source) {

        this.target = target;

        // findRequiredViewAsType fails when the view is missing or has another type; the string
        // names the field in that error.
        target.mListTimer = Utils.findRequiredViewAsType(source, R.id.listTimer, "field 'mListTimer'", ListView.class);

        viewTextCancel = Utils.findRequiredView(source, R.id.textCancel, "method 'onClick'");
        viewTextCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        viewTextComplete = Utils.findRequiredView(source, R.id.textComplete, "method 'onClick'");
        viewTextComplete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {

        ActivityKP5C3SubDeviceDoorSetTimer target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mListTimer = null;

        viewTextCancel.setOnClickListener(null);
        viewTextCancel = null;
        viewTextComplete.setOnClickListener(null);
        viewTextComplete = null;
    }
}
