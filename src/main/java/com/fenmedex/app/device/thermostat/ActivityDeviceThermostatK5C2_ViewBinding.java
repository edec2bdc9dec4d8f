/*
 * Connects ActivityDeviceThermostatK5C2's injected view fields and click handlers to the inflated
 * layout, and undoes that in unbind. The constructor looks up each id in source, casts the view to
 * the field's type and stores it on the target. For the six buttons it also keeps its own
 * reference and installs a DebouncingOnClickListener that calls the matching onButton…Clicked
 * method. unbind nulls every target field and detaches those listeners, and may run only once per
 * instance.
 */
package com.fenmedex.app.device.thermostat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatK5C2_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared in unbind; a null value marks the binding as already
     * released.
     */
    public ActivityDeviceThermostatK5C2 target;

    /**
     * Kept apart from the target's fields so that unbind can still remove the click listeners
     * after those fields are nulled.
     */
    public View viewButtonReduce;
    public View viewButtonPower;
    public View viewButtonAdd;
    public View viewButtonLock;
    public View viewButtonMode;
    public View viewButtonFan;

    public ActivityDeviceThermostatK5C2_ViewBinding(final ActivityDeviceThermostatK5C2 target, View source) {
        this.target = target;


        // findRequiredViewAsType throws an exception naming the field when the id is absent from
        // source or the view has another type, so the layout must contain every one of these ids.
        target.mTextCurrentTemp = Utils.findRequiredViewAsType(source, R.id.textCurrentTemp, "field 'mTextCurrentTemp'", TextView.class);
        target.mImageRefrigeration = Utils.findRequiredViewAsType(source, R.id.imageRefrigeration, "field 'mImageRefrigeration'", ImageView.class);
        target.mImageHot = Utils.findRequiredViewAsType(source, R.id.imageHot, "field 'mImageHot'", ImageView.class);
        target.mImageFan = Utils.findRequiredViewAsType(source, R.id.imageFan, "field 'mImageFan'", ImageView.class);
        target.mImageLock = Utils.findRequiredViewAsType(source, R.id.imageLock, "field 'mImageLock'", ImageView.class);
        target.mImageTimer = Utils.findRequiredViewAsType(source, R.id.imageTimer, "field 'mImageTimer'", ImageView.class);
        target.mImageMode = Utils.findRequiredViewAsType(source, R.id.imageMode, "field 'mImageMode'", ImageView.class);
        target.mTextMode = Utils.findRequiredViewAsType(source, R.id.textMode, "field 'mTextMode'", TextView.class);
        target.mTextTargetTemp = Utils.findRequiredViewAsType(source, R.id.textTargetTemp, "field 'mTextTargetTemp'", TextView.class);
        View view;
        // The description names both the field and the handler, so a lookup failure says which
        // binding broke. Lookup and cast are split so the found view can also receive a listener.
        view = Utils.findRequiredView(source, R.id.buttonReduce, "field 'mButtonReduce' and method 'onButtonReduceClicked'");
        target.mButtonReduce = Utils.castView(view, R.id.buttonReduce, "field 'mButtonReduce'", ImageButton.class);
        viewButtonReduce = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that follow too closely on one it
        // has just handled, so a burst of taps calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonReduceClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        viewButtonPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonPowerClicked();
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
        view = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onButtonLockClicked'");
        target.mButtonLock = Utils.castView(view, R.id.buttonLock, "field 'mButtonLock'", ImageButton.class);
        viewButtonLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonLockClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
        target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", ImageButton.class);
        viewButtonMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonModeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onButtonFanClicked'");
        target.mButtonFan = Utils.castView(view, R.id.buttonFan, "field 'mButtonFan'", ImageButton.class);
        viewButtonFan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonFanClicked();
            }
        });
        // The background layout is bound last and, like every field here, is required.
        target.mLayoutBackgound = Utils.findRequiredViewAsType(source, R.id.layoutBackgound, "field 'mLayoutBackgound'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceThermostatK5C2 target = this.target;
        // A second call throws IllegalStateException, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // target is cleared before any view is touched, so a repeated unbind stops at the check
        // above.
        this.target = null;


        target.mTextCurrentTemp = null;
        target.mImageRefrigeration = null;
        target.mImageHot = null;
        target.mImageFan = null;
        target.mImageLock = null;
        target.mImageTimer = null;
        target.mImageMode = null;
        target.mTextMode = null;
        target.mTextTargetTemp = null;
        target.mButtonReduce = null;
        target.mButtonPower = null;
        target.mButtonAdd = null;
        target.mButtonLock = null;
        target.mButtonMode = null;
        target.mButtonFan = null;
        target.mLayoutBackgound = null;

        // Listeners are removed through the stored view references, because the target's button
        // fields are already null at this point.
        viewButtonReduce.setOnClickListener(null);
        viewButtonReduce = null;
        viewButtonPower.setOnClickListener(null);
        viewButtonPower = null;
        viewButtonAdd.setOnClickListener(null);
        viewButtonAdd = null;
        viewButtonLock.setOnClickListener(null);
        viewButtonLock = null;
        viewButtonMode.setOnClickListener(null);
        viewButtonMode = null;
        viewButtonFan.setOnClickListener(null);
        viewButtonFan = null;
    }
}
