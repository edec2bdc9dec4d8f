/*
 * Attaches the device-info activity's recycler field to its view in an inflated tree and nulls it
 * again on unbind. Unbind works once per binding instance; a second call throws.
 */
package com.fenmedex.app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceInfo_ViewBinding implements Unbinder {
  public ActivityDeviceInfo target;

  public ActivityDeviceInfo_ViewBinding(ActivityDeviceInfo target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id or that view is not a
    // RecyclerView.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityDeviceInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
