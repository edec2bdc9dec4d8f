/*
 * Binds the timer list's ListView and wires the cancel and complete texts to onTextCancelClicked
 * and onTextCompleteClicked through debounced click listeners. unbind nulls mListTimer, detaches
 * both listeners, and throws if it is called twice.
 */
package com.fenmedex.app.device.freshAirSystem;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceFreshAirSystemK9C5Timer_ViewBinding implements Unbinder {
  public ActivityDeviceFreshAirSystemK9C5Timer target;

  public View cancelView;

  public View completeView;

  public ActivityDeviceFreshAirSystemK9C5Timer_ViewBinding(final ActivityDeviceFreshAirSystemK9C5Timer target,
      View source) {
    this.target = target;

    View view;
    // mListTimer must be set here, because the activity's onCreate adds the footer and adapter to
    // it right after binding.
    target.mListTimer = Utils.findRequiredViewAsType(source, R.id.listTimer, "field 'mListTimer'", ListView.class);
    view = Utils.findRequiredView(source, R.id.textCancel, "method 'onTextCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.textComplete, "method 'onTextCompleteClicked'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextCompleteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDeviceFreshAirSystemK9C5Timer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListTimer = null;

    // Detaching the listeners keeps the cancel and complete texts from calling into the activity
    // after unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
