/*
 * Finds the fragment's RecyclerView and refresh layout by ID and assigns them to its fields,
 * failing if either view is missing, then clears both fields on unbind.
 */
package com.fenmedex.app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentChildList_ViewBinding implements Unbinder {
  public FragmentChildList target;

  public FragmentChildList_ViewBinding(FragmentChildList target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentChildList target = this.target;
    // Because target is nulled right after this check, any repeated unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSmartRefresh = null;
  }
}
