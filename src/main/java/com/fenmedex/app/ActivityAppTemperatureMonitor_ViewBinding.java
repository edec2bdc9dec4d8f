/*
 * Wires the temperature monitor screen's views and click handlers into an
 * ActivityAppTemperatureMonitor, and later detaches them. The constructor looks up each view by id
 * in the given source view and writes it into the matching target field. It also attaches
 * debouncing click listeners that forward to the target's handler methods, for the four
 * temperature rows and the complete button. The clickable views are also kept in this object's own
 * fields so that unbind can remove their listeners after it has nulled the target's fields. unbind
 * may run only once per binding.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAppTemperatureMonitor_ViewBinding implements Unbinder
{
    /**
     * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    public ActivityAppTemperatureMonitor target;
    /**
     * Raw views that received click listeners. They are kept here only so unbind can clear those
     * listeners, and nothing else reads them.
     */
    public View viewLayoutHighTemp;
    public View viewLayoutLowTemp;
    public View viewLayoutSetLowTemp;
    public View viewLayoutSetHighTemp;
    public View viewImageButtonComplete;

    /**
     * Every lookup is required: a missing id or a view of the wrong class makes ButterKnife fail
     * here with an error built from the quoted description. The layout must therefore contain all
     * these ids before the activity binds.
     */
    public ActivityAppTemperatureMonitor_ViewBinding(ActivityAppTemperatureMonitor target, View source) {
        this.target = target;
        target.mImagePointer0 = Utils.findRequiredViewAsType(source, R.id.imagePointer0, "field 'mImagePointer0'", ImageView.class);
        target.mTextHighTemp = Utils.findRequiredViewAsType(source, R.id.textHighTemp, "field 'mTextHighTemp'", TextView.class);
        // The row is fetched once as a plain View so the same object can be cast into the target's
        // ConstraintLayout field and also own the click listener. The description names both uses
        // because either one needs the view.
        View layoutHighTemp = Utils.findRequiredView(source, R.id.layoutHighTemp, "field 'mLayoutHighTemp' and method 'onHighTempClicked'");
        target.mLayoutHighTemp = Utils.castView(layoutHighTemp, R.id.layoutHighTemp, "field 'mLayoutHighTemp'", ConstraintLayout.class);
        viewLayoutHighTemp = layoutHighTemp;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a fast double tap calls onHighTempClicked once.
        layoutHighTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHighTempClicked();
            }
        });
        target.mImagePointer1 = Utils.findRequiredViewAsType(source, R.id.imagePointer1, "field 'mImagePointer1'", ImageView.class);
        target.mTextLowTemp = Utils.findRequiredViewAsType(source, R.id.textLowTemp, "field 'mTextLowTemp'", TextView.class);
        // Same pattern as the high-temperature row: one lookup serves the field, the listener and
        // the record kept for unbind.
        View layoutLowTemp = Utils.findRequiredView(source, R.id.layoutLowTemp, "field 'mLayoutLowTemp' and method 'onLowTempClicked'");
        target.mLayoutLowTemp = Utils.castView(layoutLowTemp, R.id.layoutLowTemp, "field 'mLayoutLowTemp'", ConstraintLayout.class);
        viewLayoutLowTemp = layoutLowTemp;
        layoutLowTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLowTempClicked();
            }
        });
        target.mImagePointer2 = Utils.findRequiredViewAsType(source, R.id.imagePointer2, "field 'mImagePointer2'", ImageView.class);
        target.mTextSetHighTemp = Utils.findRequiredViewAsType(source, R.id.textSetHighTemp, "field 'mTextSetHighTemp'", TextView.class);
        View layoutSetHighTemp = Utils.findRequiredView(source, R.id.layoutSetHighTemp, "field 'mLayoutSetHighTemp' and method 'onSetHighTempClicked'");
        target.mLayoutSetHighTemp = Utils.castView(layoutSetHighTemp, R.id.layoutSetHighTemp, "field 'mLayoutSetHighTemp'", ConstraintLayout.class);
        viewLayoutSetHighTemp = layoutSetHighTemp;
        layoutSetHighTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSetHighTempClicked();
            }
        });
        target.mImagePointer3 = Utils.findRequiredViewAsType(source, R.id.imagePointer3, "field 'mImagePointer3'", ImageView.class);
        target.mTextSetLowTemp = Utils.findRequiredViewAsType(source, R.id.textSetLowTemp, "field 'mTextSetLowTemp'", TextView.class);
        View layoutSetLowTemp = Utils.findRequiredView(source, R.id.layoutSetLowTemp, "field 'mLayoutSetLowTemp' and method 'onSetLowTempClicked'");
        target.mLayoutSetLowTemp = Utils.castView(layoutSetLowTemp, R.id.layoutSetLowTemp, "field 'mLayoutSetLowTemp'", ConstraintLayout.class);
        viewLayoutSetLowTemp = layoutSetLowTemp;
        layoutSetLowTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSetLowTempClicked();
            }
        });
        target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.textMsg, "field 'mTextMsg'", TextView.class);
        target.mNumberPicker = Utils.findRequiredViewAsType(source, R.id.numberPicker, "field 'mNumberPicker'", NumberPicker.class);
        target.mText0 = Utils.findRequiredViewAsType(source, R.id.text0, "field 'mText0'", TextView.class);
        target.mText1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mText1'", TextView.class);
        target.mText2 = Utils.findRequiredViewAsType(source, butterknife.R.id.text2, "field 'mText2'", TextView.class);
        target.mText3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'mText3'", TextView.class);
        // The complete button has no target field. It is looked up only to attach its handler, so
        // its description mentions the method alone.
        View imageButtonComplete = Utils.findRequiredView(source, R.id.imageButtonComplete, "method 'onButtonCompleteClicked'");
        viewImageButtonComplete = imageButtonComplete;
        imageButtonComplete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonCompleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the rest of the method can
        // still reach it after this.target is null.
        ActivityAppTemperatureMonitor target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mImagePointer0 = null;
        target.mTextHighTemp = null;
        target.mLayoutHighTemp = null;
        target.mImagePointer1 = null;
        target.mTextLowTemp = null;
        target.mLayoutLowTemp = null;
        target.mImagePointer2 = null;
        target.mTextSetHighTemp = null;
        target.mLayoutSetHighTemp = null;
        target.mImagePointer3 = null;
        target.mTextSetLowTemp = null;
        target.mLayoutSetLowTemp = null;
        target.mTextMsg = null;
        target.mNumberPicker = null;
        target.mText0 = null;
        target.mText1 = null;
        target.mText2 = null;
        target.mText3 = null;
        // Listeners are removed before the view references are dropped, so the views no longer
        // hold anonymous listeners that capture the activity.
        viewLayoutHighTemp.setOnClickListener(null);
        viewLayoutHighTemp = null;
        viewLayoutLowTemp.setOnClickListener(null);
        viewLayoutLowTemp = null;
        viewLayoutSetHighTemp.setOnClickListener(null);
        viewLayoutSetHighTemp = null;
        viewLayoutSetLowTemp.setOnClickListener(null);
        viewLayoutSetLowTemp = null;
        viewImageButtonComplete.setOnClickListener(null);
        viewImageButtonComplete = null;
    }
}
