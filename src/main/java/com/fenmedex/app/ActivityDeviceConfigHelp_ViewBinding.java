/*
 * Connects the help screen's feedback button to ActivityDeviceConfigHelp. The constructor finds
 * the button by ID, stores it in mBtnFeedBack and forwards debounced clicks to onFeedbackClicked;
 * unbind undoes both, once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceConfigHelp_ViewBinding implements Unbinder {
    public ActivityDeviceConfigHelp target;

    /**
     * Kept so unbind can detach the listener after the target's field has been cleared.
     */
    public View feedbackView;

    public ActivityDeviceConfigHelp_ViewBinding(ActivityDeviceConfigHelp target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.feedback, "field 'mBtnFeedBack' and method 'onFeedbackClicked'");
        target.mBtnFeedBack = Utils.castView(view, R.id.feedback, "field 'mBtnFeedBack'", Button.class);
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFeedbackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceConfigHelp target = this.target;
        // A second unbind throws here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnFeedBack = null;

        feedbackView.setOnClickListener(null);
        feedbackView = null;
    }
}
