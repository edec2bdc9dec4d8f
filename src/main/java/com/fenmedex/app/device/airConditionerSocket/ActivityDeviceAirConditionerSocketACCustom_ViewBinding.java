/*
 * Wires the activity's views: the image cancel button calls onImageButtonCancelClicked, and
 * button1 to button4 become mButtonList. unbind drops those references and the cancel listener.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketACCustom_ViewBinding implements Unbinder {
  public ActivityDeviceAirConditionerSocketACCustom target;

  public View imageButtonCancelView;

  public ActivityDeviceAirConditionerSocketACCustom_ViewBinding(
      final ActivityDeviceAirConditionerSocketACCustom target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageButtonCancel, "method 'onImageButtonCancelClicked'");
    imageButtonCancelView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so finish is not requested over
    // and over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageButtonCancelClicked();
      }
    });
    // Each lookup throws when its view is missing, so the list holds four buttons in the order
    // button1 to button4. Position 0 is the anchor the activity uses for its popup.
    target.mButtonList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.button1, "field 'mButtonList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.button2, "field 'mButtonList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.button3, "field 'mButtonList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.button4, "field 'mButtonList'", Button.class));
  }

  @Override
  public void unbind() {
    ActivityDeviceAirConditionerSocketACCustom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonList = null;

    imageButtonCancelView.setOnClickListener(null);
    imageButtonCancelView = null;
  }
}
