/*
 * Connects the settings activity to its layout with ButterKnife. The constructor finds five label
 * TextViews and assigns them to the activity's fields. It then attaches click listeners to six
 * views, which call the matching row handlers and onImageOkClicked. The clickable views are kept
 * in fields so that unbind can detach their listeners; unbind also nulls the activity's view
 * fields and the stored target. Construction must happen after the layout is set, because every
 * lookup is required.
 */
package com.fenmedex.app.device.thermostat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatKP1C7Argument_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public ActivityDeviceThermostatKP1C7Argument target;

  public View layoutRunModeView;

  public View layoutCorrectionTempView;

  public View layoutHeatLimitView;

  public View layoutCoolLimitView;

  public View layoutToleranceView;

  public View imageOkView;

  public ActivityDeviceThermostatKP1C7Argument_ViewBinding(
      final ActivityDeviceThermostatKP1C7Argument target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has another type; the quoted text names the
    // field in that error.
    target.mTextCorrectionTemp = Utils.findRequiredViewAsType(source, R.id.textCorrectionTemp, "field 'mTextCorrectionTemp'", TextView.class);
    target.mTextTolerance = Utils.findRequiredViewAsType(source, R.id.textTolerance, "field 'mTextTolerance'", TextView.class);
    target.mTextHeatLimit = Utils.findRequiredViewAsType(source, R.id.textHeatLimit, "field 'mTextHeatLimit'", TextView.class);
    target.mTextCoolLimit = Utils.findRequiredViewAsType(source, R.id.textCoolLimit, "field 'mTextCoolLimit'", TextView.class);
    target.mTextRunMode = Utils.findRequiredViewAsType(source, R.id.textRunMode, "field 'mTextRunMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutRunMode, "method 'onLayoutRunModeClicked'");
    layoutRunModeView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its posted reset, so a double tap opens only one picker dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutRunModeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCorrectionTemp, "method 'onLayoutCorrectionTempClicked'");
    layoutCorrectionTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutCorrectionTempClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHeatLimit, "method 'onLayoutHeatLimitClicked'");
    layoutHeatLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutHeatLimitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCoolLimit, "method 'onLayoutCoolLimitClicked'");
    layoutCoolLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutCoolLimitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTolerance, "method 'onLayoutToleranceClicked'");
    layoutToleranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutToleranceClicked();
      }
    });
    // The check image is the only binding here that leads to finishing the activity, through
    // onImageOkClicked.
    view = Utils.findRequiredView(source, R.id.imageOk, "method 'onImageOkClicked'");
    imageOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageOkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDeviceThermostatKP1C7Argument target = this.target;
    if (target == null) {
      // A second call to unbind throws here instead of failing on the view fields that were
      // already nulled.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears the activity's references so the views can be released together with the layout.
    target.mTextCorrectionTemp = null;
    target.mTextTolerance = null;
    target.mTextHeatLimit = null;
    target.mTextCoolLimit = null;
    target.mTextRunMode = null;

    // Listeners are removed before the fields are nulled, since the stored views are the only
    // handles to them here.
    layoutRunModeView.setOnClickListener(null);
    layoutRunModeView = null;
    layoutCorrectionTempView.setOnClickListener(null);
    layoutCorrectionTempView = null;
    layoutHeatLimitView.setOnClickListener(null);
    layoutHeatLimitView = null;
    layoutCoolLimitView.setOnClickListener(null);
    layoutCoolLimitView = null;
    layoutToleranceView.setOnClickListener(null);
    layoutToleranceView = null;
    imageOkView.setOnClickListener(null);
    imageOkView = null;
  }
}
