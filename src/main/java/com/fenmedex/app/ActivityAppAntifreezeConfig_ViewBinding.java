/*
 * Binds the single checkbox of the antifreeze screen to ActivityAppAntifreezeConfig.mCheckBox and
 * clears it in unbind; a second unbind throws IllegalStateException because the first one nulls
 * target.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAppAntifreezeConfig_ViewBinding implements Unbinder {
    public ActivityAppAntifreezeConfig target;

    public ActivityAppAntifreezeConfig_ViewBinding(ActivityAppAntifreezeConfig target, View source) {
        this.target = target;

        // Fails at bind time if the checkBox id is missing or is not a CheckBox.
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ActivityAppAntifreezeConfig target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheckBox = null;
    }
}
