/*
 * Finds the recycler and buttonSave views in the inflated layout, stores them on the activity and
 * sends clicks on the save button to onButtonSaveClicked. unbind clears the fields and the
 * listener, and may run only once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivitySceneDeviceConfigAction_ViewBinding implements Unbinder {
  public ActivitySceneDeviceConfigAction target;

  public View buttonSaveView;

  public ActivitySceneDeviceConfigAction_ViewBinding(final ActivitySceneDeviceConfigAction target,
      View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // A missing view fails the lookup at once, with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.buttonSave, "field 'mButtonSave' and method 'onButtonSaveClicked'");
    target.mButtonSave = Utils.castView(view, R.id.buttonSave, "field 'mButtonSave'", Button.class);
    buttonSaveView = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap does not run the save
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySceneDeviceConfigAction target = this.target;
    // Calling unbind again throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mButtonSave = null;

    buttonSaveView.setOnClickListener(null);
    buttonSaveView = null;
  }
}
