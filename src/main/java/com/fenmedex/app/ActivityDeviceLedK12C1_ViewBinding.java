/*
 * Wires the views of an inflated layout into an ActivityDeviceLedK12C1 for ButterKnife. The
 * constructor looks up each required view by id and assigns typed views to the activity's fields.
 * It also attaches debouncing click listeners that call the activity's handlers. Seven clicked
 * views are kept in this object's own fields, since that is how unbind finds them again to detach
 * their listeners. unbind may run once; afterwards the activity's bound fields are null.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.ColdWarmColorSeekBar;
import com.fenmedex.app.widget.LightVerticalSeekBar;
import com.fenmedex.app.widget.MyColorSeekBar;
import com.fenmedex.tiancheng.R;

public class ActivityDeviceLedK12C1_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; the null check there makes a second unbind throw rather than run
   * again.
   */
  public ActivityDeviceLedK12C1 target;

  /**
   * Each viewX field holds a clicked view so unbind can remove its listener; the listeners capture
   * target, so a left-over listener would keep the activity reachable from the view.
   */
  public View viewButtonPower;

  public View viewButtonLightChange;

  public View viewButtonPickup;

  public View viewTextLightChangeSet;

  public View viewButtonTimer;

  public View viewButtonScene;

  public View viewImageNightLight;

  public ActivityDeviceLedK12C1_ViewBinding(final ActivityDeviceLedK12C1 target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes these lookups throw IllegalStateException
    // naming the quoted field or method, so layout and activity must match exactly.
    target.mRadioGroupLight = Utils.findRequiredViewAsType(source, R.id.radioGroupLight, "field 'mRadioGroupLight'", RadioGroup.class);
    // A view that is both a field and a click target is fetched once untyped, cast for the field,
    // and the untyped reference is reused for the listener.
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
    target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
    viewButtonPower = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonPowerClicked();
      }
    });
    target.mLayoutBackground = Utils.findRequiredViewAsType(source, R.id.layoutBackground, "field 'mLayoutBackground'", FrameLayout.class);
    target.mMyColorSeekBar = Utils.findRequiredViewAsType(source, R.id.myColorSeekBar, "field 'mMyColorSeekBar'", MyColorSeekBar.class);
    target.mLightSeekBar = Utils.findRequiredViewAsType(source, R.id.lightSeekBar, "field 'mLightSeekBar'", LightVerticalSeekBar.class);
    target.mColdAndWarmColorSeekBar = Utils.findRequiredViewAsType(source, R.id.coldAndWarmColorSeekBar, "field 'mColdAndWarmColorSeekBar'", ColdWarmColorSeekBar.class);
    view = Utils.findRequiredView(source, R.id.buttonLightChange, "field 'mButtonLightChange' and method 'onButtonLightChangeClicked'");
    target.mButtonLightChange = Utils.castView(view, R.id.buttonLightChange, "field 'mButtonLightChange'", Button.class);
    viewButtonLightChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonLightChangeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPickup, "field 'mButtonPickup' and method 'onButtonPickupClicked'");
    target.mButtonPickup = Utils.castView(view, R.id.buttonPickup, "field 'mButtonPickup'", Button.class);
    viewButtonPickup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonPickupClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.textLightChangeSet, "field 'mTextLightChangeSet' and method 'onTextLightChangeSetClicked'");
    target.mTextLightChangeSet = Utils.castView(view, R.id.textLightChangeSet, "field 'mTextLightChangeSet'", TextView.class);
    viewTextLightChangeSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextLightChangeSetClicked();
      }
    });
    target.mRadioGroupColdWarm = Utils.findRequiredViewAsType(source, R.id.radioGroupColdWarm, "field 'mRadioGroupColdWarm'", RadioGroup.class);
    // The timer, scene and night-light views have no field on the activity; they are bound only
    // for their click handlers, so each description names just the method.
    view = Utils.findRequiredView(source, R.id.buttonTimer, "method 'onButtonTimerClicked'");
    viewButtonTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonTimerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonScene, "method 'onButtonSceneClicked'");
    viewButtonScene = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonSceneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageNightLight, "method 'onImageNightLightClicked'");
    viewImageNightLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageNightLightClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is nulled before clearing so that a second call fails at the check; the local
    // keeps the activity for the assignments below.
    ActivityDeviceLedK12C1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroupLight = null;
    target.mButtonPower = null;
    target.mLayoutBackground = null;
    target.mMyColorSeekBar = null;
    target.mLightSeekBar = null;
    target.mColdAndWarmColorSeekBar = null;
    target.mButtonLightChange = null;
    target.mButtonPickup = null;
    target.mTextLightChangeSet = null;
    target.mRadioGroupColdWarm = null;

    // Listeners are removed before the references are dropped; each viewX field was set in the
    // constructor, so none is null on the first call.
    viewButtonPower.setOnClickListener(null);
    viewButtonPower = null;
    viewButtonLightChange.setOnClickListener(null);
    viewButtonLightChange = null;
    viewButtonPickup.setOnClickListener(null);
    viewButtonPickup = null;
    viewTextLightChangeSet.setOnClickListener(null);
    viewTextLightChangeSet = null;
    viewButtonTimer.setOnClickListener(null);
    viewButtonTimer = null;
    viewButtonScene.setOnClickListener(null);
    viewButtonScene = null;
    viewImageNightLight.setOnClickListener(null);
    viewImageNightLight = null;
  }
}
