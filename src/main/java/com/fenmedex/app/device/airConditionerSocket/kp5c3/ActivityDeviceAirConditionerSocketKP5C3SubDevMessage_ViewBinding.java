package com.fenmedex.app.device.airConditionerSocket.kp5c3;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.ui.b_2;
import app.ui.d_2;

import com.fenmedex.tiancheng.R;

/**
 * Binds the radio group and the message list, and routes clicks on buttonClean to
 * onButtonCleanClicked.
 */
public class ActivityDeviceAirConditionerSocketKP5C3SubDevMessage_ViewBinding implements Unbinder {
  public ActivityDeviceAirConditionerSocketKP5C3SubDevMessage target;

  public View buttonCleanView;

  public ActivityDeviceAirConditionerSocketKP5C3SubDevMessage_ViewBinding(final ActivityDeviceAirConditionerSocketKP5C3SubDevMessage target,
      View source) {
    this.target = target;

    View view;
    target.mRadioGroup = d_2.b(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mAlarmRecycle = d_2.b(source, R.id.alarmRecycle, "field 'mAlarmRecycle'", RecyclerView.class);
    view = d_2.a(source, R.id.buttonClean, "method 'onButtonCleanClicked'");
    buttonCleanView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onButtonCleanClicked();
      }
    });
  }

  /**
   * Clears the fields and the clean button's listener. A second call throws because target is
   * already null.
   */
  @Override
  public void a() {
    ActivityDeviceAirConditionerSocketKP5C3SubDevMessage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mAlarmRecycle = null;

    buttonCleanView.setOnClickListener(null);
    buttonCleanView = null;
  }
}
