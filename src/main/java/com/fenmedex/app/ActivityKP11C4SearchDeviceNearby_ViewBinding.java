/*
 * Connects the nearby-device search screen's views to its fields and routes taps to it. Taps on
 * the scan_device layout call onScanClicked, and taps on buttonOk call onViewClicked, each through
 * a debouncing listener. The OK button is never stored on the activity, so okButtonView is the
 * only reference kept to it. unbind clears the three activity fields, removes both listeners and
 * nulls target, so a second call throws.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityKP11C4SearchDeviceNearby_ViewBinding implements Unbinder {
  public ActivityKP11C4SearchDeviceNearby target;

  public View scanDeviceView;
  public View okButtonView;

  public ActivityKP11C4SearchDeviceNearby_ViewBinding(
          ActivityKP11C4SearchDeviceNearby target, View source) {
    this.target = target;

    View view;
    target.deviceFindList = Utils.findRequiredViewAsType(source, R.id.deviceFindList, "field 'deviceFindList'", RecyclerView.class);
    // scan_device is both stored as scanDevice and given the click listener, so it is found as a
    // plain view first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.scan_device, "field 'scanDevice' and method 'onScanClicked'");
    target.scanDevice = Utils.castView(view, R.id.scan_device, "field 'scanDevice'", LinearLayout.class);
    scanDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanClicked();
      }
    });
    target.scanDeviceImageView = Utils.findRequiredViewAsType(source, R.id.scanDeviceImageView, "field 'scanDeviceImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.buttonOk, "method 'onViewClicked'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityKP11C4SearchDeviceNearby target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceFindList = null;
    target.scanDevice = null;
    target.scanDeviceImageView = null;

    // Listeners are removed through the saved views, because the activity keeps no reference to
    // the OK button.
    scanDeviceView.setOnClickListener(null);
    scanDeviceView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
