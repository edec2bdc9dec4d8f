/*
 * Connects fragmentLayout of ActivityMessageDetails to its view by resource id and nulls it on
 * unbind. The first unbind also nulls target, so a second call throws IllegalStateException.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityMessageDetails_ViewBinding implements Unbinder {
  public ActivityMessageDetails target;

  public ActivityMessageDetails_ViewBinding(ActivityMessageDetails target, View source) {
    this.target = target;

    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragmentLayout, "field 'fragmentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityMessageDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentLayout = null;
  }
}
