/*
 * Assigns the required list view with id listView to the K11C1 timer list activity's mListView
 * when constructed, and clears that field on unbind; a second unbind throws IllegalStateException.
 */
package com.fenmedex.app.device.plants;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivitySinglePlantsDeviceK11C1SetTimer_ViewBinding implements Unbinder {
    public ActivitySinglePlantsDeviceK11C1SetTimer target;

    public ActivitySinglePlantsDeviceK11C1SetTimer_ViewBinding(ActivitySinglePlantsDeviceK11C1SetTimer target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or if it is not a ListView.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        ActivitySinglePlantsDeviceK11C1SetTimer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
