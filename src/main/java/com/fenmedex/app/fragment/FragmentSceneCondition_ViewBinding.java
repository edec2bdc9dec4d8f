/*
 * Fills FragmentSceneCondition's recycler and refresh layout from its inflated view and sets them
 * back to null on unbind. findRequiredViewAsType fails at bind time if either id is missing or has
 * the wrong type.
 */
package com.fenmedex.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentSceneCondition_ViewBinding implements Unbinder {
   public FragmentSceneCondition target;

   public FragmentSceneCondition_ViewBinding(FragmentSceneCondition target, View source) {
      this.target = target;

      target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
      target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
   }

   @Override
   public void unbind() {
      FragmentSceneCondition target = this.target;
      // target is cleared on the first call, so unbinding twice throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mRecycler = null;
      target.mSmartRefresh = null;
   }
}
