/*
 * Connects the views of the timer-detail layout to ActivityDeviceLedK12c1SetTimerDetail for
 * ButterKnife. The constructor assigns each required view to the activity's public fields and
 * collects the seven weekday checkboxes into one list. It also gives the four tab layouts and the
 * save image debouncing click listeners that call the activity's handlers. The five clicked views
 * are kept here so unbind can detach their listeners; unbind then nulls every bound activity field
 * and may run only once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.MyColorSeekBar;
import com.fenmedex.tiancheng.R;

public class ActivityDeviceLedK12c1SetTimerDetail_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null target marks the bindings as already
   * cleared.
   */
  public ActivityDeviceLedK12c1SetTimerDetail target;

  /**
   * These five view fields exist so unbind can remove listeners that capture the activity.
   */
  public View viewLayoutWeek;

  public View viewLayoutStartTimer;

  public View viewLayoutEndTimer;

  public View viewLayoutColor;

  public View viewImageSave;

  public ActivityDeviceLedK12c1SetTimerDetail_ViewBinding(
      final ActivityDeviceLedK12c1SetTimerDetail target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is absent or the view has another type,
    // with the quoted text naming the field or method, so layout ids and activity fields must
    // agree.
    target.mTextColor = Utils.findRequiredViewAsType(source, R.id.textColor, "field 'mTextColor'", TextView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", MyColorSeekBar.class);
    view = Utils.findRequiredView(source, R.id.layoutWeek, "field 'mLayoutWeek' and method 'onLayoutWeekClicked'");
    target.mLayoutWeek = Utils.castView(view, R.id.layoutWeek, "field 'mLayoutWeek'", LinearLayout.class);
    viewLayoutWeek = view;
    // The debouncing listener ignores another click until it re-enables itself, so a double tap on
    // a tab runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutWeekClicked();
      }
    });
    target.mImageStartCursor = Utils.findRequiredViewAsType(source, R.id.imageStartCursor, "field 'mImageStartCursor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutStartTimer, "field 'mLayoutStartTimer' and method 'onLayoutStartTimerClicked'");
    target.mLayoutStartTimer = Utils.castView(view, R.id.layoutStartTimer, "field 'mLayoutStartTimer'", LinearLayout.class);
    viewLayoutStartTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutStartTimerClicked();
      }
    });
    target.mImageEndCursor = Utils.findRequiredViewAsType(source, R.id.imageEndCursor, "field 'mImageEndCursor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutEndTimer, "field 'mLayoutEndTimer' and method 'onLayoutEndTimerClicked'");
    target.mLayoutEndTimer = Utils.castView(view, R.id.layoutEndTimer, "field 'mLayoutEndTimer'", LinearLayout.class);
    viewLayoutEndTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutEndTimerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutColor, "field 'mLayoutColor' and method 'onLayoutColorClicked'");
    target.mLayoutColor = Utils.castView(view, R.id.layoutColor, "field 'mLayoutColor'", LinearLayout.class);
    viewLayoutColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutColorClicked();
      }
    });
    target.mLayoutTimer = Utils.findRequiredViewAsType(source, R.id.layoutTimer, "field 'mLayoutTimer'", LinearLayout.class);
    target.mImageColorCursor = Utils.findRequiredViewAsType(source, R.id.imageColorCursor, "field 'mImageColorCursor'", ImageView.class);
    target.mNumberPickerHour = Utils.findRequiredViewAsType(source, R.id.numberPickerHour, "field 'mNumberPickerHour'", NumberPicker.class);
    target.mNumberPickerMinute = Utils.findRequiredViewAsType(source, R.id.numberPickerMinute, "field 'mNumberPickerMinute'", NumberPicker.class);
    target.mTextStartTimer = Utils.findRequiredViewAsType(source, R.id.textStartTimer, "field 'mTextStartTimer'", TextView.class);
    target.mTextEndTimer = Utils.findRequiredViewAsType(source, R.id.textEndTimer, "field 'mTextEndTimer'", TextView.class);
    target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.textMsg, "field 'mTextMsg'", TextView.class);
    target.mLayoutWeekSet = Utils.findRequiredViewAsType(source, R.id.layoutWeekSet, "field 'mLayoutWeekSet'", LinearLayout.class);
    target.mImageWeekCursor = Utils.findRequiredViewAsType(source, R.id.imageWeekCursor, "field 'mImageWeekCursor'", ImageView.class);
    target.mTextWeek = Utils.findRequiredViewAsType(source, R.id.textWeek, "field 'mTextWeek'", TextView.class);
    // The save image gets only a click handler and no activity field.
    view = Utils.findRequiredView(source, R.id.imageSave, "method 'onImageSaveClicked'");
    viewImageSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageSaveClicked();
      }
    });
    // Every element comes from a required lookup, so none is null and the list always holds seven
    // boxes, Sunday to Saturday. The checkbox listeners are attached by the activity, not here.
    target.checkBoxes = Utils.listFilteringNull(new CheckBox[]{
        Utils.findRequiredViewAsType(source, R.id.checkBoxSunday, "field 'checkBoxes'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.checkBoxMonday, "field 'checkBoxes'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.checkBoxTuesday, "field 'checkBoxes'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.checkBoxWednesday, "field 'checkBoxes'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.checkBoxThursday, "field 'checkBoxes'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.checkBoxFriday, "field 'checkBoxes'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.checkBoxSaturday, "field 'checkBoxes'", CheckBox.class)});
  }

  @Override
  public void unbind() {
    ActivityDeviceLedK12c1SetTimerDetail target = this.target;
    // A second call finds target null and throws; nulling the field before clearing is what arms
    // that check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextColor = null;
    target.mSeekbar = null;
    target.mLayoutWeek = null;
    target.mImageStartCursor = null;
    target.mLayoutStartTimer = null;
    target.mImageEndCursor = null;
    target.mLayoutEndTimer = null;
    target.mLayoutColor = null;
    target.mLayoutTimer = null;
    target.mImageColorCursor = null;
    target.mNumberPickerHour = null;
    target.mNumberPickerMinute = null;
    target.mTextStartTimer = null;
    target.mTextEndTimer = null;
    target.mTextMsg = null;
    target.mLayoutWeekSet = null;
    target.mImageWeekCursor = null;
    target.mTextWeek = null;
    // Nulling checkBoxes drops only the list; the boxes keep the week listener set in onCreate,
    // which unbind does not remove.
    target.checkBoxes = null;

    // Click listeners are removed before the view references are dropped, breaking the path from
    // each view back to the activity.
    viewLayoutWeek.setOnClickListener(null);
    viewLayoutWeek = null;
    viewLayoutStartTimer.setOnClickListener(null);
    viewLayoutStartTimer = null;
    viewLayoutEndTimer.setOnClickListener(null);
    viewLayoutEndTimer = null;
    viewLayoutColor.setOnClickListener(null);
    viewLayoutColor = null;
    viewImageSave.setOnClickListener(null);
    viewImageSave = null;
  }
}
