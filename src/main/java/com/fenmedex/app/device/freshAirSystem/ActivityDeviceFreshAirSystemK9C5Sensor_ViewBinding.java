/*
 * Binds four views of the sensor screen from the inflated layout into the activity's public
 * fields, and unbind clears them again. Each lookup uses ButterKnife's required-view helper, so a
 * missing id or a wrong view type fails when binding happens instead of at first use.
 */
package com.fenmedex.app.device.freshAirSystem;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceFreshAirSystemK9C5Sensor_ViewBinding implements Unbinder {
  public ActivityDeviceFreshAirSystemK9C5Sensor target;

  /**
   * Runs once per bind, and target keeps the activity reference until unbind.
   */
  public ActivityDeviceFreshAirSystemK9C5Sensor_ViewBinding(ActivityDeviceFreshAirSystemK9C5Sensor target, View source) {
    this.target = target;

    target.addLayout = Utils.findRequiredViewAsType(source, R.id.addLayout, "field 'addLayout'", LinearLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
    target.layoutSn = Utils.findRequiredViewAsType(source, R.id.layoutSn, "field 'layoutSn'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    ActivityDeviceFreshAirSystemK9C5Sensor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind hit the check above and throw.
    this.target = null;

    target.addLayout = null;
    target.delete = null;
    target.layoutSn = null;
    target.editText = null;
  }
}
