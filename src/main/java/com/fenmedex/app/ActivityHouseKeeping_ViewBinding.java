/*
 * Finds the RecyclerView and the empty-state TextView of ActivityHouseKeeping inside source and
 * assigns them to its fields; unbind nulls them and throws if called again after the first time.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityHouseKeeping_ViewBinding implements Unbinder {
  public ActivityHouseKeeping target;

  public ActivityHouseKeeping_ViewBinding(ActivityHouseKeeping target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or refers to a
    // view of another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", RecyclerView.class);
    target.textNoRoom = Utils.findRequiredViewAsType(source, R.id.textNoRoom, "field 'textNoRoom'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityHouseKeeping target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.textNoRoom = null;
  }
}
