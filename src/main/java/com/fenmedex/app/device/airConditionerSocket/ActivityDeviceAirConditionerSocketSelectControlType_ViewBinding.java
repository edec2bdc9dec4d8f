/*
 * Wires the select-control-type screen's layout to its activity. The constructor looks up each
 * required view in the given root and stores twelve of them into the activity's fields after a
 * type check. It also attaches a debouncing click listener to twenty-four buttons, and each
 * listener forwards the click to the matching no-argument handler on the activity. Every button
 * that gets a listener is also kept in a field here, because unbind needs it to detach the
 * listener. The constructor must run once the layout is in place, and unbind may run only once
 * after it: it clears the activity's fields, drops each listener and nulls this object's
 * references.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

/**
 * Implements Unbinder so the owning activity can release every view reference and click listener
 * through one call when its views go away.
 */
public class ActivityDeviceAirConditionerSocketSelectControlType_ViewBinding  implements Unbinder {
    /**
     * Activity whose fields are filled and whose handlers receive clicks; unbind nulls it, and
     * that null is what marks the bindings as already cleared.
     */
    public ActivityDeviceAirConditionerSocketSelectControlType target;

    /**
     * Each of these View fields holds one clickable button only so that unbind can call
     * setOnClickListener(null) on it; none of them is read anywhere else in this class.
     */
    public View buttonACPowerView;
    public View buttonCustom1View;
    public View buttonCustom2View;
    public View buttonCustom3View;
    public View buttonCustom4View;
    public View buttonSocketPowerView;
    public View buttonSocketDelayedView;
    public View buttonSuperStrongView;
    public View buttonComfortView;
    public View buttonSleepView;
    public View buttonACMoreView;
    public View buttonTVPowerView;
    public View buttonTVOkView;
    public View buttonTVVolumeAddView;
    public View buttonTVVolumeReduceView;
    public View buttonTVMoreView;
    public View buttonSTBPowerView;
    public View buttonSTBMuteView;
    public View buttonSTBChannelAddView;
    public View buttonSTBChannelReduceView;
    public View buttonSTBMoreView;
    public View buttonCustomMoreView;
    public View buttonSocketTimeView;
    public View buttonSocketDataView;

    /**
     * Expects source to be the root that holds every id looked up below. A missing id makes the
     * lookup throw IllegalStateException, with the quoted field or method description in its
     * message. A layout change that drops or renames a view therefore fails here, when the screen
     * is built, rather than later on a null field.
     */
    public ActivityDeviceAirConditionerSocketSelectControlType_ViewBinding(final ActivityDeviceAirConditionerSocketSelectControlType activity, View source) {
        this.target = activity;

        View view;
        // The description string only feeds the error message, naming both the activity field and
        // the click method that depend on this id.
        view = Utils.findRequiredView(source, R.id.buttonACPower, "field 'mButtonACPower' and method 'onButtonACPowerClicked'");
        // castView checks the found view against Button and throws if the layout uses another
        // widget type under this id, so the activity's field never holds a wrong-typed object.
        activity.mButtonACPower = Utils.castView(view, R.id.buttonACPower, "field 'mButtonACPower'", Button.class);
        // Kept apart from the activity's field because unbind nulls the activity's fields before
        // it detaches listeners, and the view must still be reachable at that point.
        buttonACPowerView = view;
        // DebouncingOnClickListener drops clicks that follow an accepted click on any debounced
        // view until the main thread re-enables them, so a fast double tap reaches the activity
        // handler once; every button below uses the same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonACPowerClicked();
            }
        });

        // The four custom buttons repeat the same three steps as the AC power button: a
        // Button-checked field assignment, a stored view and a forwarding listener to
        // onButtonCustomNClicked.
        view = Utils.findRequiredView(source, R.id.buttonCustom1, "field 'mButtonCustom1' and method 'onButtonCustom1Clicked'");
        activity.mButtonCustom1 = Utils.castView(view, R.id.buttonCustom1, "field 'mButtonCustom1'", Button.class);
        buttonCustom1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonCustom1Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonCustom2, "field 'mButtonCustom2' and method 'onButtonCustom2Clicked'");
        activity.mButtonCustom2 = Utils.castView(view, R.id.buttonCustom2, "field 'mButtonCustom2'", Button.class);
        buttonCustom2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonCustom2Clicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonCustom3, "field 'mButtonCustom3' and method 'onButtonCustom3Clicked'");
        activity.mButtonCustom3 = Utils.castView(view, R.id.buttonCustom3, "field 'mButtonCustom3'", Button.class);
        buttonCustom3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonCustom3Clicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonCustom4, "field 'mButtonCustom4' and method 'onButtonCustom4Clicked'");
        activity.mButtonCustom4 = Utils.castView(view, R.id.buttonCustom4, "field 'mButtonCustom4'", Button.class);
        buttonCustom4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonCustom4Clicked();
            }
        });

        // These four views get no listener, so they are assigned to the activity only and nothing
        // is kept here for them in unbind.
        activity.mTextTemp = Utils.findRequiredViewAsType(source, R.id.textTemp, "field 'mTextTemp'", TextView.class);
        // Looked up without a cast, so any widget type under viewTempTip is accepted; the same
        // holds for viewPowerTip below.
        activity.mViewTempTip = Utils.findRequiredView(source, R.id.viewTempTip, "field 'mViewTempTip'");
        activity.mTextElectricity = Utils.findRequiredViewAsType(source, R.id.textElectricity, "field 'mTextElectricity'", TextView.class);
        activity.mViewPowerTip = Utils.findRequiredView(source, R.id.viewPowerTip, "field 'mViewPowerTip'");

        view = Utils.findRequiredView(source, R.id.buttonSocketPower, "field 'mButtonSocketPower' and method 'onButtonSocketPowerClicked'");
        activity.mButtonSocketPower = Utils.castView(view, R.id.buttonSocketPower, "field 'mButtonSocketPower'", Button.class);
        buttonSocketPowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonSocketPowerClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonSocketDelayed, "field 'mButtonSocketDelayed' and method 'onButtonSocketDelayedClicked'");
        activity.mButtonSocketDelayed = Utils.castView(view, R.id.buttonSocketDelayed, "field 'mButtonSocketDelayed'", Button.class);
        buttonSocketDelayedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonSocketDelayedClicked();
            }
        });

        // Unlike the buttons, this layout is checked against CardView, the type the activity's
        // field is assigned as.
        activity.mLayoutSocket = Utils.findRequiredViewAsType(source, R.id.layoutSocket, "field 'mLayoutSocket'", CardView.class);
        // From here on each button gets only a click listener: the activity has no field for it,
        // so the description names just the method and there is no castView step.
        view = Utils.findRequiredView(source, R.id.buttonSuperStrong, "method 'onButtonSuperStrongClicked'");
        buttonSuperStrongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonSuperStrongClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonComfort, "method 'onButtonComfortClicked'");
        buttonComfortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonComfortClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonSleep, "method 'onButtonSleepClicked'");
        buttonSleepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonSleepClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonACMore, "method 'onButtonACMoreClicked'");
        buttonACMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonACMoreClicked();
            }
        });

        // The TV and STB groups below each route to their own handler with no arguments; the View
        // passed to doClick is ignored throughout.
        view = Utils.findRequiredView(source, R.id.buttonTVPower, "method 'onButtonTVPowerClicked'");
        buttonTVPowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonTVPowerClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonTVOk, "method 'onButtonTVOkClicked'");
        buttonTVOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonTVOkClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonTVVolumeAdd, "method 'onButtonTVVolumeAddClicked'");
        buttonTVVolumeAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonTVVolumeAddClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonTVVolumeReduce, "method 'onButtonTVVolumeReduceClicked'");
        buttonTVVolumeReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonTVVolumeReduceClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonTVMore, "method 'onButtonTVMoreClicked'");
        buttonTVMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonTVMoreClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonSTBPower, "method 'onButtonSTBPowerClicked'");
        buttonSTBPowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonSTBPowerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonSTBMute, "method 'onButtonSTBMuteClicked'");
        buttonSTBMuteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonSTBMuteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonSTBChannelAdd, "method 'onButtonSTBChannelAddClicked'");
        buttonSTBChannelAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonSTBChannelAddClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonSTBChannelReduce, "method 'onButtonSTBChannelReduceClicked'");
        buttonSTBChannelReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonSTBChannelReduceClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonSTBMore, "method 'onButtonSTBMoreClicked'");
        buttonSTBMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonSTBMoreClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonCustomMore, "method 'onButtonCustomMoreClicked'");
        buttonCustomMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonCustomMoreClicked();
            }
        });
        // The two socket buttons, time and data, are looked up last; if either id is missing the
        // constructor throws after all earlier listeners have already been attached.
        view = Utils.findRequiredView(source, R.id.buttonSocketTime, "method 'onButtonSocketTimeClicked'");
        buttonSocketTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonSocketTimeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonSocketData, "method 'onButtonSocketDataClicked'");
        buttonSocketDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onButtonSocketDataClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied into a local so the field can be cleared before the activity's fields are
        // touched.
        ActivityDeviceAirConditionerSocketSelectControlType target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the twelve activity fields that the constructor assigned are cleared; the buttons
        // bound only to handlers never had activity fields.
        target.mButtonACPower = null;
        target.mButtonCustom1 = null;
        target.mButtonCustom2 = null;
        target.mButtonCustom3 = null;
        target.mButtonCustom4 = null;

        target.mTextTemp = null;
        target.mViewTempTip = null;
        target.mTextElectricity = null;
        target.mViewPowerTip = null;
        target.mButtonSocketPower = null;
        target.mButtonSocketDelayed = null;
        target.mLayoutSocket = null;

        // Each listener is removed before its reference is dropped. These fields are non-null here
        // because the constructor either assigns all twenty-four or throws before returning.
        buttonACPowerView.setOnClickListener(null);
        buttonACPowerView = null;
        buttonCustom1View.setOnClickListener(null);
        buttonCustom1View = null;
        buttonCustom2View.setOnClickListener(null);
        buttonCustom2View = null;
        buttonCustom3View.setOnClickListener(null);
        buttonCustom3View = null;
        buttonCustom4View.setOnClickListener(null);
        buttonCustom4View = null;
        buttonSocketPowerView.setOnClickListener(null);
        buttonSocketPowerView = null;
        buttonSocketDelayedView.setOnClickListener(null);
        buttonSocketDelayedView = null;
        buttonSuperStrongView.setOnClickListener(null);
        buttonSuperStrongView = null;
        buttonComfortView.setOnClickListener(null);
        buttonComfortView = null;
        buttonSleepView.setOnClickListener(null);
        buttonSleepView = null;
        buttonACMoreView.setOnClickListener(null);
        buttonACMoreView = null;
        buttonTVPowerView.setOnClickListener(null);
        buttonTVPowerView = null;
        buttonTVOkView.setOnClickListener(null);
        buttonTVOkView = null;
        buttonTVVolumeAddView.setOnClickListener(null);
        buttonTVVolumeAddView = null;
        buttonTVVolumeReduceView.setOnClickListener(null);
        buttonTVVolumeReduceView = null;
        buttonTVMoreView.setOnClickListener(null);
        buttonTVMoreView = null;
        buttonSTBPowerView.setOnClickListener(null);
        buttonSTBPowerView = null;
        buttonSTBMuteView.setOnClickListener(null);
        buttonSTBMuteView = null;
        buttonSTBChannelAddView.setOnClickListener(null);
        buttonSTBChannelAddView = null;
        buttonSTBChannelReduceView.setOnClickListener(null);
        buttonSTBChannelReduceView = null;
        buttonSTBMoreView.setOnClickListener(null);
        buttonSTBMoreView = null;
        buttonCustomMoreView.setOnClickListener(null);
        buttonCustomMoreView = null;
        buttonSocketTimeView.setOnClickListener(null);
        buttonSocketTimeView = null;
        buttonSocketDataView.setOnClickListener(null);
        buttonSocketDataView = null;
    }
}
