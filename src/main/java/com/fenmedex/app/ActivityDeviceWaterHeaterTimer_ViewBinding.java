/*
 * Connects ActivityDeviceWaterHeaterTimer's two switches, two time pickers and OK button to views
 * in the layout. The constructor fills the target's fields and wires the button to the no-argument
 * onClick. unbind reverses this and may run only once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.TimePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceWaterHeaterTimer_ViewBinding implements Unbinder {
  public ActivityDeviceWaterHeaterTimer target;

  /**
   * Kept so unbind can detach the click listener.
   */
  public View viewButtonOk;

  @UiThread
  public ActivityDeviceWaterHeaterTimer_ViewBinding(final ActivityDeviceWaterHeaterTimer target, View source) {
    this.target = target;

    View view;
    target.mSwitchPowerOn = Utils.findRequiredViewAsType(source, R.id.switchPowerOn, "field 'mSwitchPowerOn'", SwitchCompat.class);
    target.mTimePickerStart = Utils.findRequiredViewAsType(source, R.id.timePickerStart, "field 'mTimePickerStart'", TimePicker.class);
    target.mSwitchPowerOff = Utils.findRequiredViewAsType(source, R.id.switchPowerOff, "field 'mSwitchPowerOff'", SwitchCompat.class);
    target.mTimePickerEnd = Utils.findRequiredViewAsType(source, R.id.timePickerEnd, "field 'mTimePickerEnd'", TimePicker.class);
    // Looked up without a cast because only its click listener is needed; the description names
    // the method in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onClick'");
    viewButtonOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceWaterHeaterTimer target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchPowerOn = null;
    target.mTimePickerStart = null;
    target.mSwitchPowerOff = null;
    target.mTimePickerEnd = null;

    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
  }
}
