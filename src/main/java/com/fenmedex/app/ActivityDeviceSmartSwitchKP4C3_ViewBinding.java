/*
 * Binds the switch screen's nine view fields and sends taps on the three row containers to
 * onLayout1Clicked, onLayout2Clicked and onLayout3Clicked. Each row is looked up once as a plain
 * View and cast into its RelativeLayout field. It is also kept in its own layoutNView field, so
 * unbind can remove its listener after the target's fields are cleared. unbind may run only once;
 * a second call throws IllegalStateException.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceSmartSwitchKP4C3_ViewBinding implements Unbinder {
    public ActivityDeviceSmartSwitchKP4C3 target;

    /**
     * Kept here because unbind sets the target's fields to null and still needs these views to
     * detach their listeners.
     */
    public View layout1View;
    public View layout2View;
    public View layout3View;

    public ActivityDeviceSmartSwitchKP4C3_ViewBinding(ActivityDeviceSmartSwitchKP4C3 target, View source) {
        this.target = target;

        target.mImageButtonLamp1 = Utils.findRequiredViewAsType(source, R.id.imageButtonLamp1, "field 'mImageButtonLamp1'", ImageView.class);
        target.mImage1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'mImage1'", ImageView.class);
        View view;
        // The description names both the field and the click method, so an exception for a missing
        // layout1 id reports both.
        view = Utils.findRequiredView(source, R.id.layout1, "field 'mLayout1' and method 'onLayout1Clicked'");
        // castView throws if the row is not a RelativeLayout.
        target.mLayout1 = Utils.castView(view, R.id.layout1, "field 'mLayout1'", RelativeLayout.class);
        layout1View = view;
        // ButterKnife's debouncing listener filters out rapid repeat clicks before calling the
        // row's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayout1Clicked();
            }
        });
        target.mImageButtonLamp2 = Utils.findRequiredViewAsType(source, R.id.imageButtonLamp2, "field 'mImageButtonLamp2'", ImageView.class);
        target.mImage2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'mImage2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout2, "field 'mLayout2' and method 'onLayout2Clicked'");
        target.mLayout2 = Utils.castView(view, R.id.layout2, "field 'mLayout2'", RelativeLayout.class);
        layout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayout2Clicked();
            }
        });
        target.mImageButtonLamp3 = Utils.findRequiredViewAsType(source, R.id.imageButtonLamp3, "field 'mImageButtonLamp3'", ImageView.class);
        target.mImage3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'mImage3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout3, "field 'mLayout3' and method 'onLayout3Clicked'");
        target.mLayout3 = Utils.castView(view, R.id.layout3, "field 'mLayout3'", RelativeLayout.class);
        layout3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayout3Clicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceSmartSwitchKP4C3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeat call throw instead of running the
        // cleanup twice.
        this.target = null;

        target.mImageButtonLamp1 = null;
        target.mImage1 = null;
        target.mLayout1 = null;
        target.mImageButtonLamp2 = null;
        target.mImage2 = null;
        target.mLayout2 = null;
        target.mImageButtonLamp3 = null;
        target.mImage3 = null;
        target.mLayout3 = null;

        // The listeners are removed through the saved views, because the target's mLayout fields
        // are already null at this point.
        layout1View.setOnClickListener(null);
        layout1View = null;
        layout2View.setOnClickListener(null);
        layout2View = null;
        layout3View.setOnClickListener(null);
        layout3View = null;
    }
}
