/*
 * Connects the main device screen's layout to its public view fields and routes the mode, beam and
 * water buttons to onModeClick, onBeamClick and onWaterClick. Each view is looked up by ID, and a
 * missing one fails with an exception naming the field. The three buttons are found once, cast to
 * Button for the target's fields and kept here as plain views so unbind can detach their
 * listeners. unbind nulls all thirteen view fields and the three listeners, and a second call
 * throws because target is cleared first.
 */
package com.fenmedex.app.device.plants;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

import pl.droidsonroids.gif.GifImageView;

public class ActivityDeviceSinglePlantsK10C1_ViewBinding implements Unbinder {
    public ActivityDeviceSinglePlantsK10C1 target;

    public View viewButtonMode;
    public View viewButtonBeam;
    public View viewButtonWater;

    public ActivityDeviceSinglePlantsK10C1_ViewBinding(final ActivityDeviceSinglePlantsK10C1 target, View source) {
        this.target = target;

        View view;
        target.mTextHum = Utils.findRequiredViewAsType(source, R.id.textHum, "field 'mTextHum'", TextView.class);
        target.mTextWaterMax = Utils.findRequiredViewAsType(source, R.id.textWaterMax, "field 'mTextWaterMax'", TextView.class);
        target.mTextTemp = Utils.findRequiredViewAsType(source, R.id.textTemp, "field 'mTextTemp'", TextView.class);
        target.mTextBeamMax = Utils.findRequiredViewAsType(source, R.id.textBeamMax, "field 'mTextBeamMax'", TextView.class);
        target.mImageMode = Utils.findRequiredViewAsType(source, R.id.imageMode, "field 'mImageMode'", ImageView.class);

        // One lookup serves both the field and the listener; the description string names both for
        // the error message.
        view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onModeClick'");
        target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", Button.class);
        viewButtonMode = view;
        // The debouncing listener drops a tap that lands while an earlier one is still pending, so
        // one press calls onModeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onModeClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonBeam, "field 'mButtonBeam' and method 'onBeamClick'");
        target.mButtonBeam = Utils.castView(view, R.id.buttonBeam, "field 'mButtonBeam'", Button.class);
        viewButtonBeam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBeamClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonWater, "field 'mButtonWater' and method 'onWaterClick'");
        target.mButtonWater = Utils.castView(view, R.id.buttonWater, "field 'mButtonWater'", Button.class);
        viewButtonWater = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWaterClick();
            }
        });

        // applyStatus toggles each GIF against its static image, so both views of each pair must
        // exist in the layout.
        target.mGifImageWater = Utils.findRequiredViewAsType(source, R.id.gifImageWater, "field 'mGifImageWater'", GifImageView.class);
        target.mImageWater = Utils.findRequiredViewAsType(source, R.id.imageWater, "field 'mImageWater'", ImageView.class);
        target.mGifImageLight = Utils.findRequiredViewAsType(source, R.id.gifImageLight, "field 'mGifImageLight'", GifImageView.class);
        target.mImageLight = Utils.findRequiredViewAsType(source, R.id.imageLight, "field 'mImageLight'", ImageView.class);
        target.mImageArgMsg = Utils.findRequiredViewAsType(source, R.id.imageArgMsg, "field 'mImageArgMsg'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceSinglePlantsK10C1 target = this.target;
        // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTextHum = null;
        target.mTextWaterMax = null;
        target.mTextTemp = null;
        target.mTextBeamMax = null;
        target.mImageMode = null;
        target.mButtonMode = null;
        target.mButtonBeam = null;
        target.mButtonWater = null;
        target.mGifImageWater = null;
        target.mImageWater = null;
        target.mGifImageLight = null;
        target.mImageLight = null;
        target.mImageArgMsg = null;

        // Listeners are removed so the buttons no longer call into the released activity.
        viewButtonMode.setOnClickListener(null);
        viewButtonMode = null;
        viewButtonBeam.setOnClickListener(null);
        viewButtonBeam = null;
        viewButtonWater.setOnClickListener(null);
        viewButtonWater = null;
    }
}
