/*
 * Connects the thermostat activity to its layout. The constructor finds each required view in
 * source by id, stores it in the matching field of target, and for the seven clickable views also
 * keeps its own reference and installs a click listener that forwards to a handler on target.
 * unbind reverses this: it clears the target's view fields and detaches those listeners so the
 * views no longer call into the activity. The constructor runs once against a built layout, and
 * unbind may follow at most once.
 */
package com.fenmedex.app.device.thermostat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

/**
 * Holds the bound activity plus one extra reference per clickable view, the minimum unbind needs
 * to undo the listeners.
 */
public class ActivityDeviceThermostatKP1C6_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind treats null here as a sign the
   * bindings were already cleared.
   */
  public ActivityDeviceThermostatKP1C6 target;

  /**
   * Kept apart from target's field so unbind can still reach the view to remove its listener after
   * the target fields have been nulled.
   */
  public View buttonReduceView;

  public View buttonPowerView;

  public View buttonAddView;

  public View buttonLockView;

  public View buttonModeView;

  public View buttonSmartView;

  public View layoutAlarmMsgView;

  public ActivityDeviceThermostatKP1C6_ViewBinding(final ActivityDeviceThermostatKP1C6 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent from source or
    // the view is not of the given class, so a layout missing any of these ids cannot be bound.
    target.mTextCurrentTemp = Utils.findRequiredViewAsType(source, R.id.textCurrentTemp, "field 'mTextCurrentTemp'", TextView.class);
    target.mImageHeat = Utils.findRequiredViewAsType(source, R.id.imageHeat, "field 'mImageHeat'", ImageView.class);
    target.mImageLock = Utils.findRequiredViewAsType(source, R.id.imageLock, "field 'mImageLock'", ImageView.class);
    target.mImageModeStatus = Utils.findRequiredViewAsType(source, R.id.imageModeStatus, "field 'mImageModeStatus'", ImageView.class);
    target.mTextTargetTemp = Utils.findRequiredViewAsType(source, R.id.textTargetTemp, "field 'mTextTargetTemp'", TextView.class);
    target.mTextCurSmartConfig = Utils.findRequiredViewAsType(source, R.id.textCurSmartConfig, "field 'mTextCurSmartConfig'", TextView.class);
    // Clickable views are fetched untyped first, then cast, so the same View reference can be
    // stored below and given a listener; the description names both the field and the handler for
    // error messages.
    view = Utils.findRequiredView(source, R.id.buttonReduce, "field 'mButtonReduce' and method 'onButtonReduceClicked'");
    target.mButtonReduce = Utils.castView(view, R.id.buttonReduce, "field 'mButtonReduce'", ImageButton.class);
    buttonReduceView = view;
    // The debouncing listener drops rapid repeat clicks, then calls the handler with no arguments;
    // the clicked view p0 is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonReduceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
    target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
    buttonPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPowerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAdd, "field 'mButtonAdd' and method 'onButtonAddClicked'");
    target.mButtonAdd = Utils.castView(view, R.id.buttonAdd, "field 'mButtonAdd'", ImageButton.class);
    buttonAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonAddClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onButtonLockClicked'");
    target.mButtonLock = Utils.castView(view, R.id.buttonLock, "field 'mButtonLock'", ImageButton.class);
    buttonLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLockClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
    target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", ImageButton.class);
    buttonModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonModeClicked();
      }
    });
    // Clicks on the smart button go to onButtonTimeClicked, as the description string states.
    view = Utils.findRequiredView(source, R.id.buttonSmart, "field 'mButtonSmart' and method 'onButtonTimeClicked'");
    target.mButtonSmart = Utils.castView(view, R.id.buttonSmart, "field 'mButtonSmart'", ImageButton.class);
    buttonSmartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonTimeClicked();
      }
    });
    target.mTextFloorTemp = Utils.findRequiredViewAsType(source, R.id.textFloorTemp, "field 'mTextFloorTemp'", TextView.class);
    target.mLayoutFloorTemp = Utils.findRequiredViewAsType(source, R.id.layoutFlorTemp, "field 'mLayoutFloorTemp'", LinearLayout.class);
    target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.textMsg, "field 'mTextMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutAlarmMsg, "field 'mLayoutAlarmMsg' and method 'onLayoutAlarmMsgClicked'");
    target.mLayoutAlarmMsg = Utils.castView(view, R.id.layoutAlarmMsg, "field 'mLayoutAlarmMsg'", LinearLayout.class);
    layoutAlarmMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutAlarmMsgClicked();
      }
    });
    target.mTextFloorTempTips = Utils.findRequiredViewAsType(source, R.id.textFloorTempTips, "field 'mTextFloorTempTips'", TextView.class);
    target.mTextModeStatusTips = Utils.findRequiredViewAsType(source, R.id.textModeStatusTips, "field 'mTextModeStatusTips'", TextView.class);
    target.mTextTargetTempTips = Utils.findRequiredViewAsType(source, R.id.textTargetTempTips, "field 'mTextTargetTempTips'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because the first call cleared target; nulling
   * this.target before anything else makes a repeated unbind fail at once rather than partly
   * repeat.
   */
  @Override
  public void unbind() {
    ActivityDeviceThermostatKP1C6 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the target's references are cleared; the views themselves stay in their hierarchy.
    target.mTextCurrentTemp = null;
    target.mImageHeat = null;
    target.mImageLock = null;
    target.mImageModeStatus = null;
    target.mTextTargetTemp = null;
    target.mTextCurSmartConfig = null;
    target.mButtonReduce = null;
    target.mButtonPower = null;
    target.mButtonAdd = null;
    target.mButtonLock = null;
    target.mButtonMode = null;
    target.mButtonSmart = null;
    target.mTextFloorTemp = null;
    target.mLayoutFloorTemp = null;
    target.mTextMsg = null;
    target.mLayoutAlarmMsg = null;
    target.mTextFloorTempTips = null;
    target.mTextModeStatusTips = null;
    target.mTextTargetTempTips = null;

    // Removing the listener stops later clicks from calling into an unbound target; the stored
    // reference is then dropped.
    buttonReduceView.setOnClickListener(null);
    buttonReduceView = null;
    buttonPowerView.setOnClickListener(null);
    buttonPowerView = null;
    buttonAddView.setOnClickListener(null);
    buttonAddView = null;
    buttonLockView.setOnClickListener(null);
    buttonLockView = null;
    buttonModeView.setOnClickListener(null);
    buttonModeView = null;
    buttonSmartView.setOnClickListener(null);
    buttonSmartView = null;
    layoutAlarmMsgView.setOnClickListener(null);
    layoutAlarmMsgView = null;
  }
}
