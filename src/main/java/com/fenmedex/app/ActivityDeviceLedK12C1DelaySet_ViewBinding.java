/*
 * Binds the delay screen's message text and number picker to views in the source tree, and routes
 * clicks on the save image to onImageSaveClicked. unbind nulls the fields and detaches the click
 * listener, and throws if it is called a second time.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceLedK12C1DelaySet_ViewBinding implements Unbinder {
  public ActivityDeviceLedK12C1DelaySet target;

  /**
   * The save view is kept so unbind can remove its click listener and drop the reference to the
   * activity's view.
   */
  public View imageSaveView;

  public ActivityDeviceLedK12C1DelaySet_ViewBinding(ActivityDeviceLedK12C1DelaySet target,
      View source) {
    this.target = target;

    target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.textMsg, "field 'mTextMsg'", TextView.class);
    target.mNumberPicker = Utils.findRequiredViewAsType(source, R.id.numberPicker, "field 'mNumberPicker'", NumberPicker.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imageSave, "method 'onImageSaveClicked'");
    imageSaveView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so rapid taps
    // call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDeviceLedK12C1DelaySet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextMsg = null;
    target.mNumberPicker = null;

    imageSaveView.setOnClickListener(null);
    imageSaveView = null;
  }
}
