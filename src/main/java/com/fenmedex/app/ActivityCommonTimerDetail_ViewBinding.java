package com.fenmedex.app;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;

import app.ui.b_2;
import app.ui.d_2;

import com.fenmedex.tiancheng.R;

/**
 * The OK button has no field on the activity. viewButtonOk keeps it only so unbind can detach its
 * listener.
 */
public class ActivityCommonTimerDetail_ViewBinding implements Unbinder
{
  public ActivityCommonTimerDetail target;
  public View viewButtonOk;

  public ActivityCommonTimerDetail_ViewBinding(ActivityCommonTimerDetail target,
          View source) {
    this.target = target;

    target.mTimePicker = d_2
            .b(source, R.id.timePicker, "field 'mTimePicker'", TimePicker.class);
    target.mTextViewDay = d_2
            .b(source, R.id.textViewDay, "field 'mTextViewDay'", TextView.class);
    target.mTableRowDay = d_2
            .b(source, R.id.tableRowDay, "field 'mTableRowDay'", TableRow.class);

    View view;
    view = d_2.a(source, R.id.buttonOk, "method 'onClick'");
    viewButtonOk = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick();
      }
    });
  }

  /**
   * A second call throws IllegalStateException. The day row's listener is set by the activity
   * itself and is not cleared here.
   */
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

    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
  }
}
