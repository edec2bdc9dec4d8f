/*
 * ButterKnife binding for the ActivityDeviceFreshAirSystemK9C5 screen. The constructor looks up
 * each required view in source and assigns it to the matching field of the activity. It wires five
 * image buttons (power, reduce, add, fan and lock) to the activity's click handlers through
 * debounced listeners. Views that received a listener are also kept in this object, so unbind can
 * remove those listeners after clearing the activity's fields; unbind throws if called a second
 * time.
 */
package com.fenmedex.app.device.freshAirSystem;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.util.MyGridView;
import com.fenmedex.app.util.MyScrollView;
import com.fenmedex.tiancheng.R;

public class ActivityDeviceFreshAirSystemK9C5_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind.
     */
    public ActivityDeviceFreshAirSystemK9C5 target;

    /**
     * Kept separately from the activity's mButton fields so that unbind can detach the listener
     * after those fields are nulled.
     */
    public View viewButtonPower;

    public View viewButtonReduce;

    public View viewButtonAdd;

    public View viewButtonFan;

    public View viewButtonLock;

    public ActivityDeviceFreshAirSystemK9C5_ViewBinding(final ActivityDeviceFreshAirSystemK9C5 target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted description if the id is absent or the view is not of
        // the given class. A layout missing any of these views therefore fails at bind time, not
        // later through a null field.
        target.mImageRing = Utils.findRequiredViewAsType(source, R.id.imageRing, "field 'mImageRing'", ImageView.class);
        target.mTextPlaceZero = Utils.findRequiredViewAsType(source, R.id.textPlaceZero, "field 'mTextPlaceZero'", TextView.class);
        target.mTextPm25 = Utils.findRequiredViewAsType(source, R.id.textPm25, "field 'mTextPm25'", TextView.class);
        target.mTextAirQuality = Utils.findRequiredViewAsType(source, R.id.textAirQuality, "field 'mTextAirQuality'", TextView.class);
        target.mTextExhaustAir = Utils.findRequiredViewAsType(source, R.id.textExhaustAir, "field 'mTextExhaustAir'", TextView.class);
        target.mTextAirSupply = Utils.findRequiredViewAsType(source, R.id.textAirSupply, "field 'mTextAirSupply'", TextView.class);
        // The lookup checks that the views in the layout really are MyGridView and MyScrollView
        // instances before assigning them.
        target.mMyGridView = Utils.findRequiredViewAsType(source, R.id.MyGridView, "field 'mMyGridView'", MyGridView.class);
        target.mImageOrientation = Utils.findRequiredViewAsType(source, R.id.imageOrientation, "field 'mImageOrientation'", ImageView.class);
        // findRequiredView followed by castView is used for views that need both a field and a
        // listener, so the same View object is stored and given its click handler.
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        viewButtonPower = view;
        // Debounced so a rapid double tap calls onButtonPowerClicked only once. The other four
        // buttons use the same listener type.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonPowerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonReduce, "field 'mButtonReduce' and method 'onButtonReduceClicked'");
        target.mButtonReduce = Utils.castView(view, R.id.buttonReduce, "field 'mButtonReduce'", ImageButton.class);
        viewButtonReduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonReduceClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonAdd, "field 'mButtonAdd' and method 'onButtonAddClicked'");
        target.mButtonAdd = Utils.castView(view, R.id.buttonAdd, "field 'mButtonAdd'", ImageButton.class);
        viewButtonAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonAddClicked();
            }
        });
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", MyScrollView.class);
        view = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onButtonFanClicked'");
        target.mButtonFan = Utils.castView(view, R.id.buttonFan, "field 'mButtonFan'", ImageButton.class);
        viewButtonFan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonFanClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onButtonLockClicked'");
        target.mButtonLock = Utils.castView(view, R.id.buttonLock, "field 'mButtonLock'", ImageButton.class);
        viewButtonLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonLockClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceFreshAirSystemK9C5 target = this.target;
        // A null target means unbind already ran, and the exception makes a double unbind visible
        // instead of letting it pass silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields are nulled so the activity holds no view references after unbind. The listeners
        // are then removed through the saved views below.
        target.mImageRing = null;
        target.mTextPlaceZero = null;
        target.mTextPm25 = null;
        target.mTextAirQuality = null;
        target.mTextExhaustAir = null;
        target.mTextAirSupply = null;
        target.mMyGridView = null;
        target.mImageOrientation = null;
        target.mButtonPower = null;
        target.mButtonReduce = null;
        target.mButtonAdd = null;
        target.mScrollview = null;
        target.mButtonFan = null;
        target.mButtonLock = null;
        viewButtonPower.setOnClickListener(null);
        viewButtonPower = null;
        viewButtonReduce.setOnClickListener(null);
        viewButtonReduce = null;
        viewButtonAdd.setOnClickListener(null);
        viewButtonAdd = null;
        viewButtonFan.setOnClickListener(null);
        viewButtonFan = null;
        viewButtonLock.setOnClickListener(null);
        viewButtonLock = null;
    }
}
