/*
 * Wires the scene-details screen's views to ActivitySceneDetails. ButterKnife.bind in that
 * activity's onCreate reaches this constructor, which finds each required view in the inflated
 * layout, stores the typed ones in the activity's fields, and attaches debounced click listeners
 * that forward to its four button handlers. The clicked views are also held here, so unbind can
 * clear exactly those listeners before dropping every reference. Unbind works once; a second call
 * sees a null target and throws.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivitySceneDetails_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; that null is the check against unbinding twice.
   */
  public ActivitySceneDetails target;

  public View buttonEditView;
  public View buttonAddDeviceView;
  public View buttonOkView;
  public View buttonAddTimerView;

  public ActivitySceneDetails_ViewBinding(final ActivitySceneDetails target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes these lookups throw, so the activity never continues
    // with one of these fields left null.
    target.mLayoutNoAction = Utils.findRequiredViewAsType(source, R.id.layoutNoAction, "field 'mLayoutNoAction'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.buttonEdit, "field 'mButtonEdit' and method 'onButtonEditClicked'");
    target.mButtonEdit = Utils.castView(view, R.id.buttonEdit, "field 'mButtonEdit'", Button.class);
    buttonEditView = view;
    // buttonEdit gets both a field and a click handler. The debouncing listener drops rapid repeat
    // taps, so a double tap toggles edit mode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onButtonEditClicked();
        }
      });

    // These three views are bound as fields with no listener, so unbind only has to null them.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'mTextTitle'", TextView.class);
    target.sceneDetailsDeviceNumber = Utils.findRequiredViewAsType(source, R.id.sceneDetailsDeviceNumber, "field 'sceneDetailsDeviceNumber'", TextView.class);
    target.imageScene = Utils.findRequiredViewAsType(source, R.id.imageScene, "field 'imageScene'", ImageView.class);

    // The add, ok and timer buttons have no field on the activity; each view is kept here only so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.buttonAddDevice, "method 'onButtonAddClicked'");
    buttonAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onButtonAddClicked();
        }
      });
    view = Utils.findRequiredView(source, R.id.buttonOk, "method 'onButtonOkClicked'");
    buttonOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onButtonOkClicked();
        }
      });
    view = Utils.findRequiredView(source, R.id.buttonAddTimer, "method 'onButtonAddTimerClicked'");
    buttonAddTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onButtonAddTimerClicked();
        }
      });
  }

  @Override
  public void unbind() {
    final ActivitySceneDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutNoAction = null;
    target.mRecyclerView = null;
    target.mButtonEdit = null;
    target.mTextTitle = null;
    target.sceneDetailsDeviceNumber = null;
    target.imageScene = null;

    // Clearing each listener means later clicks on these views no longer reach the activity's
    // handlers.
    buttonEditView.setOnClickListener(null);
    buttonEditView = null;
    buttonAddDeviceView.setOnClickListener(null);
    buttonAddDeviceView = null;
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
    buttonAddTimerView.setOnClickListener(null);
    buttonAddTimerView = null;
  }
}
