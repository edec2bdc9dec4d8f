/*
 * Binds the timer dialog's views into its public fields and wires two of them to its methods:
 * switchAuto to onCheckedChanged(boolean) and the complete button to onClick. The seven weekday
 * check boxes become one list in Sunday-to-Saturday order, and the dialog relies on that order to
 * match weekday bits. The wired views are kept in switchAutoView and completeView, so unbind can
 * detach their listeners as well as null every field.
 */
package com.fenmedex.app.device.freshAirSystem;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceFreshAirSystemK9C5TimerDialog_ViewBinding implements Unbinder {
  public ActivityDeviceFreshAirSystemK9C5TimerDialog target;

  public View switchAutoView;

  public View completeView;

  /**
   * Each required lookup throws if the id is missing or has another type, and the description
   * string names the field and method in that error.
   */
  public ActivityDeviceFreshAirSystemK9C5TimerDialog_ViewBinding(ActivityDeviceFreshAirSystemK9C5TimerDialog target,
      View source) {
    this.target = target;

    View view;
    target.mNumberPicker = Utils.findRequiredViewAsType(source, R.id.numberPicker, "field 'mNumberPicker'", NumberPicker.class);
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'mTimePicker'", TimePicker.class);
    view = Utils.findRequiredView(source, R.id.switchAuto, "field 'switchAuto' and method 'onCheckedChanged'");
    target.switchAuto = Utils.castView(view, R.id.switchAuto, "field 'switchAuto'", Switch.class);
    switchAutoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p1);
      }
    });
    target.textSupply = Utils.findRequiredViewAsType(source, R.id.textsupply, "field 'textSupply'", TextView.class);
    target.textExhaust = Utils.findRequiredViewAsType(source, R.id.textexhaust, "field 'textExhaust'", TextView.class);
    target.seekBarSupply = Utils.findRequiredViewAsType(source, R.id.progressSeekBarSupply, "field 'seekBarSupply'", SeekBar.class);
    target.seekBarExhaust = Utils.findRequiredViewAsType(source, R.id.progressSeekBarExhaust, "field 'seekBarExhaust'", SeekBar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageButtonComplete, "field 'imageButtonComplete' and method 'onClick'");
    target.imageButtonComplete = Utils.castView(view, R.id.imageButtonComplete, "field 'imageButtonComplete'", ImageButton.class);
    completeView = view;
    // The debouncing listener lets only one click through until the next frame, so a quick double
    // tap doesn't run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The argument order fixes the list indices, from Sunday at 0 to Saturday at 6. Each lookup is
    // required, so listFilteringNull has nothing to drop and the list always has seven entries.
    target.checkBoxes = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.checkBoxSunday, "field 'checkBoxes'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.checkBoxMonday, "field 'checkBoxes'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.checkBoxTuesday, "field 'checkBoxes'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.checkBoxWednesday, "field 'checkBoxes'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.checkBoxThursday, "field 'checkBoxes'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.checkBoxFriday, "field 'checkBoxes'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.checkBoxSaturday, "field 'checkBoxes'", CheckBox.class));
  }

  @Override
  public void unbind() {
    ActivityDeviceFreshAirSystemK9C5TimerDialog target = this.target;
    // The first unbind set target to null, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberPicker = null;
    target.mTimePicker = null;
    target.switchAuto = null;
    target.textSupply = null;
    target.textExhaust = null;
    target.seekBarSupply = null;
    target.seekBarExhaust = null;
    target.linearLayout = null;
    target.imageButtonComplete = null;
    target.checkBoxes = null;

    ((CompoundButton) switchAutoView).setOnCheckedChangeListener(null);
    switchAutoView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
