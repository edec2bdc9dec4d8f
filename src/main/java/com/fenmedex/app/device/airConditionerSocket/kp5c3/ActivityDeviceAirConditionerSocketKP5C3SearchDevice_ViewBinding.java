/*
 * Binds the search activity's list, image, animation and time label to its fields by id, and
 * routes debounced clicks on the time label to onScanClicked. unbind nulls those fields and
 * removes the listener.
 */
package com.fenmedex.app.device.airConditionerSocket.kp5c3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

import pl.droidsonroids.gif.GifImageView;

public class ActivityDeviceAirConditionerSocketKP5C3SearchDevice_ViewBinding implements Unbinder {
  public ActivityDeviceAirConditionerSocketKP5C3SearchDevice target;

  public View textTimeView;

  public ActivityDeviceAirConditionerSocketKP5C3SearchDevice_ViewBinding(final ActivityDeviceAirConditionerSocketKP5C3SearchDevice target,
      View source) {
    this.target = target;

    View view;
    target.deviceFindList = Utils.findRequiredViewAsType(source, R.id.deviceFindList, "field 'deviceFindList'", RecyclerView.class);
    target.scanDeviceImageView = Utils.findRequiredViewAsType(source, R.id.scanDeviceImageView, "field 'scanDeviceImageView'", ImageView.class);
    target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.gifImageView, "field 'mGifImageView'", GifImageView.class);
    // The time label is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.textTime, "field 'mTextTime' and method 'onScanClicked'");
    target.mTextTime = Utils.castView(view, R.id.textTime, "field 'mTextTime'", TextView.class);
    // The view is kept so that unbind can remove its click listener.
    textTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDeviceAirConditionerSocketKP5C3SearchDevice target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceFindList = null;
    target.scanDeviceImageView = null;
    target.mGifImageView = null;
    target.mTextTime = null;

    textTimeView.setOnClickListener(null);
    textTimeView = null;
  }
}
