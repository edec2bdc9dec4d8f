/*
 * Wires the K9C2 activity to its layout. The constructor looks up each required view by id, casts
 * it into the matching activity field, and hooks the five buttons to the activity's click methods
 * through debouncing listeners. The button views are kept in their own fields so unbind can remove
 * those listeners afterwards. unbind clears every activity field and listener and may run only
 * once. The constructor must run before the activity reads any view field, since onCreate and
 * applyStatus use them directly.
 */
package com.fenmedex.app.device.freshAirSystem;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceFreshAirSystemK9C2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public ActivityDeviceFreshAirSystemK9C2 target;

    /**
     * These hold the same views as the activity's button fields, so their listeners can still be
     * removed after those fields are nulled.
     */
    public View powerView;
    public View reduceView;
    public View addView;
    public View fanView;
    public View lockView;

    public ActivityDeviceFreshAirSystemK9C2_ViewBinding(final ActivityDeviceFreshAirSystemK9C2 target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the given description if the id is missing or the view
        // has another type, so the layout must keep these ids and classes.
        target.mImageRing = Utils.findRequiredViewAsType(source, R.id.imageRing, "field 'mImageRing'", ImageView.class);
        target.mTextPlaceZero = Utils.findRequiredViewAsType(source, R.id.textPlaceZero, "field 'mTextPlaceZero'", TextView.class);
        target.mTextPm25 = Utils.findRequiredViewAsType(source, R.id.textPm25, "field 'mTextPm25'", TextView.class);
        target.mTextAirQuality = Utils.findRequiredViewAsType(source, R.id.textAirQuality, "field 'mTextAirQuality'", TextView.class);
        target.mTextExhaustAir = Utils.findRequiredViewAsType(source, R.id.textExhaustAir, "field 'mTextExhaustAir'", TextView.class);
        target.mTextAirSupply = Utils.findRequiredViewAsType(source, R.id.textAirSupply, "field 'mTextAirSupply'", TextView.class);
        View powerButtonView = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = Utils.castView(powerButtonView, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        powerView = powerButtonView;
        // DebouncingOnClickListener drops extra clicks that land in quick succession, so a burst
        // of taps sends one request.
        powerButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonPowerClicked();
            }
        });
        View reduceButtonView = Utils.findRequiredView(source, R.id.buttonReduce, "field 'mButtonReduce' and method 'onButtonReduceClicked'");
        target.mButtonReduce = Utils.castView(reduceButtonView, R.id.buttonReduce, "field 'mButtonReduce'", ImageButton.class);
        reduceView = reduceButtonView;
        reduceButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonReduceClicked();
            }
        });
        View addButtonView = Utils.findRequiredView(source, R.id.buttonAdd, "field 'mButtonAdd' and method 'onButtonAddClicked'");
        target.mButtonAdd = Utils.castView(addButtonView, R.id.buttonAdd, "field 'mButtonAdd'", ImageButton.class);
        addView = addButtonView;
        addButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonAddClicked();
            }
        });
        View fanButtonView = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onButtonFanClicked'");
        target.mButtonFan = Utils.castView(fanButtonView, R.id.buttonFan, "field 'mButtonFan'", ImageButton.class);
        fanView = fanButtonView;
        fanButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonFanClicked();
            }
        });
        View lockButtonView = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onButtonLockClicked'");
        target.mButtonLock = Utils.castView(lockButtonView, R.id.buttonLock, "field 'mButtonLock'", ImageButton.class);
        lockView = lockButtonView;
        lockButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonLockClicked();
            }
        });
        target.mTextTargetPm25 = Utils.findRequiredViewAsType(source, R.id.textTargetPm25, "field 'mTextTargetPm25'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceFreshAirSystemK9C2 target = this.target;
        // The local copy keeps the activity reachable while its fields are nulled after
        // this.target is cleared, and a null here throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageRing = null;
        target.mTextPlaceZero = null;
        target.mTextPm25 = null;
        target.mTextAirQuality = null;
        target.mTextExhaustAir = null;
        target.mTextAirSupply = null;
        target.mButtonPower = null;
        target.mButtonReduce = null;
        target.mButtonAdd = null;
        target.mButtonFan = null;
        target.mButtonLock = null;
        target.mTextTargetPm25 = null;

        // Listeners are removed through the saved views because the activity's button fields were
        // already nulled above.
        powerView.setOnClickListener(null);
        powerView = null;
        reduceView.setOnClickListener(null);
        reduceView = null;
        addView.setOnClickListener(null);
        addView = null;
        fanView.setOnClickListener(null);
        fanView = null;
        lockView.setOnClickListener(null);
        lockView = null;
    }
}
