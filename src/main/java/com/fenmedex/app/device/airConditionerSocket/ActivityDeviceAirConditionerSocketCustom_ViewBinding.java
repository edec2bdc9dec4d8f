/*
 * Binds the background layout and the twelve key buttons of
 * ActivityDeviceAirConditionerSocketCustom from a root view, and clears them again on unbind. The
 * view tree must contain every listed id, and unbind may run only once.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketCustom_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    public ActivityDeviceAirConditionerSocketCustom target;

    @UiThread
    public ActivityDeviceAirConditionerSocketCustom_ViewBinding(ActivityDeviceAirConditionerSocketCustom target, View source) {
        this.target = target;

        target.mLayoutBackground = Utils.findRequiredViewAsType(source, R.id.layoutBackground, "field 'mLayoutBackground'", LinearLayout.class);
        // The order of ids fixes each button's index in mButtonList, which the activity uses as
        // the key index. An id missing from the layout makes findRequiredViewAsType throw here
        // instead of failing later.
        target.mButtonList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.button1, "field 'mButtonList'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.button2, "field 'mButtonList'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.button3, "field 'mButtonList'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.button4, "field 'mButtonList'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.button5, "field 'mButtonList'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.button6, "field 'mButtonList'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.button7, "field 'mButtonList'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.button8, "field 'mButtonList'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.button9, "field 'mButtonList'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.button10, "field 'mButtonList'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.button11, "field 'mButtonList'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.button12, "field 'mButtonList'", Button.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDeviceAirConditionerSocketCustom target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity holding no references to the views.
        target.mLayoutBackground = null;
        target.mButtonList = null;
    }
}
