/*
 * Connects the activity's two TextView fields to the textTemp and textHum views of an inflated
 * layout, and clears them again on unbind. Each lookup throws if its view is missing or is of
 * another type.
 */
package com.fenmedex.app.device;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceVoltageDetectionK15C1_ViewBinding implements Unbinder {
  public ActivityDeviceVoltageDetectionK15C1 target;

  public ActivityDeviceVoltageDetectionK15C1_ViewBinding(ActivityDeviceVoltageDetectionK15C1 target,
      View source) {
    this.target = target;

    target.mTextTemp = Utils.findRequiredViewAsType(source, R.id.textTemp, "field 'mTextTemp'", TextView.class);
    target.mTextHum = Utils.findRequiredViewAsType(source, R.id.textHum, "field 'mTextHum'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityDeviceVoltageDetectionK15C1 target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTemp = null;
    target.mTextHum = null;
  }
}
