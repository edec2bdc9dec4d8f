/*
 * Connects ActivityDeviceAirCleanerK1C3 to its layout for ButterKnife. The constructor looks up
 * each view by id in source, checks its type, and stores it in the activity's public fields. The
 * four control buttons also get click listeners that forward to the activity's onButton…Click
 * methods. unbind clears those fields and listeners, and it can run only once per binding.
 */
package com.fenmedex.app.device.plants;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

import pl.droidsonroids.gif.GifImageView;

public class ActivityDeviceAirCleanerK1C3_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the binding as cleared.
   */
  public ActivityDeviceAirCleanerK1C3 target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * activity's own fields have been nulled.
   */
  public View viewButtonMode;

  public View viewButtonCleaner;

  public View viewButtonLight;

  public View viewButtonWater;

  public ActivityDeviceAirCleanerK1C3_ViewBinding(final ActivityDeviceAirCleanerK1C3 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted string names the field in that error.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mTextPm25 = Utils.findRequiredViewAsType(source, R.id.textPm25, "field 'mTextPm25'", TextView.class);
    target.mTextAirTemp = Utils.findRequiredViewAsType(source, R.id.textAirTemp, "field 'mTextAirTemp'", TextView.class);
    target.mTextAirHum = Utils.findRequiredViewAsType(source, R.id.textAirHum, "field 'mTextAirHum'", TextView.class);
    target.mTextLightMax = Utils.findRequiredViewAsType(source, R.id.textLightMax, "field 'mTextLightMax'", TextView.class);
    target.mTextSoilTemp = Utils.findRequiredViewAsType(source, R.id.textSoilTemp, "field 'mTextSoilTemp'", TextView.class);
    target.mTextSoilHum = Utils.findRequiredViewAsType(source, R.id.textSoilHum, "field 'mTextSoilHum'", TextView.class);
    target.mTextWaterMax = Utils.findRequiredViewAsType(source, R.id.textWaterMax, "field 'mTextWaterMax'", TextView.class);
    // For the clickable views, the lookup and the cast are separate steps so the raw view can be
    // kept for the listener; the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClick'");
    target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", Button.class);
    viewButtonMode = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before its pending reset runs,
    // so a quick double tap calls onButtonModeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonModeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCleaner, "field 'mButtonCleaner' and method 'onButtonCleanerClick'");
    target.mButtonCleaner = Utils.castView(view, R.id.buttonCleaner, "field 'mButtonCleaner'", Button.class);
    viewButtonCleaner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCleanerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLight, "field 'mButtonLight' and method 'onButtonLightClick'");
    target.mButtonLight = Utils.castView(view, R.id.buttonLight, "field 'mButtonLight'", Button.class);
    viewButtonLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonWater, "field 'mButtonWater' and method 'onButtonWaterClick'");
    target.mButtonWater = Utils.castView(view, R.id.buttonWater, "field 'mButtonWater'", Button.class);
    viewButtonWater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonWaterClick();
      }
    });
    // The remaining views are plain field lookups with no click handling.
    target.mRadioStrong = Utils.findRequiredViewAsType(source, R.id.radioStrong, "field 'mRadioStrong'", RadioButton.class);
    target.mRadioQuiet = Utils.findRequiredViewAsType(source, R.id.radioQuiet, "field 'mRadioQuiet'", RadioButton.class);
    target.mRadioSleep = Utils.findRequiredViewAsType(source, R.id.radioSleep, "field 'mRadioSleep'", RadioButton.class);
    target.mRadioTimer = Utils.findRequiredViewAsType(source, R.id.radioTimer, "field 'mRadioTimer'", RadioButton.class);
    target.mRadioAuto = Utils.findRequiredViewAsType(source, R.id.radioAuto, "field 'mRadioAuto'", RadioButton.class);
    target.mGifImageWater = Utils.findRequiredViewAsType(source, R.id.gifImageWater, "field 'mGifImageWater'", GifImageView.class);
    target.mImageWater = Utils.findRequiredViewAsType(source, R.id.imageWater, "field 'mImageWater'", ImageView.class);
    target.mGifImageLight = Utils.findRequiredViewAsType(source, R.id.gifImageLight, "field 'mGifImageLight'", GifImageView.class);
    target.mImageLight = Utils.findRequiredViewAsType(source, R.id.imageLight, "field 'mImageLight'", ImageView.class);
    target.mImageArgMsg = Utils.findRequiredViewAsType(source, R.id.imageArgMsg, "field 'mImageArgMsg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityDeviceAirCleanerK1C3 target = this.target;
    // A second unbind throws here instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, applyStatus and the click methods must not run, because they read
    // these fields.
    target.mRadioGroup = null;
    target.mTextPm25 = null;
    target.mTextAirTemp = null;
    target.mTextAirHum = null;
    target.mTextLightMax = null;
    target.mTextSoilTemp = null;
    target.mTextSoilHum = null;
    target.mTextWaterMax = null;
    target.mButtonMode = null;
    target.mButtonCleaner = null;
    target.mButtonLight = null;
    target.mButtonWater = null;
    target.mRadioStrong = null;
    target.mRadioQuiet = null;
    target.mRadioSleep = null;
    target.mRadioTimer = null;
    target.mRadioAuto = null;
    target.mGifImageWater = null;
    target.mImageWater = null;
    target.mGifImageLight = null;
    target.mImageLight = null;
    target.mImageArgMsg = null;

    // The listeners are removed through the saved views, because target.mButtonMode and the other
    // button fields are already null at this point.
    viewButtonMode.setOnClickListener(null);
    viewButtonMode = null;
    viewButtonCleaner.setOnClickListener(null);
    viewButtonCleaner = null;
    viewButtonLight.setOnClickListener(null);
    viewButtonLight = null;
    viewButtonWater.setOnClickListener(null);
    viewButtonWater = null;
  }
}
