/*
 * A ButterKnife view binding for the main thermostat screen. The constructor looks up the display
 * views and seven buttons by id and assigns them to the activity's fields. It gives each button a
 * debounced listener that calls the matching activity handler, and keeps each button view in a
 * field of its own. unbind nulls every activity field, detaches each listener and clears the
 * stored views. A second unbind throws because target is already null.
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

public class ActivityDeviceThermostatK5C6_ViewBinding implements Unbinder {
  public ActivityDeviceThermostatK5C6 target;

  /**
   * The fields from here to condition hold the button views in binding order: reduce, power, add,
   * lock, mode, fan and timer. unbind uses them to detach the listeners.
   */
  public View visual;

  public View view_power;

  public View view9;

  public View view_floor;

  public View visual4;

  public View function;

  public View condition;

  public ActivityDeviceThermostatK5C6_ViewBinding(ActivityDeviceThermostatK5C6 target, View source) {
    this.target = target;

    // Each required lookup fails when the id is missing or the view has a different type, and the
    // quoted description names the field in that error.
    target.mTextCurrentTemp = Utils.findRequiredViewAsType(source, R.id.textCurrentTemp, "field 'mTextCurrentTemp'", TextView.class);
    target.mImageRefrigeration = Utils.findRequiredViewAsType(source, R.id.imageRefrigeration, "field 'mImageRefrigeration'", ImageView.class);
    target.mImageHot = Utils.findRequiredViewAsType(source, R.id.imageHot, "field 'mImageHot'", ImageView.class);
    target.mImageFan = Utils.findRequiredViewAsType(source, R.id.imageFan, "field 'mImageFan'", ImageView.class);
    target.mImageLock = Utils.findRequiredViewAsType(source, R.id.imageLock, "field 'mImageLock'", ImageView.class);
    target.mImageTimer = Utils.findRequiredViewAsType(source, R.id.imageTimer, "field 'mImageTimer'", ImageView.class);
    target.mImageMode = Utils.findRequiredViewAsType(source, R.id.imageMode, "field 'mImageMode'", ImageView.class);
    target.mTextMode = Utils.findRequiredViewAsType(source, R.id.textMode, "field 'mTextMode'", TextView.class);
    target.mTextTargetTemp = Utils.findRequiredViewAsType(source, R.id.textTargetTemp, "field 'mTextTargetTemp'", TextView.class);
    // Buttons are found once as plain views so the same instance can be cast into the activity
    // field and stored here for unbind.
    View button_reduce = Utils.findRequiredView(source, R.id.buttonReduce, "field 'mButtonReduce' and method 'onButtonReduceClicked'");
    target.mButtonReduce = Utils.castView(button_reduce, R.id.buttonReduce, "field 'mButtonReduce'", ImageButton.class);
    this.visual = button_reduce;
    button_reduce.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onButtonReduceClicked();
      }
    });
    View button_power = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
    target.mButtonPower = Utils.castView(button_power, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
    this.view_power = button_power;
    button_power.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onButtonPowerClicked();
      }
    });
    View button_add = Utils.findRequiredView(source, R.id.buttonAdd, "field 'mButtonAdd' and method 'onButtonAddClicked'");
    target.mButtonAdd = Utils.castView(button_add, R.id.buttonAdd, "field 'mButtonAdd'", ImageButton.class);
    this.view9 = button_add;
    button_add.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onButtonAddClicked();
      }
    });
    View button_lock = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onButtonLockClicked'");
    target.mButtonLock = Utils.castView(button_lock, R.id.buttonLock, "field 'mButtonLock'", ImageButton.class);
    this.view_floor = button_lock;
    button_lock.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onButtonLockClicked();
      }
    });
    View button_mode = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
    target.mButtonMode = Utils.castView(button_mode, R.id.buttonMode, "field 'mButtonMode'", ImageButton.class);
    this.visual4 = button_mode;
    button_mode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onButtonModeClicked();
      }
    });
    View button_fan = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onButtonFanClicked'");
    target.mButtonFan = Utils.castView(button_fan, R.id.buttonFan, "field 'mButtonFan'", ImageButton.class);
    this.function = button_fan;
    button_fan.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onButtonFanClicked();
      }
    });
    // The click goes to onButtonTimer, which the description string also names.
    View button_timer = Utils.findRequiredView(source, R.id.buttonTimer, "field 'mButtonTimer' and method 'onButtonTimer'");
    target.mButtonTimer = Utils.castView(button_timer, R.id.buttonTimer, "field 'mButtonTimer'", ImageButton.class);
    this.condition = button_timer;
    button_timer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onButtonTimer();
      }
    });
    // The background layout is bound as a field only, with no listener, so unbind just nulls it
    // and has no stored view to clear.
    target.mLayoutBackgound = Utils.findRequiredViewAsType(source, R.id.layoutBackgound, "field 'mLayoutBackgound'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityDeviceThermostatK5C6 target = this.target;
    // Clearing target first makes any repeat call fail here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to views of the released layout.
    target.mTextCurrentTemp = null;
    target.mImageRefrigeration = null;
    target.mImageHot = null;
    target.mImageFan = null;
    target.mImageLock = null;
    target.mImageTimer = null;
    target.mImageMode = null;
    target.mTextMode = null;
    target.mTextTargetTemp = null;
    target.mButtonReduce = null;
    target.mButtonPower = null;
    target.mButtonAdd = null;
    target.mButtonLock = null;
    target.mButtonMode = null;
    target.mButtonFan = null;
    target.mButtonTimer = null;
    target.mLayoutBackgound = null;

    // Detaching each listener stops clicks on the retained button views from reaching the activity
    // after unbinding.
    visual.setOnClickListener(null);
    visual = null;
    view_power.setOnClickListener(null);
    view_power = null;
    view9.setOnClickListener(null);
    view9 = null;
    view_floor.setOnClickListener(null);
    view_floor = null;
    visual4.setOnClickListener(null);
    visual4 = null;
    function.setOnClickListener(null);
    function = null;
    condition.setOnClickListener(null);
    condition = null;
  }
}
