/*
 * Binds the main thermostat screen's views with ButterKnife. The constructor looks up three
 * TextViews, four Buttons and two LinearLayouts and assigns each to a field of
 * ActivityDeviceThermostatKP1C7. The four buttons and layoutTargetTemp also get debounced click
 * listeners that call the activity's handlers. unbind reverses this once, nulling the activity's
 * fields and detaching those five listeners.
 */
package com.fenmedex.app.device.thermostat;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatKP1C7_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a second call.
   */
  public ActivityDeviceThermostatKP1C7 target;

  public View buttonPowerView;

  public View buttonModeView;

  public View buttonLockView;

  public View buttonFanView;

  public View layoutTargetTempView;

  public ActivityDeviceThermostatKP1C7_ViewBinding(final ActivityDeviceThermostatKP1C7 target,
      View source) {
    this.target = target;

    View view;
    target.mTextViewActualTemperature = Utils.findRequiredViewAsType(source, R.id.textViewActualTemperature, "field 'mTextViewActualTemperature'", TextView.class);
    target.mTextViewMode = Utils.findRequiredViewAsType(source, R.id.textViewMode, "field 'mTextViewMode'", TextView.class);
    // The same view serves as both the mButtonPower field and the click source; castView checks
    // that it is a Button and throws if not.
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
    target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
    buttonPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPowerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
    target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", Button.class);
    buttonModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonModeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onButtonLockClicked'");
    target.mButtonLock = Utils.castView(view, R.id.buttonLock, "field 'mButtonLock'", Button.class);
    buttonLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLockClicked();
      }
    });
    // Found without a listener, so this label is only displayed by the binding.
    target.mTextTargetTemp = Utils.findRequiredViewAsType(source, R.id.textTargetTemp, "field 'mTextTargetTemp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onButtonFanClicked'");
    target.mButtonFan = Utils.castView(view, R.id.buttonFan, "field 'mButtonFan'", Button.class);
    buttonFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFanClicked();
      }
    });
    // The whole layout is clickable and calls onLayoutTargetTempClicked.
    view = Utils.findRequiredView(source, R.id.layoutTargetTemp, "field 'mLayoutTargetTemp' and method 'onLayoutTargetTempClicked'");
    target.mLayoutTargetTemp = Utils.castView(view, R.id.layoutTargetTemp, "field 'mLayoutTargetTemp'", LinearLayout.class);
    layoutTargetTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutTargetTempClicked();
      }
    });
    // mLayoutKd5p5 gets no listener and no stored view field, so unbind only nulls the activity's
    // reference to it.
    target.mLayoutKd5p5 = Utils.findRequiredViewAsType(source, R.id.layoutKd5p5, "field 'mLayoutKd5p5'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityDeviceThermostatKP1C7 target = this.target;
    if (target == null) {
      // Guards against a second unbind, where the view fields below would already be null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls every bound activity field, including the three that have no listener.
    target.mTextViewActualTemperature = null;
    target.mTextViewMode = null;
    target.mButtonPower = null;
    target.mButtonMode = null;
    target.mButtonLock = null;
    target.mTextTargetTemp = null;
    target.mButtonFan = null;
    target.mLayoutTargetTemp = null;
    target.mLayoutKd5p5 = null;

    // Detaches the five listeners through the views kept at bind time.
    buttonPowerView.setOnClickListener(null);
    buttonPowerView = null;
    buttonModeView.setOnClickListener(null);
    buttonModeView = null;
    buttonLockView.setOnClickListener(null);
    buttonLockView = null;
    buttonFanView.setOnClickListener(null);
    buttonFanView = null;
    layoutTargetTempView.setOnClickListener(null);
    layoutTargetTempView = null;
  }
}
