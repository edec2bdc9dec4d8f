/*
 * Binds the time picker, day label and day row of an ActivityCommonTimerDetail and routes the OK
 * button through a debouncing listener to its onClick. The OK button is kept only in viewButtonOk
 * so that unbind can detach the listener. The day row's listener is set by the activity, not here.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityCommonTimerDetail_ViewBinding implements Unbinder
{
  public ActivityCommonTimerDetail target;
  public View viewButtonOk;

  public ActivityCommonTimerDetail_ViewBinding(ActivityCommonTimerDetail target,
          View source) {
    this.target = target;

    target.mTimePicker = Utils
            .findRequiredViewAsType(source, R.id.timePicker, "field 'mTimePicker'", TimePicker.class);
    target.mTextViewDay = Utils
            .findRequiredViewAsType(source, R.id.textViewDay, "field 'mTextViewDay'", TextView.class);
    target.mTableRowDay = Utils
            .findRequiredViewAsType(source, R.id.tableRowDay, "field 'mTableRowDay'", TableRow.class);

    View view;
    // No field receives the button, so the description names only the method; a missing id fails
    // the binding.
    view = Utils.findRequiredView(source, R.id.buttonOk, "method 'onClick'");
    viewButtonOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCommonTimerDetail target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTimePicker = null;
    target.mTextViewDay = null;
    target.mTableRowDay = null;

    // Dropping the listener releases the anonymous class that captures the activity.
    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
  }
}
