/*
 * Connects the activity's view fields to the views in its content layout and routes clicks on the
 * six buttons to the matching handler methods. The constructor runs when the activity binds itself
 * in onCreate. Every lookup is required, so a missing id or a view of the wrong type throws before
 * any status is shown. unbind reverses this work: it clears each field on the activity and removes
 * the click listeners the constructor added. It may be called only once.
 */
package com.fenmedex.app.device.thermostat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

/**
 * Keeps the target and each clickable view so that unbind can reach them after construction.
 */
public class ActivityDeviceThermostatKP1C12_ViewBinding implements Unbinder {
  public ActivityDeviceThermostatKP1C12 target;

  /**
   * Each of these view fields is kept only so unbind can remove the listener set on it.
   */
  public View viewButtonReduce;

  public View viewButtonPower;

  public View viewButtonAdd;

  public View viewButtonLock;

  public View viewButtonMode;

  public View viewButtonFan;

  public ActivityDeviceThermostatKP1C12_ViewBinding(ActivityDeviceThermostatKP1C12 target,
      View source) {
    this.target = target;

    View view;
    // Each lookup names its field in the message, which appears in the exception if the id is
    // missing or the view has another type.
    target.mImageBackground = Utils.findRequiredViewAsType(source, R.id.imageBackground, "field 'mImageBackground'", ImageView.class);
    target.mTextTargetTemp = Utils.findRequiredViewAsType(source, R.id.textTargetTemp, "field 'mTextTargetTemp'", TextView.class);
    target.mImageAnimation = Utils.findRequiredViewAsType(source, R.id.imageAnimation, "field 'mImageAnimation'", ImageView.class);
    target.mTextLock = Utils.findRequiredViewAsType(source, R.id.textLock, "field 'mTextLock'", TextView.class);
    target.mImageMode = Utils.findRequiredViewAsType(source, R.id.imageMode, "field 'mImageMode'", ImageView.class);
    target.mTextMode = Utils.findRequiredViewAsType(source, R.id.textMode, "field 'mTextMode'", TextView.class);
    // Looked up as a plain View because only its background colour is changed.
    target.mViewTempTip = Utils.findRequiredView(source, R.id.viewTempTip, "field 'mViewTempTip'");
    target.mTextCurrentTemp = Utils.findRequiredViewAsType(source, R.id.textCurrentTemp, "field 'mTextCurrentTemp'", TextView.class);
    // Each clickable view is found once, cast for its field, stored for unbind and then given a
    // listener, in that order.
    view = Utils.findRequiredView(source, R.id.buttonReduce, "field 'mButtonReduce' and method 'onButtonReduceClicked'");
    target.mButtonReduce = Utils.castView(view, R.id.buttonReduce, "field 'mButtonReduce'", ImageButton.class);
    viewButtonReduce = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so one quick double tap queues a single setting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonReduceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
    target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
    viewButtonPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPowerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAdd, "field 'mButtonAdd' and method 'onButtonAddClicked'");
    target.mButtonAdd = Utils.castView(view, R.id.buttonAdd, "field 'mButtonAdd'", ImageButton.class);
    viewButtonAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonAddClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onButtonLockClicked'");
    target.mButtonLock = Utils.castView(view, R.id.buttonLock, "field 'mButtonLock'", ImageButton.class);
    viewButtonLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLockClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
    target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", ImageButton.class);
    viewButtonMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonModeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onButtonFanClicked'");
    target.mButtonFan = Utils.castView(view, R.id.buttonFan, "field 'mButtonFan'", ImageButton.class);
    viewButtonFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFanClicked();
      }
    });
    // These three are bound after the buttons. The order does not matter, because no lookup
    // depends on another.
    target.mImageAntifreeze = Utils.findRequiredViewAsType(source, R.id.imageAntifreeze, "field 'mImageAntifreeze'", ImageView.class);
    target.mAnimationWaterValue = Utils.findRequiredViewAsType(source, R.id.animationWaterValue, "field 'mAnimationWaterValue'", ImageView.class);
    target.mSmallWindSpeed = Utils.findRequiredViewAsType(source, R.id.smallWindSpeed, "field 'mSmallWindSpeed'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityDeviceThermostatKP1C12 target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the activity.
    this.target = null;

    // After this, the activity's view fields are null, so applyStatus and the click handlers must
    // not run on it again.
    target.mImageBackground = null;
    target.mTextTargetTemp = null;
    target.mImageAnimation = null;
    target.mTextLock = null;
    target.mImageMode = null;
    target.mTextMode = null;
    target.mViewTempTip = null;
    target.mTextCurrentTemp = null;
    target.mButtonReduce = null;
    target.mButtonPower = null;
    target.mButtonAdd = null;
    target.mButtonLock = null;
    target.mButtonMode = null;
    target.mButtonFan = null;
    target.mImageAntifreeze = null;
    target.mAnimationWaterValue = null;
    target.mSmallWindSpeed = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the activity.
    viewButtonReduce.setOnClickListener(null);
    viewButtonReduce = null;
    viewButtonPower.setOnClickListener(null);
    viewButtonPower = null;
    viewButtonAdd.setOnClickListener(null);
    viewButtonAdd = null;
    viewButtonLock.setOnClickListener(null);
    viewButtonLock = null;
    viewButtonMode.setOnClickListener(null);
    viewButtonMode = null;
    viewButtonFan.setOnClickListener(null);
    viewButtonFan = null;
  }
}
