/*
 * Binds the switch dialog to its layout. The constructor stores the name and address views and the
 * three channel rows in the fragment's fields. It gives each row a debouncing listener that calls
 * the matching protected click handler, which this class can reach because both classes share a
 * package. The closePop view dismisses the dialog. unbind, run once from onDestroyView, clears the
 * fields and removes every listener.
 */
package com.fenmedex.app.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class KP5C3SubDevSmartSwitchDialogFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw.
     */
    public KP5C3SubDevSmartSwitchDialogFragment target;

    public View layout1View;

    public View layout2View;

    public View layout3View;

    public View closePopView;

    public KP5C3SubDevSmartSwitchDialogFragment_ViewBinding(final KP5C3SubDevSmartSwitchDialogFragment target, View source) {
        this.target = target;

        // Required lookups throw if an id is absent or its view type differs.
        target.mProtectorName = Utils.findRequiredViewAsType(source, R.id.protectorName, "field 'mProtectorName'", TextView.class);
        target.mProtectorIEEEAddr = Utils.findRequiredViewAsType(source, R.id.protectorIEEEAddr, "field 'mProtectorIEEEAddr'", TextView.class);
        View view;

        view = Utils.findRequiredView(source, R.id.layout1, "field 'mLayout1' and method 'onLayout1Clicked'");
        target.mLayout1 = Utils.castView(view, R.id.layout1, "field 'mLayout1'", RelativeLayout.class);
        layout1View = view;
        // Debouncing drops rapid repeat taps, so one tap cannot send two toggles worked out from
        // the same stale selection.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayout1Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout2, "field 'mLayout2' and method 'onLayout2Clicked'");
        target.mLayout2 = Utils.castView(view, R.id.layout2, "field 'mLayout2'", RelativeLayout.class);
        layout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayout2Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout3, "field 'mLayout3' and method 'onLayout3Clicked'");
        target.mLayout3 = Utils.castView(view, R.id.layout3, "field 'mLayout3'", RelativeLayout.class);
        layout3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayout3Clicked();
            }
        });

        // Has no fragment field; its listener only dismisses the dialog.
        view = Utils.findRequiredView(source, R.id.closePop, "method 'onClosePopClicked'");
        closePopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
        KP5C3SubDevSmartSwitchDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the destroyed view tree.
        target.mProtectorName = null;
        target.mProtectorIEEEAddr = null;
        target.mLayout1 = null;
        target.mLayout2 = null;
        target.mLayout3 = null;

        // Removing the listeners drops the views' references to target.
        layout1View.setOnClickListener(null);
        layout1View = null;
        layout2View.setOnClickListener(null);
        layout2View = null;
        layout3View.setOnClickListener(null);
        layout3View = null;
        closePopView.setOnClickListener(null);
        closePopView = null;
    }
}
