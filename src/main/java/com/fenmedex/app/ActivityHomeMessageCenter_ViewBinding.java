/*
 * Finds the radio group, both radio buttons and the two LinearLayouts of ActivityHomeMessageCenter
 * inside source and assigns them to its fields; unbind clears those fields again. A missing or
 * wrongly typed view makes the constructor fail with the field named in the message, and calling
 * unbind twice throws.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityHomeMessageCenter_ViewBinding implements Unbinder {
  public ActivityHomeMessageCenter target;

  public ActivityHomeMessageCenter_ViewBinding(ActivityHomeMessageCenter target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radioSystem = Utils.findRequiredViewAsType(source, R.id.radioSystem, "field 'radioSystem'", RadioButton.class);
    target.radioDevice = Utils.findRequiredViewAsType(source, R.id.radioDevice, "field 'radioDevice'", RadioButton.class);
    target.messageFragment = Utils.findRequiredViewAsType(source, R.id.messageFragment, "field 'messageFragment'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityHomeMessageCenter target = this.target;
    // target doubles as the bound flag: it is nulled first, so a repeated unbind is caught here
    // rather than clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.radioSystem = null;
    target.radioDevice = null;
    target.messageFragment = null;
    target.layout = null;
  }
}
