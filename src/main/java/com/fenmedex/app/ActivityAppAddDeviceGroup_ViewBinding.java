/*
 * Binds ActivityAppAddDeviceGroup to its layout. The constructor fills the name field, grid and
 * next-step button from the source view and sends button clicks to OnClick through a debouncing
 * listener; unbind undoes this once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.util.MyGridView;
import com.fenmedex.tiancheng.R;

public class ActivityAppAddDeviceGroup_ViewBinding implements Unbinder {
  public ActivityAppAddDeviceGroup target;

  public View viewNextStep;

  public ActivityAppAddDeviceGroup_ViewBinding(final ActivityAppAddDeviceGroup target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.mEditGroupName = Utils.findRequiredViewAsType(source, R.id.editGroupName, "field 'mEditGroupName'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mygridView, "field 'mGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.buttonNextStep, "field 'mButtonNextStep' and method 'OnClick'");
    target.mButtonNextStep = Utils.castView(view, R.id.buttonNextStep, "field 'mButtonNextStep'", Button.class);
    // Kept so unbind can detach the click listener after the target fields are cleared.
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAppAddDeviceGroup target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditGroupName = null;
    target.mGridView = null;
    target.mButtonNextStep = null;

    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
