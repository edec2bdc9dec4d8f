/*
 * Connects the parameter screen's layout to ActivityDeviceThermostatKP1C11ParamSetting. The
 * constructor looks up each required view in source and stores eight of them in the activity's
 * fields. It also attaches click listeners to eight views that forward to the activity's handlers.
 * Those clickable views are kept here so unbind can later detach their listeners. unbind may run
 * only once; it clears the activity's fields and this object's references so neither holds the
 * views any longer.
 */
package com.fenmedex.app.device.thermostat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatKP1C11ParamSetting_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which checks it to reject a second call.
     */
    public ActivityDeviceThermostatKP1C11ParamSetting target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    public View viewLayoutCorrectionTemp;
    public View viewLayoutTempAlw;
    public View viewImageComplete;
    public View viewLayoutHeatMaxTemp;
    public View viewLayoutCoolMinTemp;
    public View viewLayoutFanCloseDelay;
    public View viewLayoutAntifreezeTemp;
    public View viewLayoutSeasonSelection;

    public ActivityDeviceThermostatKP1C11ParamSetting_ViewBinding(ActivityDeviceThermostatKP1C11ParamSetting target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.layoutCorrectionTemp, "field 'mLayoutCorrectionTemp' and method 'onCorrectionTempClicked'");
        // The same row is both a field, used as the popup anchor, and a click target, so it is
        // looked up once and then cast.
        target.mLayoutCorrectionTemp = Utils.castView(view, R.id.layoutCorrectionTemp, "field 'mLayoutCorrectionTemp'", LinearLayout.class);
        viewLayoutCorrectionTemp = view;
        // The debouncing listener ignores a click that follows another before the main thread
        // re-enables it, so a quick double tap opens one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCorrectionTempClicked();
            }
        });
        // Value texts are display only and are bound without listeners; the activity rewrites them
        // after each picker confirm.
        target.mTextTempCorrection = Utils.findRequiredViewAsType(source, R.id.textTempCorrection, "field 'mTextTempCorrection'", TextView.class);
        target.mTextTempAlw = Utils.findRequiredViewAsType(source, R.id.textTempAlw, "field 'mTextTempAlw'", TextView.class);
        target.mTextHeatMaxTemp = Utils.findRequiredViewAsType(source, R.id.textHeatMaxTemp, "field 'mTextHeatMaxTemp'", TextView.class);
        target.mTextCoolMinTemp = Utils.findRequiredViewAsType(source, R.id.textCoolMinTemp, "field 'mTextCoolMinTemp'", TextView.class);
        target.mTextFanCloseDelay = Utils.findRequiredViewAsType(source, R.id.textFanCloseDelay, "field 'mTextFanCloseDelay'", TextView.class);
        target.mTextAntifreezeTemp = Utils.findRequiredViewAsType(source, R.id.textAntifreezeTemp, "field 'mTextAntifreezeTemp'", TextView.class);
        target.mTextSeasonSelection = Utils.findRequiredViewAsType(source, R.id.textSeasonSelection, "field 'mTextSeasonSelection'", TextView.class);
        // These rows only need a click handler, so no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.layoutTempAlw, "method 'onTempAlwClicked'");
        viewLayoutTempAlw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTempAlwClicked();
            }
        });
        // The check image runs onCompleteClicked, which returns the result and finishes the
        // activity.
        view = Utils.findRequiredView(source, R.id.imageComplete, "method 'onCompleteClicked'");
        viewImageComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompleteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutHeatMaxTemp, "method 'onLayoutHeatMaxTempClicked'");
        viewLayoutHeatMaxTemp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutHeatMaxTempClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutCoolMinTemp, "method 'onLayoutCollMinTempClicked'");
        viewLayoutCoolMinTemp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutCollMinTempClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutFanCloseDelay, "method 'onLayoutFanCloseDelayClicked'");
        viewLayoutFanCloseDelay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutFanCloseDelayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAntifreezeTemp, "method 'onLayoutAntifreezeTempClicked'");
        viewLayoutAntifreezeTemp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutAntifreezeTempClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutSeasonSelection, "method 'onLayoutSeasonSelectionClicked'");
        viewLayoutSeasonSelection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutSeasonSelectionClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before nulling the field, so the activity's fields can still
        // be cleared below.
        ActivityDeviceThermostatKP1C11ParamSetting target = this.target;
        if (target == null) {
            // A second unbind fails here, before any cleared view reference is used.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLayoutCorrectionTemp = null;
        target.mTextTempCorrection = null;
        target.mTextTempAlw = null;
        target.mTextHeatMaxTemp = null;
        target.mTextCoolMinTemp = null;
        target.mTextFanCloseDelay = null;
        target.mTextAntifreezeTemp = null;
        target.mTextSeasonSelection = null;

        // Listeners are removed before the views are dropped, so no view keeps a path back to the
        // activity through its listener.
        viewLayoutCorrectionTemp.setOnClickListener(null);
        viewLayoutCorrectionTemp = null;
        viewLayoutTempAlw.setOnClickListener(null);
        viewLayoutTempAlw = null;
        viewImageComplete.setOnClickListener(null);
        viewImageComplete = null;
        viewLayoutHeatMaxTemp.setOnClickListener(null);
        viewLayoutHeatMaxTemp = null;
        viewLayoutCoolMinTemp.setOnClickListener(null);
        viewLayoutCoolMinTemp = null;
        viewLayoutFanCloseDelay.setOnClickListener(null);
        viewLayoutFanCloseDelay = null;
        viewLayoutAntifreezeTemp.setOnClickListener(null);
        viewLayoutAntifreezeTemp = null;
        viewLayoutSeasonSelection.setOnClickListener(null);
        viewLayoutSeasonSelection = null;
    }
}
