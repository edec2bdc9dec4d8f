/*
 * Connects the activity's view fields to the inflated layout: the constructor looks up each view
 * by id, casts it into the matching field, and routes the add-config view's clicks to OnClick
 * through a debouncing listener. unbind reverses this by clearing every field and that click
 * listener, and throws if it is called a second time.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatNewSmartConfig_ViewBinding implements Unbinder {
  public ActivityDeviceThermostatNewSmartConfig target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been cleared.
   */
  public View addConfigView;

  public ActivityDeviceThermostatNewSmartConfig_ViewBinding(
      final ActivityDeviceThermostatNewSmartConfig target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.addConfig, "field 'addconfig' and method 'OnClick'");
    target.addconfig = Utils.castView(view, R.id.addConfig, "field 'addconfig'", ImageView.class);
    addConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRadioAcHeat = Utils.findRequiredViewAsType(source, R.id.radioAcHeat, "field 'mRadioAcHeat'", RadioButton.class);
    target.mRadioAcCool = Utils.findRequiredViewAsType(source, R.id.radioAcCool, "field 'mRadioAcCool'", RadioButton.class);
    target.mRadioAcAeration = Utils.findRequiredViewAsType(source, R.id.radioAcAeration, "field 'mRadioAcAeration'", RadioButton.class);
    target.mRadioFloorHeat = Utils.findRequiredViewAsType(source, R.id.radioFloorHeat, "field 'mRadioFloorHeat'", RadioButton.class);
    target.mRadioAllHeat = Utils.findRequiredViewAsType(source, R.id.radioAllHeat, "field 'mRadioAllHeat'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mSlipButton = Utils.findRequiredViewAsType(source, R.id.slipButton, "field 'mSlipButton'", SlipButton.class);
    target.mLayoutSmartOn = Utils.findRequiredViewAsType(source, R.id.layoutSmartOn, "field 'mLayoutSmartOn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityDeviceThermostatNewSmartConfig target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a second unbind fails the check above.
    this.target = null;

    target.addconfig = null;
    target.mRadioAcHeat = null;
    target.mRadioAcCool = null;
    target.mRadioAcAeration = null;
    target.mRadioFloorHeat = null;
    target.mRadioAllHeat = null;
    target.mRadioGroup = null;
    target.mListView = null;
    target.mSlipButton = null;
    target.mLayoutSmartOn = null;

    addConfigView.setOnClickListener(null);
    addConfigView = null;

  }
}
