/*
 * Connects the activity to its layout: the constructor looks up each required view in source,
 * assigns it to the activity's field and, for clickable buttons, attaches a listener that calls
 * the matching on*Clicked method. The clickable views are also kept here so unbind can detach
 * their listeners. unbind clears the activity's fields and this object's references, and a second
 * call throws IllegalStateException.
 */
package com.fenmedex.app.device.plants;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

import pl.droidsonroids.gif.GifImageView;

public class ActivityDeviceClothesHangerK7C2_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  public ActivityDeviceClothesHangerK7C2 target;

  /**
   * Kept only so unbind can remove the click listeners from these exact views.
   */
  public View buttonPowerView;
  public View buttonHeightView;
  public View buttonAirDryView;
  public View buttonFireDryView;
  public View buttonSterilizeView;
  public View buttonLightView;
  public View buttonDryView;
  public View buttonSyncSunView;
  public View buttonAnionView;

  /**
   * findRequiredView and findRequiredViewAsType raise an error naming the description string when
   * an id is absent or of the wrong type, so the layout must contain every id used here.
   */
  public ActivityDeviceClothesHangerK7C2_ViewBinding(ActivityDeviceClothesHangerK7C2 target,
      View source) {
    this.target = target;

    View view;
    target.mTextDianJi = Utils.findRequiredViewAsType(source, R.id.textDianJi, "field 'mTextDianJi'", TextView.class);
    target.mTextAirDryTimer = Utils.findRequiredViewAsType(source, R.id.textAirDryTimer, "field 'mTextAirDryTimer'", TextView.class);
    target.mTextFireDryTimer = Utils.findRequiredViewAsType(source, R.id.textFireDryTimer, "field 'mTextFireDryTimer'", TextView.class);
    target.mTextSterilizeTimer = Utils.findRequiredViewAsType(source, R.id.textSterilizeTimer, "field 'mTextSterilizeTimer'", TextView.class);
    target.mTextWorkStatus = Utils.findRequiredViewAsType(source, R.id.textWorkStatus, "field 'mTextWorkStatus'", TextView.class);
    target.mTextLightTimer = Utils.findRequiredViewAsType(source, R.id.textLightTimer, "field 'mTextLightTimer'", TextView.class);
    target.mTextPower = Utils.findRequiredViewAsType(source, R.id.textPower, "field 'mTextPower'", TextView.class);
    // Two-step lookup: the raw view is kept for unbind, then castView checks it is a Button before
    // the field is set.
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onPowerClicked'");
    target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
    buttonPowerView = view;
    // DebouncingOnClickListener debounces repeated taps before forwarding to the activity; the
    // same pattern repeats for every button below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPowerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonHeight, "field 'mButtonHeight' and method 'onHeightClicked'");
    target.mButtonHeight = Utils.castView(view, R.id.buttonHeight, "field 'mButtonHeight'", Button.class);
    buttonHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAirDry, "field 'mButtonAirDry' and method 'onAirDryClicked'");
    target.mButtonAirDry = Utils.castView(view, R.id.buttonAirDry, "field 'mButtonAirDry'", Button.class);
    buttonAirDryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAirDryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFireDry, "field 'mButtonFireDry' and method 'onFireDryClicked'");
    target.mButtonFireDry = Utils.castView(view, R.id.buttonFireDry, "field 'mButtonFireDry'", Button.class);
    buttonFireDryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFireDryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSterilize, "field 'mButtonSterilize' and method 'onSterilizeClicked'");
    target.mButtonSterilize = Utils.castView(view, R.id.buttonSterilize, "field 'mButtonSterilize'", Button.class);
    buttonSterilizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSterilizeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLight, "field 'mButtonLight' and method 'onLightClicked'");
    target.mButtonLight = Utils.castView(view, R.id.buttonLight, "field 'mButtonLight'", Button.class);
    buttonLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLightClicked();
      }
    });
    // Plain views such as this label get a field only, with no listener or saved reference.
    target.mTextAnionTimer = Utils.findRequiredViewAsType(source, R.id.textAnionTimer, "field 'mTextAnionTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonDry, "field 'mButtonDry' and method 'onDryClicked'");
    target.mButtonDry = Utils.castView(view, R.id.buttonDry, "field 'mButtonDry'", Button.class);
    buttonDryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSyncSun, "field 'mButtonSyncSun' and method 'onSyncSunClicked'");
    target.mButtonSyncSun = Utils.castView(view, R.id.buttonSyncSun, "field 'mButtonSyncSun'", Button.class);
    buttonSyncSunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSyncSunClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAnion, "field 'mButtonAnion' and method 'onAnionClicked'");
    target.mButtonAnion = Utils.castView(view, R.id.buttonAnion, "field 'mButtonAnion'", Button.class);
    buttonAnionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnionClicked();
      }
    });
    // The GIF and image views filled here are the ones applyStatus shows and hides to indicate the
    // active function.
    target.mGifAirDry = Utils.findRequiredViewAsType(source, R.id.gifAirDry, "field 'mGifAirDry'", GifImageView.class);
    target.mImageLight = Utils.findRequiredViewAsType(source, R.id.imageLight, "field 'mImageLight'", ImageView.class);
    target.mTextPrompt = Utils.findRequiredViewAsType(source, R.id.textPrompt, "field 'mTextPrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityDeviceClothesHangerK7C2 target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means applyStatus or a click handler running after unbind would find null
    // views.
    target.mTextDianJi = null;
    target.mTextAirDryTimer = null;
    target.mTextFireDryTimer = null;
    target.mTextSterilizeTimer = null;
    target.mTextWorkStatus = null;
    target.mTextLightTimer = null;
    target.mTextPower = null;
    target.mButtonPower = null;
    target.mButtonHeight = null;
    target.mButtonAirDry = null;
    target.mButtonFireDry = null;
    target.mButtonSterilize = null;
    target.mButtonLight = null;
    target.mTextAnionTimer = null;
    target.mButtonDry = null;
    target.mButtonSyncSun = null;
    target.mButtonAnion = null;
    target.mGifAirDry = null;
    target.mImageLight = null;
    target.mTextPrompt = null;

    // Listeners are cleared before the saved references are dropped, so the views no longer call
    // back into the activity.
    buttonPowerView.setOnClickListener(null);
    buttonPowerView = null;
    buttonHeightView.setOnClickListener(null);
    buttonHeightView = null;
    buttonAirDryView.setOnClickListener(null);
    buttonAirDryView = null;
    buttonFireDryView.setOnClickListener(null);
    buttonFireDryView = null;
    buttonSterilizeView.setOnClickListener(null);
    buttonSterilizeView = null;
    buttonLightView.setOnClickListener(null);
    buttonLightView = null;
    buttonDryView.setOnClickListener(null);
    buttonDryView = null;
    buttonSyncSunView.setOnClickListener(null);
    buttonSyncSunView = null;
    buttonAnionView.setOnClickListener(null);
    buttonAnionView = null;
  }
}
