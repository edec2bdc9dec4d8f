/*
 * Binds the list screen's RecyclerView into the activity and routes taps on the complete image to
 * onImageCompleteClicked. The RecyclerView field must be set before the activity's onCreate
 * configures it, which holds because ButterKnife.bind runs right after setContentView. unbind
 * reverses both steps once and throws on a repeat call.
 */
package com.fenmedex.app.device.thermostatSocket;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatSocketK5C5DayPlay_ViewBinding implements Unbinder {
    public ActivityDeviceThermostatSocketK5C5DayPlay target;

    public View completeView;

    public ActivityDeviceThermostatSocketK5C5DayPlay_ViewBinding(ActivityDeviceThermostatSocketK5C5DayPlay target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not a RecyclerView, rather than
        // leaving the field null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        ActivityDeviceThermostatSocketK5C5DayPlay t = this.target;
        completeView = Utils.findRequiredView(source, R.id.imageComplete, "method 'onImageCompleteClicked'");
        completeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                t.onImageCompleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceThermostatSocketK5C5DayPlay target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRecyclerView = null;
            // Detaching the listener drops the view's reference to the activity captured as t.
            completeView.setOnClickListener(null);
            completeView = null;
        }
    }
}
