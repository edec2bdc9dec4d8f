/*
 * Binds FragmentMessageSystem's RecyclerView from the inflated layout and nulls it on unbind.
 * findRequiredViewAsType throws if the id is absent.
 */
package com.fenmedex.app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class FragmentMessageSystem_ViewBinding implements Unbinder {
  public FragmentMessageSystem target;

  public FragmentMessageSystem_ViewBinding(FragmentMessageSystem target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentMessageSystem target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
