/*
 * Connects the smart-config screen's radio buttons, radio group, list and slip button to the
 * activity's fields, and sends clicks on the add view to its OnClick method. unbind nulls those
 * fields and detaches the click listener, and it works only once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerNewSmartConfig_ViewBinding implements Unbinder {
  public ActivityDeviceAirConditionerNewSmartConfig target;

  public View viewAddConfig;

  public ActivityDeviceAirConditionerNewSmartConfig_ViewBinding(
      final ActivityDeviceAirConditionerNewSmartConfig target, View source) {
    this.target = target;

    View view;
    target.mRadioAcHeat = Utils.findRequiredViewAsType(source, R.id.radioAcHeat, "field 'mRadioAcHeat'", RadioButton.class);
    target.mRadioAcCool = Utils.findRequiredViewAsType(source, R.id.radioAcCool, "field 'mRadioAcCool'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mSlipButton = Utils.findRequiredViewAsType(source, R.id.slipButton, "field 'mSlipButton'", SlipButton.class);
    // The add view has no field on the activity. It is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.addConfig, "method 'OnClick'");
    viewAddConfig = view;
    // Rapid repeat taps are dropped, so one double tap cannot start the add flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDeviceAirConditionerNewSmartConfig target = this.target;
    // A second call finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioAcHeat = null;
    target.mRadioAcCool = null;
    target.mRadioGroup = null;
    target.mListView = null;
    target.mSlipButton = null;

    viewAddConfig.setOnClickListener(null);
    viewAddConfig = null;
  }
}
