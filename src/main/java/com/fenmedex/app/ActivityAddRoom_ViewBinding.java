/*
 * Finds listView in the layout of ActivityAddRoom and assigns it, and unbind clears it again.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAddRoom_ViewBinding implements Unbinder {
  public ActivityAddRoom target;

  public ActivityAddRoom_ViewBinding(ActivityAddRoom target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ActivityAddRoom target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.listView = null;
  }
}
