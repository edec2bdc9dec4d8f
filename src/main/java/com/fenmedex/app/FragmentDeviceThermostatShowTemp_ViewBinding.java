/*
 * Binds FragmentDeviceThermostatShowTemp's toolbar, tab bar and three temperature TextViews from
 * an inflated view, and clears them again on unbind. The constructor looks up each id in source
 * through ButterKnife's findRequiredViewAsType, which throws if a view is missing or has the wrong
 * type, so the layout must contain all five ids.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenmedex.tiancheng.R;

public class FragmentDeviceThermostatShowTemp_ViewBinding implements Unbinder {
  public FragmentDeviceThermostatShowTemp target;

  public FragmentDeviceThermostatShowTemp_ViewBinding(FragmentDeviceThermostatShowTemp target,
      View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.textAverageTemp = Utils.findRequiredViewAsType(source, R.id.textAverageTemp, "field 'textAverageTemp'", TextView.class);
    target.textMinTemp = Utils.findRequiredViewAsType(source, R.id.textMinTemp, "field 'textMinTemp'", TextView.class);
    target.textMaxTemp = Utils.findRequiredViewAsType(source, R.id.textMaxTemp, "field 'textMaxTemp'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentDeviceThermostatShowTemp target = this.target;
    // unbind works only once: a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.tb = null;
    target.tabLayout = null;
    target.textAverageTemp = null;
    target.textMinTemp = null;
    target.textMaxTemp = null;
  }
}
