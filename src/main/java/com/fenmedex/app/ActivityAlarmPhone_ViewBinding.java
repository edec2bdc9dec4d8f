/*
 * Finds the RecyclerView of ActivityAlarmPhone and routes addItem clicks to its parameterless
 * onViewClicked. unbind clears both.
 */
package com.fenmedex.app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAlarmPhone_ViewBinding implements Unbinder {
  public ActivityAlarmPhone target;

  public View addItemView;

  public ActivityAlarmPhone_ViewBinding(ActivityAlarmPhone target, View source) {
    this.target = target;

    View view;
    target.myAlarmPhone = Utils.findRequiredViewAsType(source, R.id.myAlarmPhone, "field 'myAlarmPhone'", RecyclerView.class);
    // addItem is not stored on the activity. It is kept only here so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.addItem, "method 'onViewClicked'");
    addItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAlarmPhone target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.myAlarmPhone = null;

    this.addItemView.setOnClickListener(null);
    this.addItemView = null;
  }
}
