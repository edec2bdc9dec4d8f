/*
 * Binds the two radio buttons, the radio group and the guide image of the new-device screen into
 * ActivityAppConfigNewDeviceV2's fields. No listeners are attached here; the activity sets its
 * own. unbind nulls the four fields and throws IllegalStateException if called a second time.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAppConfigNewDeviceV2_ViewBinding implements Unbinder {
    public ActivityAppConfigNewDeviceV2 target;

    public ActivityAppConfigNewDeviceV2_ViewBinding(ActivityAppConfigNewDeviceV2 target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if its id is missing from the layout or the
        // view has a different type.
        target.mRadioWifi = Utils.findRequiredViewAsType(source, R.id.radioWifi, "field 'mRadioWifi'", RadioButton.class);
        target.mRadioOtherTypes = Utils.findRequiredViewAsType(source, R.id.radioOtherTypes, "field 'mRadioOtherTypes'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mImageGuideView = Utils.findRequiredViewAsType(source, R.id.imageGuideView, "field 'mImageGuideView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivityAppConfigNewDeviceV2 target = this.target;
        // The check relies on target being nulled just after it, so only the first unbind gets
        // past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioWifi = null;
        target.mRadioOtherTypes = null;
        target.mRadioGroup = null;
        target.mImageGuideView = null;
    }
}
