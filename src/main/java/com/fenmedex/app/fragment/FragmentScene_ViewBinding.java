/*
 * Looks up the tab layout, toolbar and view pager in FragmentScene's view and stores them in its
 * fields; unbind sets all three back to null. FragmentScene uses these fields in onViewCreated, so
 * they must be bound before it runs.
 */
package com.fenmedex.app.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenmedex.tiancheng.R;

public class FragmentScene_ViewBinding implements Unbinder {
   public FragmentScene target;

   public FragmentScene_ViewBinding(FragmentScene target, View source) {
      this.target = target;

      target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.scene_tablayout, "field 'mTabLayout'", TabLayout.class);
      target.mToolbar = Utils.findRequiredViewAsType(source, R.id.scene_tb, "field 'mToolbar'", Toolbar.class);
      target.mViewPager = Utils.findRequiredViewAsType(source, R.id.sceneViewPager, "field 'mViewPager'", ViewPager.class);
   }

   @Override
   public void unbind() {
      FragmentScene target = this.target;
      // Each binding can be undone only once; the second call finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mTabLayout = null;
      target.mToolbar = null;
      target.mViewPager = null;
   }
}
