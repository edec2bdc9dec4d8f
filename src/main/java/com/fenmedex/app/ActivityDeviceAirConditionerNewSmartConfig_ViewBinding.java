package com.fenmedex.app;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import app.ui.b_2;
import app.ui.d_2;

import com.fenmedex.tiancheng.R;

/**
 * Binds the radios, list and slip button of the smart-config screen and routes addConfig clicks to
 * OnClick.
 */
public class ActivityDeviceAirConditionerNewSmartConfig_ViewBinding implements Unbinder {
  public ActivityDeviceAirConditionerNewSmartConfig target;

  public View viewAddConfig;

  public ActivityDeviceAirConditionerNewSmartConfig_ViewBinding(
      final ActivityDeviceAirConditionerNewSmartConfig target, View source) {
    this.target = target;

    View view;
    target.mRadioAcHeat = d_2.b(source, R.id.radioAcHeat, "field 'mRadioAcHeat'", RadioButton.class);
    target.mRadioAcCool = d_2.b(source, R.id.radioAcCool, "field 'mRadioAcCool'", RadioButton.class);
    target.mRadioGroup = d_2.b(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mListView = d_2.b(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mSlipButton = d_2.b(source, R.id.slipButton, "field 'mSlipButton'", SlipButton.class);
    // addConfig is not stored on the target. Only this view is kept, so unbind can clear its
    // listener.
    view = d_2.a(source, R.id.addConfig, "method 'OnClick'");
    viewAddConfig = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDeviceAirConditionerNewSmartConfig target = this.target;
    // Unbinding twice throws rather than clearing again.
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
