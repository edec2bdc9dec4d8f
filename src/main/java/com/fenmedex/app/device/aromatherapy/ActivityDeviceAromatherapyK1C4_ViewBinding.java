/*
 * Connects ActivityDeviceAromatherapyK1C4 to its layout for ButterKnife. The constructor finds
 * each required view by id, casts it to its declared type and stores it in the matching activity
 * field. Four views, for power, timer, spread and density, also get debounced click listeners that
 * call the activity's matching handler. unbind clears target first, so a second call throws
 * IllegalStateException, and then nulls every bound field and removes the four click listeners.
 */
package com.fenmedex.app.device.aromatherapy;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAromatherapyK1C4_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null state is what marks the bindings as cleared.
     */
    public ActivityDeviceAromatherapyK1C4 target;

    /**
     * The four clickable views are kept here, apart from the activity's fields, so that unbind can
     * remove their listeners.
     */
    public View viewButtonPower;
    public View viewButtonTimer;
    public View viewButtonSpread;
    public View viewButtonDensity;

    public ActivityDeviceAromatherapyK1C4_ViewBinding(final ActivityDeviceAromatherapyK1C4 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the id is missing
        // from the layout, and castView throws if the view has another type.
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        viewButtonPower = view;
        // The debouncing listener filters rapid repeated taps before they reach
        // onButtonPowerClicked; the timer, spread and density buttons below follow the same
        // pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonPowerClicked();
            }
        });
        // Views without click handlers are found and cast in a single findRequiredViewAsType call.
        target.mImageRemainLiquid = Utils.findRequiredViewAsType(source, R.id.imageRemainLiquid, "field 'mImageRemainLiquid'", ImageView.class);
        target.mTextRemainLiquid = Utils.findRequiredViewAsType(source, R.id.textRemainLiquid, "field 'mTextRemainLiquid'", TextView.class);
        target.mTextRunTime = Utils.findRequiredViewAsType(source, R.id.textRunTime, "field 'mTextRunTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buttonTimer, "field 'mButtonTimer' and method 'onButtonTimerClicked'");
        target.mButtonTimer = Utils.castView(view, R.id.buttonTimer, "field 'mButtonTimer'", Button.class);
        viewButtonTimer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonTimerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonSpread, "field 'mButtonSpread' and method 'onButtonSpreadClicked'");
        target.mButtonSpread = Utils.castView(view, R.id.buttonSpread, "field 'mButtonSpread'", Button.class);
        viewButtonSpread = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonSpreadClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonDensity, "field 'mButtonDensity' and method 'onButtonDensityClicked'");
        target.mButtonDensity = Utils.castView(view, R.id.buttonDensity, "field 'mButtonDensity'", Button.class);
        viewButtonDensity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonDensityClicked();
            }
        });
        target.mImageDensity = Utils.findRequiredViewAsType(source, R.id.imageDensity, "field 'mImageDensity'", ImageView.class);
        target.mTextDensity = Utils.findRequiredViewAsType(source, R.id.textDensity, "field 'mTextDensity'", TextView.class);
        target.mTextRunTimeTips = Utils.findRequiredViewAsType(source, R.id.textRunTimeTips, "field 'mTextRunTimeTips'", TextView.class);
        // These ids use snake_case names while the fields use camelCase; the link between them
        // exists only through these calls.
        target.mTextWorkTime = Utils.findRequiredViewAsType(source, R.id.text_work_time, "field 'mTextWorkTime'", TextView.class);
        target.mTextPauseTime = Utils.findRequiredViewAsType(source, R.id.text_pause_time, "field 'mTextPauseTime'", TextView.class);
        target.mTextCurrentWorkTime = Utils.findRequiredViewAsType(source, R.id.text_current_work_time, "field 'mTextCurrentWorkTime'", TextView.class);
        target.mTextCurrentPauseTime = Utils.findRequiredViewAsType(source, R.id.text_current_pause_time, "field 'mTextCurrentPauseTime'", TextView.class);
        target.mImageWorkBackground = Utils.findRequiredViewAsType(source, R.id.image_work_background, "field 'mImageWorkBackground'", ImageView.class);
        target.mImagePauseBackground = Utils.findRequiredViewAsType(source, R.id.image_pause_background, "field 'mImagePauseBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceAromatherapyK1C4 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the state check above fails on any later call.
        this.target = null;

        target.mButtonPower = null;
        target.mImageRemainLiquid = null;
        target.mTextRemainLiquid = null;
        target.mTextRunTime = null;
        target.mButtonTimer = null;
        target.mButtonSpread = null;
        target.mButtonDensity = null;
        target.mImageDensity = null;
        target.mTextDensity = null;
        target.mTextRunTimeTips = null;
        target.mTextWorkTime = null;
        target.mTextPauseTime = null;
        target.mTextCurrentWorkTime = null;
        target.mTextCurrentPauseTime = null;
        target.mImageWorkBackground = null;
        target.mImagePauseBackground = null;

        // Listeners are removed through the stored views rather than through the activity fields,
        // which are already null at this point.
        viewButtonPower.setOnClickListener(null);
        viewButtonPower = null;
        viewButtonTimer.setOnClickListener(null);
        viewButtonTimer = null;
        viewButtonSpread.setOnClickListener(null);
        viewButtonSpread = null;
        viewButtonDensity.setOnClickListener(null);
        viewButtonDensity = null;
    }
}
