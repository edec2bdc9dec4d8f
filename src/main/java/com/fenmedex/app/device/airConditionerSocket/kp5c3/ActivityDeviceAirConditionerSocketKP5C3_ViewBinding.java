/*
 * Binds the bottom navigation view to the hosting activity's field by id, and unbind sets it back
 * to null.
 */
package com.fenmedex.app.device.airConditionerSocket.kp5c3;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketKP5C3_ViewBinding implements Unbinder {
  public ActivityDeviceAirConditionerSocketKP5C3 target;

  public ActivityDeviceAirConditionerSocketKP5C3_ViewBinding(ActivityDeviceAirConditionerSocketKP5C3 target, View source) {
    this.target = target;

    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'mBottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    ActivityDeviceAirConditionerSocketKP5C3 target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigationView = null;
  }
}
