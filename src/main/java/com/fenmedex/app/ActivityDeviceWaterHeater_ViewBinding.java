/*
 * Connects the water heater screen's text views, tank layout, error indicators, five keys and RSSI
 * label to views found by id in the given root. The constructor assigns each target field and
 * gives each key a DebouncingOnClickListener that calls the screen's single onClick with the
 * tapped view, which then dispatches by id. unbind clears every field and listener. It may run
 * only once, since it nulls target and throws if called again.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceWaterHeater_ViewBinding implements Unbinder {
  public ActivityDeviceWaterHeater target;

  /**
   * One view reference per key, kept so unbind can remove its listener after the target's fields
   * are nulled.
   */
  public View viewKeyTempUp;

  public View viewKeyTempDown;

  public View viewKeyClose;

  public View viewKeyTimer;

  public View viewKeyLevel;

  @UiThread
  public ActivityDeviceWaterHeater_ViewBinding(final ActivityDeviceWaterHeater target, View source) {
    this.target = target;

    View view;
    target.textViewSettedTemperature = Utils.findRequiredViewAsType(source, R.id.textViewSettedTemperature, "field 'textViewSettedTemperature'", TextView.class);
    target.textViewCurrentTemperature = Utils.findRequiredViewAsType(source, R.id.textViewCurrentTemperature, "field 'textViewCurrentTemperature'", TextView.class);
    target.textViewLevel = Utils.findRequiredViewAsType(source, R.id.textViewLevel, "field 'textViewLevel'", TextView.class);
    target.relativeLayoutTank = Utils.findRequiredViewAsType(source, R.id.relativeLayout_tank, "field 'relativeLayoutTank'", RelativeLayout.class);
    target.textViewOnTime = Utils.findRequiredViewAsType(source, R.id.textViewOnTime, "field 'textViewOnTime'", TextView.class);
    target.textViewOffTime = Utils.findRequiredViewAsType(source, R.id.textViewOffTime, "field 'textViewOffTime'", TextView.class);
    target.imageViewError1 = Utils.findRequiredViewAsType(source, R.id.imageViewError1, "field 'imageViewError1'", TextView.class);
    target.imageViewError3 = Utils.findRequiredViewAsType(source, R.id.imageViewError3, "field 'imageViewError3'", TextView.class);
    target.imageViewError4 = Utils.findRequiredViewAsType(source, R.id.imageViewError4, "field 'imageViewError4'", TextView.class);
    target.imageViewError2 = Utils.findRequiredViewAsType(source, R.id.imageViewError2, "field 'imageViewError2'", TextView.class);
    // Each key is found once as a plain View and then cast to Button for the field. That same View
    // gets the listener and is kept for unbind, and the four keys below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.key_temp_up, "field 'keyTempUp' and method 'onClick'");
    target.keyTempUp = Utils.castView(view, R.id.key_temp_up, "field 'keyTempUp'", Button.class);
    viewKeyTempUp = view;
    // The listener passes the view itself, so onClick can tell the keys apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_temp_down, "field 'keyTempDown' and method 'onClick'");
    target.keyTempDown = Utils.castView(view, R.id.key_temp_down, "field 'keyTempDown'", Button.class);
    viewKeyTempDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_close, "field 'keyClose' and method 'onClick'");
    target.keyClose = Utils.castView(view, R.id.key_close, "field 'keyClose'", Button.class);
    viewKeyClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_timer, "field 'keyTimer' and method 'onClick'");
    target.keyTimer = Utils.castView(view, R.id.key_timer, "field 'keyTimer'", Button.class);
    viewKeyTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_level, "field 'keyLevel' and method 'onClick'");
    target.keyLevel = Utils.castView(view, R.id.key_level, "field 'keyLevel'", Button.class);
    viewKeyLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mTextRSSI is bound last and has no click handling.
    target.mTextRSSI = Utils.findRequiredViewAsType(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceWaterHeater target = this.target;
    // Fails on a second call because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled on the activity, so it keeps no views after unbinding.
    target.textViewSettedTemperature = null;
    target.textViewCurrentTemperature = null;
    target.textViewLevel = null;
    target.relativeLayoutTank = null;
    target.textViewOnTime = null;
    target.textViewOffTime = null;
    target.imageViewError1 = null;
    target.imageViewError3 = null;
    target.imageViewError4 = null;
    target.imageViewError2 = null;
    target.keyTempUp = null;
    target.keyTempDown = null;
    target.keyClose = null;
    target.keyTimer = null;
    target.keyLevel = null;
    target.mTextRSSI = null;

    // Listeners are removed through the saved views, because the target's button fields are
    // already null.
    viewKeyTempUp.setOnClickListener(null);
    viewKeyTempUp = null;
    viewKeyTempDown.setOnClickListener(null);
    viewKeyTempDown = null;
    viewKeyClose.setOnClickListener(null);
    viewKeyClose = null;
    viewKeyTimer.setOnClickListener(null);
    viewKeyTimer = null;
    viewKeyLevel.setOnClickListener(null);
    viewKeyLevel = null;
  }
}
