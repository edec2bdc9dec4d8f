/*
 * Binds the code-learning screen. The constructor fills the activity's page, model, response and
 * code-row fields from the source view, and forwards clicks on the code row, the match-success
 * button and the no-response button to the matching activity methods. unbind clears those fields
 * and listeners and may run only once.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketLearnCode_ViewBinding implements Unbinder {
    public ActivityDeviceAirConditionerSocketLearnCode target;

    /**
     * Kept for listener removal. The two buttons have no activity field, so these are the only
     * references the binding holds to them.
     */
    public View viewLayoutCode;
    public View viewButtonMatchSuccess;
    public View viewButtonNoResponse;

    public ActivityDeviceAirConditionerSocketLearnCode_ViewBinding(ActivityDeviceAirConditionerSocketLearnCode target, View source) {
        this.target = target;

        target.mTextCurrentPage = Utils.findRequiredViewAsType(source, R.id.textCurrentPage, "field 'mTextCurrentPage'", TextView.class);
        target.mLayoutResponse = Utils.findRequiredViewAsType(source, R.id.layoutResponse, "field 'mLayoutResponse'", LinearLayout.class);
        target.mTextCurrentModel = Utils.findRequiredViewAsType(source, R.id.textCurrentModel, "field 'mTextCurrentModel'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layoutCode, "field 'mLayoutCode' and method 'onLayoutCodeClicked'");
        target.mLayoutCode = Utils.castView(view, R.id.layoutCode, "field 'mLayoutCode'", LinearLayout.class);
        viewLayoutCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutCodeClicked();
            }
        });
        // The description names only the method because this button is not stored on the activity;
        // a missing id still makes findRequiredView throw.
        view = Utils.findRequiredView(source, R.id.buttonMatchSuccess, "method 'onMatchSuccessClicked'");
        viewButtonMatchSuccess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMatchSuccessClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonNoResponse, "method 'onNoResponseClicked'");
        viewButtonNoResponse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNoResponseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceAirConditionerSocketLearnCode target = this.target;
        // Rejects a second unbind before the saved views below are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextCurrentPage = null;
        target.mLayoutResponse = null;
        target.mTextCurrentModel = null;
        target.mLayoutCode = null;

        // Listeners are cleared through the binding's own references, including the two buttons
        // the activity does not hold.
        viewLayoutCode.setOnClickListener(null);
        viewLayoutCode = null;
        viewButtonMatchSuccess.setOnClickListener(null);
        viewButtonMatchSuccess = null;
        viewButtonNoResponse.setOnClickListener(null);
        viewButtonNoResponse = null;
    }
}
