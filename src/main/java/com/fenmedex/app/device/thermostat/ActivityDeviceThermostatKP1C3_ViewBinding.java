package com.fenmedex.app.device.thermostat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.ui.DebouncedClickListener;
import app.ui.ViewFinder;
import com.fenmedex.tiancheng.R;

/**
 * Binds the views of an ActivityDeviceThermostatKP1C3 into its fields and routes six button clicks
 * to its handler methods. Each button view is also kept here so unbind() can detach its listener.
 */
public class ActivityDeviceThermostatKP1C3_ViewBinding implements Unbinder {
    public ActivityDeviceThermostatKP1C3 target;
    public View viewButtonReduce;
    public View viewButtonPower;
    public View viewButtonAdd;
    public View viewButtonLock;
    public View viewButtonMode;
    public View viewButtonFan;

    /**
     * Every view is looked up by id under source. Each description string names the field (and
     * method) the id feeds.
     */
    public ActivityDeviceThermostatKP1C3_ViewBinding(final ActivityDeviceThermostatKP1C3 target, View source) {
        this.target = target;

        target.mTextCurrentTemp = ViewFinder.findViewAsType(source, R.id.textCurrentTemp, "field 'mTextCurrentTemp'", TextView.class);
        target.mTextNextTime = ViewFinder.findViewAsType(source, R.id.textNextTime, "field 'mTextNextTime'", TextView.class);
        target.mImageFan = ViewFinder.findViewAsType(source, R.id.imageFan, "field 'mImageFan'", ImageView.class);
        target.mImageLock = ViewFinder.findViewAsType(source, R.id.imageLock, "field 'mImageLock'", ImageView.class);
        target.mImageMode = ViewFinder.findViewAsType(source, R.id.imageMode, "field 'mImageMode'", ImageView.class);
        target.mTextMode = ViewFinder.findViewAsType(source, R.id.textMode, "field 'mTextMode'", TextView.class);
        target.mViewTempTip = ViewFinder.findView(source, R.id.viewTempTip, "field 'mViewTempTip'");
        target.mTextTargetTemp = ViewFinder.findViewAsType(source, R.id.textTargetTemp, "field 'mTextTargetTemp'", TextView.class);

        // The button is looked up once as a plain View. The same object is then cast into the
        // field and given the click listener, so field and listener always refer to one view.
        View view = ViewFinder.findView(source, R.id.buttonReduce, "field 'mButtonReduce' and method 'onButtonReduceClicked'");
        target.mButtonReduce = ViewFinder.castView(view, R.id.buttonReduce, "field 'mButtonReduce'", ImageButton.class);
        viewButtonReduce = view;
        // The anonymous listener captures target. While it stays attached, the view holds a
        // reference to the activity.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onButtonReduceClicked();
            }
        });
        view = ViewFinder.findView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = ViewFinder.castView(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        viewButtonPower = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onButtonPowerClicked();
            }
        });

        view = ViewFinder.findView(source, R.id.buttonAdd, "field 'mButtonAdd' and method 'onButtonAddClicked'");
        target.mButtonAdd = ViewFinder.castView(view, R.id.buttonAdd, "field 'mButtonAdd'", ImageButton.class);
        viewButtonAdd = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onButtonAddClicked();
            }
        });
        // The lock button's clicks go to onButtonSmartClicked, not to a method named after the
        // lock.
        view = ViewFinder.findView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onButtonSmartClicked'");
        target.mButtonLock = ViewFinder.castView(view, R.id.buttonLock, "field 'mButtonLock'", ImageButton.class);
        viewButtonLock = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onButtonSmartClicked();
            }
        });
        view = ViewFinder.findView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
        target.mButtonMode = ViewFinder.castView(view, R.id.buttonMode, "field 'mButtonMode'", ImageButton.class);
        viewButtonMode = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onButtonModeClicked();
            }
        });
        view = ViewFinder.findView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onButtonFanClicked'");
        target.mButtonFan = ViewFinder.castView(view, R.id.buttonFan, "field 'mButtonFan'", ImageButton.class);
        viewButtonFan = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onButtonFanClicked();
            }
        });
        target.mImageBackground = ViewFinder.findViewAsType(source, R.id.imageBackground, "field 'mImageBackground'", ImageView.class);
        target.mImageAntifreeze = ViewFinder.findViewAsType(source, R.id.imageAntifreeze, "field 'mImageAntifreeze'", ImageView.class);
        target.mImageAnimation = ViewFinder.findViewAsType(source, R.id.imageAnimation, "field 'mImageAnimation'", ImageView.class);
        target.mAnimationWaterValue = ViewFinder.findViewAsType(source, R.id.animationWaterValue, "field 'mAnimationWaterValue'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceThermostatKP1C3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextCurrentTemp = null;
        target.mTextNextTime = null;
        target.mImageFan = null;
        target.mImageLock = null;
        target.mImageMode = null;
        target.mTextMode = null;
        target.mViewTempTip = null;
        target.mTextTargetTemp = null;
        target.mButtonReduce = null;
        target.mButtonPower = null;
        target.mButtonAdd = null;
        target.mButtonLock = null;
        target.mButtonMode = null;
        target.mButtonFan = null;
        target.mImageBackground = null;
        target.mImageAntifreeze = null;
        target.mImageAnimation = null;
        target.mAnimationWaterValue = null;

        // Removing each listener drops the view's reference to the captured target. Without it, a
        // view that outlives the binding would keep the activity alive.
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
