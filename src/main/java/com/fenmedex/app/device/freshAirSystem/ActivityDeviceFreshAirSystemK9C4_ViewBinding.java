/*
 * Binds the K9C4 activity's single grid view by id and clears it on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.fenmedex.app.device.freshAirSystem;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenmedex.app.util.MyGridView;
import com.fenmedex.tiancheng.R;

public class ActivityDeviceFreshAirSystemK9C4_ViewBinding implements Unbinder {
    public ActivityDeviceFreshAirSystemK9C4 target;


    public ActivityDeviceFreshAirSystemK9C4_ViewBinding(ActivityDeviceFreshAirSystemK9C4 target,
                                                        View source) {
        this.target = target;

        // Fails with the given description if myGridView is missing or is not a MyGridView.
        target.mMyGridView = Utils.findRequiredViewAsType(source, R.id.myGridView, "field 'mMyGridView'", MyGridView.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceFreshAirSystemK9C4 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mMyGridView = null;
    }
}
