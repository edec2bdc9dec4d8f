/*
 * Connects the channel form's views to the activity. The constructor looks up the required views
 * by id and stores them in the activity's fields. It forwards text edits of the number field to
 * afterTextChanged and sends clicks on the name row and the OK button to their handlers. unbind
 * undoes all of this once: it clears the fields first and then detaches the watcher and click
 * listeners through references the binder kept itself.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketTVOrStbConfigChannel_ViewBinding implements Unbinder {
  public ActivityDeviceAirConditionerSocketTVOrStbConfigChannel target;

  /**
   * These view and watcher references exist so unbind can detach listeners after the activity's
   * fields have been nulled.
   */
  public View editNumView;
  public TextWatcher editNumTextWatcher;
  public View layoutChoseNameView;
  public View buttonOkView;

  public ActivityDeviceAirConditionerSocketTVOrStbConfigChannel_ViewBinding(ActivityDeviceAirConditionerSocketTVOrStbConfigChannel target, View source) {
    this.target = target;

    target.mTextName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'mTextName'", TextView.class);
    View view;
    target.mEditNum = Utils.castView(view = Utils.findRequiredView(source, R.id.editNum, "field 'mEditNum' and method 'afterTextChanged'"), R.id.editNum, "field 'mEditNum'", EditText.class);
    editNumView = view;
    // Only afterTextChanged is forwarded; the other two callbacks are left empty.
    editNumTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }};
    ((TextView) view).addTextChangedListener(editNumTextWatcher);
    target.mLayoutChoseName = Utils.castView(view = Utils.findRequiredView(source, R.id.layoutChoseName, "field 'mLayoutChoseName' and method 'onLayoutChoseNameClicked'"), R.id.layoutChoseName, "field 'mLayoutChoseName'", LinearLayout.class);
    layoutChoseNameView = view;
    // The debouncing listener drops taps that come before the previous tap has been handled, so
    // one burst opens the list screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutChoseNameClicked();
      }});
    // The OK button gets a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.buttonOk, "method 'onButtonOkClicked'");
    buttonOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonOkClicked();
      }});
  }

  @Override
  public void unbind() {
    ActivityDeviceAirConditionerSocketTVOrStbConfigChannel target = this.target;
    // A second unbind throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextName = null;
    target.mEditNum = null;
    target.mLayoutChoseName = null;

    ((TextView) editNumView).removeTextChangedListener(editNumTextWatcher);
    editNumTextWatcher = null;
    editNumView = null;

    layoutChoseNameView.setOnClickListener(null);
    layoutChoseNameView = null;
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
  }
}
