/*
 * Binds the message screen's radio group and list to their fields, and routes debounced clicks on
 * the clean button to onButtonCleanClicked. unbind nulls those fields and removes the listener.
 */
package com.fenmedex.app.device.airConditionerSocket.kp5c3;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketKP5C3SubDevMessage_ViewBinding implements Unbinder {
  public ActivityDeviceAirConditionerSocketKP5C3SubDevMessage target;

  public View buttonCleanView;

  public ActivityDeviceAirConditionerSocketKP5C3SubDevMessage_ViewBinding(final ActivityDeviceAirConditionerSocketKP5C3SubDevMessage target,
      View source) {
    this.target = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mAlarmRecycle = Utils.findRequiredViewAsType(source, R.id.alarmRecycle, "field 'mAlarmRecycle'", RecyclerView.class);
    // The clean button is only a click target, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.buttonClean, "method 'onButtonCleanClicked'");
    buttonCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonCleanClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDeviceAirConditionerSocketKP5C3SubDevMessage target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mAlarmRecycle = null;

    // The listener is removed so the button no longer calls into the activity.
    buttonCleanView.setOnClickListener(null);
    buttonCleanView = null;
  }
}
