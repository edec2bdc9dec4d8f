/*
 * Binds the radio group and its four period buttons into an ActivityDeviceAirCleanerK9C3ShowData,
 * and clears them on unbind. It attaches no listeners, because the activity sets the group's
 * listener itself after binding. Each lookup is required and typed, so binding fails if the layout
 * lacks any of these ids or holds a different view class under one of them.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirCleanerK9C3ShowData_ViewBinding implements Unbinder {
  public ActivityDeviceAirCleanerK9C3ShowData target;

  public ActivityDeviceAirCleanerK9C3ShowData_ViewBinding(ActivityDeviceAirCleanerK9C3ShowData target,
      View source) {
    this.target = target;

    target.radioGroup = Utils
            .findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.buttonHour = Utils
            .findRequiredViewAsType(source, R.id.buttonHour, "field 'buttonHour'", RadioButton.class);
    target.buttonDay = Utils
            .findRequiredViewAsType(source, R.id.buttonDay, "field 'buttonDay'", RadioButton.class);
    target.buttonMonth = Utils
            .findRequiredViewAsType(source, R.id.buttonMonth, "field 'buttonMonth'", RadioButton.class);
    target.buttonYear = Utils
            .findRequiredViewAsType(source, R.id.buttonYear, "field 'buttonYear'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ActivityDeviceAirCleanerK9C3ShowData target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.radioGroup = null;
    target.buttonHour = null;
    target.buttonDay = null;
    target.buttonMonth = null;
    target.buttonYear = null;
  }
}
