/*
 * Connects ActivityAppDeviceModify to its layout. The constructor finds the name field and the
 * save button in the source view and assigns the field to the activity. It attaches a text watcher
 * that forwards afterTextChanged to deviceNameAfterTextChanged, and a debouncing click listener
 * that calls onClick. The views and the watcher are kept in fields so unbind can detach exactly
 * those listeners and clear the activity's field.
 */
package com.fenmedex.app;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAppDeviceModify_ViewBinding implements Unbinder {
  public ActivityAppDeviceModify target;

  public View viewInputLayoutDeviceName;

  public TextWatcher viewInputLayoutDeviceNameTextWatcher;

  public View viewModifyExistDeviceBtn;

  public ActivityAppDeviceModify_ViewBinding(final ActivityAppDeviceModify target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, naming both
    // the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.inputLayoutDeviceName, "field 'mInputLayoutDeviceName' and method 'deviceNameAfterTextChanged'");
    target.mInputLayoutDeviceName = Utils.castView(view, R.id.inputLayoutDeviceName, "field 'mInputLayoutDeviceName'", EditText.class);
    viewInputLayoutDeviceName = view;
    // Kept as a field because removeTextChangedListener needs the same instance that was added.
    viewInputLayoutDeviceNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.deviceNameAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(viewInputLayoutDeviceNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.modifyExistDeviceBtn, "method 'onClick'");
    viewModifyExistDeviceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAppDeviceModify target = this.target;
    // A second unbind is an error, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputLayoutDeviceName = null;

    ((TextView) viewInputLayoutDeviceName).removeTextChangedListener(viewInputLayoutDeviceNameTextWatcher);
    viewInputLayoutDeviceNameTextWatcher = null;
    viewInputLayoutDeviceName = null;

    viewModifyExistDeviceBtn.setOnClickListener(null);
    viewModifyExistDeviceBtn = null;
  }
}
