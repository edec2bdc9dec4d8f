/*
 * Binds FragmentShareDeviceAccept's list and its empty-state label by looking up R.id.recycle and
 * R.id.NoShareDevice with findRequiredViewAsType. That call throws if either view is missing or
 * has the wrong type. unbind sets both fields to null.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class FragmentShareDeviceAccept_ViewBinding implements Unbinder {
  public FragmentShareDeviceAccept target;

  public FragmentShareDeviceAccept_ViewBinding(FragmentShareDeviceAccept target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoShareDevice = Utils.findRequiredViewAsType(source, R.id.NoShareDevice, "field 'mNoShareDevice'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentShareDeviceAccept target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoShareDevice = null;
  }
}
