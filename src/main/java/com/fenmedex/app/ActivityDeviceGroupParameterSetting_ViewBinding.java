/*
 * Wires the parameter screen's rows to ActivityDeviceGroupParameterSetting. The constructor finds
 * each view by ID in source and stores it in the target's field. For each of the six rows and for
 * the complete button, it attaches a debounced listener that calls the matching handler, which
 * opens that row's picker dialog or, for complete, returns the result. The saved view references
 * let unbind detach every listener after clearing the target's fields, and unbind may run only
 * once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceGroupParameterSetting_ViewBinding implements Unbinder {
    /**
     * Nulled first in unbind, so a repeat call is caught.
     */
    public ActivityDeviceGroupParameterSetting target;

    public View correctionTempLayoutView;
    public View screenLightLayoutView;
    public View screenRestLightLayoutView;
    public View tempAlwLayoutView;
    public View sleepTimeLayoutView;
    public View timeZoneLayoutView;
    /**
     * The target has no field for this view; this reference exists only so unbind can remove its
     * listener.
     */
    public View completeButtonView;

    public ActivityDeviceGroupParameterSetting_ViewBinding(ActivityDeviceGroupParameterSetting target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with this description in its message, if the ID is absent from
        // source. So a layout that lacks any row fails at bind time rather than on a later click.
        view = Utils.findRequiredView(source, R.id.layoutCorrectionTemp, "field 'mLayoutCorrectionTemp' and method 'onCorrectionTempClicked'");
        // castView checks that the found view is a LinearLayout before it is stored in the field.
        target.mLayoutCorrectionTemp = Utils.castView(view, R.id.layoutCorrectionTemp, "field 'mLayoutCorrectionTemp'", LinearLayout.class);
        correctionTempLayoutView = view;
        // Debouncing drops a second tap posted before the first has been handled, which keeps a
        // quick double tap from opening two picker sheets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCorrectionTempClicked();
            }
        });
        // These labels are written by onCreate and by the dialog handlers. ButterKnife.bind in
        // onCreate runs this constructor before any of those writes.
        target.mTextTempCorrection = Utils.findRequiredViewAsType(source, R.id.textTempCorrection, "field 'mTextTempCorrection'", TextView.class);
        target.mTextTempAlw = Utils.findRequiredViewAsType(source, R.id.textTempAlw, "field 'mTextTempAlw'", TextView.class);
        target.mTextScreenLight = Utils.findRequiredViewAsType(source, R.id.textScreenLight, "field 'mTextScreenLight'", TextView.class);
        target.mTextScreenRestLight = Utils.findRequiredViewAsType(source, R.id.textScreenRestLight, "field 'mTextScreenRestLight'", TextView.class);
        target.mTextSleepTimer = Utils.findRequiredViewAsType(source, R.id.textSleepTimer, "field 'mTextSleepTimer'", TextView.class);

        view = Utils.findRequiredView(source, R.id.layoutScreenLight, "field 'mLayoutScreenLight' and method 'onScreenLightClicked'");
        target.mLayoutScreenLight = Utils.castView(view, R.id.layoutScreenLight, "field 'mLayoutScreenLight'", LinearLayout.class);
        screenLightLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScreenLightClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutScreenRestLight, "field 'mLayoutScreenRestLight' and method 'onScreenRestLightClicked'");
        target.mLayoutScreenRestLight = Utils.castView(view, R.id.layoutScreenRestLight, "field 'mLayoutScreenRestLight'", LinearLayout.class);
        screenRestLightLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScreenRestLightClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutTempAlw, "field 'mLayoutTempAlw' and method 'onTempAlwClicked'");
        target.mLayoutTempAlw = Utils.castView(view, R.id.layoutTempAlw, "field 'mLayoutTempAlw'", LinearLayout.class);
        tempAlwLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTempAlwClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutSleepTime, "field 'mLayoutSleepTime' and method 'onSleepTimeClicked'");
        target.mLayoutSleepTime = Utils.castView(view, R.id.layoutSleepTime, "field 'mLayoutSleepTime'", LinearLayout.class);
        sleepTimeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSleepTimeClicked();
            }
        });

        target.mTextTimeZone = Utils.findRequiredViewAsType(source, R.id.textTimeZone, "field 'mTextTimeZone'", TextView.class);

        view = Utils.findRequiredView(source, R.id.layoutTimeZone, "field 'mLayoutTimeZone' and method 'onLayoutTimeZoneClicked'");
        target.mLayoutTimeZone = Utils.castView(view, R.id.layoutTimeZone, "field 'mLayoutTimeZone'", LinearLayout.class);
        timeZoneLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutTimeZoneClicked();
            }
        });
        // Looked up in the activity's source only. The dialogs' own imageComplete views sit in
        // separately inflated layouts and get their listeners from the activity.
        view = Utils.findRequiredView(source, R.id.imageComplete, "method 'onCompleteClicked'");
        completeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Leads to setResult and finish, which end the screen.
                target.onCompleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceGroupParameterSetting target = this.target;
        // Throws on a second call, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutCorrectionTemp = null;
        target.mTextTempCorrection = null;
        target.mTextTempAlw = null;
        target.mTextScreenLight = null;
        target.mTextScreenRestLight = null;
        target.mTextSleepTimer = null;
        target.mLayoutScreenLight = null;
        target.mLayoutScreenRestLight = null;
        target.mLayoutTempAlw = null;
        target.mLayoutSleepTime = null;
        target.mTextTimeZone = null;
        target.mLayoutTimeZone = null;

        // Listeners are removed through the saved references, since the target's fields were
        // already nulled above.
        correctionTempLayoutView.setOnClickListener(null);
        correctionTempLayoutView = null;
        screenLightLayoutView.setOnClickListener(null);
        screenLightLayoutView = null;
        screenRestLightLayoutView.setOnClickListener(null);
        screenRestLightLayoutView = null;
        tempAlwLayoutView.setOnClickListener(null);
        tempAlwLayoutView = null;
        sleepTimeLayoutView.setOnClickListener(null);
        sleepTimeLayoutView = null;
        timeZoneLayoutView.setOnClickListener(null);
        timeZoneLayoutView = null;
        completeButtonView.setOnClickListener(null);
        completeButtonView = null;
    }
}
