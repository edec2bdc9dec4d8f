/*
 * Binds the linearLayout container of an ActivityApplicationCase and clears it again on unbind; it
 * attaches no listeners.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityApplicationCase_ViewBinding implements Unbinder {
  public ActivityApplicationCase target;

  public ActivityApplicationCase_ViewBinding(ActivityApplicationCase target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityApplicationCase target = this.target;
    // Throws on a second unbind, since the first one sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.linearLayout = null;
  }
}
