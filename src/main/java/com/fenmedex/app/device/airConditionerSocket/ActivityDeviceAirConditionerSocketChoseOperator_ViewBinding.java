/*
 * Connects the activity's layout to its fields and click methods. The constructor looks up the
 * area text and the operator list and stores them in the activity's fields. It also wires the area
 * row to onLayoutAreaClicked and the next button to onButtonNextClicked. unbind clears the
 * activity's fields and detaches both listeners.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketChoseOperator_ViewBinding implements Unbinder {
  public ActivityDeviceAirConditionerSocketChoseOperator target;

  public View viewLayoutArea;

  public View viewButtonNext;

  /**
   * Each lookup is "required", and the quoted text names the field or method that needs the view
   * when the lookup fails.
   */
  public ActivityDeviceAirConditionerSocketChoseOperator_ViewBinding(
      final ActivityDeviceAirConditionerSocketChoseOperator target, View source) {
    this.target = target;

    View view;
    target.mTextArea = Utils.findRequiredViewAsType(source, R.id.textArea, "field 'mTextArea'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutArea, "method 'onLayoutAreaClicked'");
    viewLayoutArea = view;
    // The debouncing listener ignores further clicks that follow right after one is handled, so a
    // quick double tap does not send the area-list request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutAreaClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNext, "method 'onButtonNextClicked'");
    viewButtonNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDeviceAirConditionerSocketChoseOperator target = this.target;
    // A second call throws because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextArea = null;
    target.mRecycler = null;

    // The two click listeners keep a reference to the target, so detaching them lets the activity
    // be released.
    viewLayoutArea.setOnClickListener(null);
    viewLayoutArea = null;
    viewButtonNext.setOnClickListener(null);
    viewButtonNext = null;
  }
}
