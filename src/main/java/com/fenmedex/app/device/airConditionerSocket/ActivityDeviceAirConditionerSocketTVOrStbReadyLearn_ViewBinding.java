/*
 * Gives the ReadyLearn activity a single click route: debounced taps on button_next call
 * onButtonNextClicked, and no view is stored in the activity. unbind clears target, throwing if
 * that already happened, and detaches the listener.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketTVOrStbReadyLearn_ViewBinding implements Unbinder {
  public ActivityDeviceAirConditionerSocketTVOrStbReadyLearn target;

  public View buttonNextView;

  public ActivityDeviceAirConditionerSocketTVOrStbReadyLearn_ViewBinding(ActivityDeviceAirConditionerSocketTVOrStbReadyLearn target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when button_next is missing, quoting the method name in its message.
    view = Utils.findRequiredView(source, R.id.button_next, "method 'onButtonNextClicked'");
    buttonNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNextClicked();
      }});
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
  }
}
