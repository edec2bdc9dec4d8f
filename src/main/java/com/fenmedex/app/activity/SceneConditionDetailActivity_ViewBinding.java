/*
 * Binds the detail activity's views: the constructor looks up each required view in the given
 * root, stores the views on the target's fields, and attaches debounced click listeners that call
 * four target methods. unbind reverses this by clearing the target's fields and detaching the
 * listeners, and it can run only once.
 */
package com.fenmedex.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class SceneConditionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public SceneConditionDetailActivity target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners.
   */
  public View viewTextTime;

  public View viewLayoutScene;

  public View viewButtonOk;

  public View viewLayoutCondition;

  public SceneConditionDetailActivity_ViewBinding(SceneConditionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'mTextTitle'", TextView.class);
    // The time label is both a target field and a click source, so it is looked up once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.textTime, "field 'mTextTime' and method 'onTextTimeClicked'");
    target.mTextTime = Utils.castView(view, R.id.textTime, "field 'mTextTime'", TextView.class);
    viewTextTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextTimeClicked();
      }
    });
    target.mTextConditionDevice = Utils.findRequiredViewAsType(source, R.id.textConditionDevice, "field 'mTextConditionDevice'", TextView.class);
    target.mTextCondition = Utils.findRequiredViewAsType(source, R.id.textCondition, "field 'mTextCondition'", TextView.class);
    target.mTextSceneName = Utils.findRequiredViewAsType(source, R.id.textSceneName, "field 'mTextSceneName'", TextView.class);
    // The OK button is only a click source and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.buttonOk, "method 'onButtonOkClicked'");
    viewButtonOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonOkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCondition, "method 'onLayoutConditionClicked'");
    viewLayoutCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutConditionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutScene, "method 'onLayoutSceneClicked'");
    viewLayoutScene = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutSceneClicked();
      }
    });
    // The order of the boxes, Sunday through Saturday, sets the indexes the activity uses for the
    // "weeks" extra and for Calendar days (index + 1).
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
    SceneConditionDetailActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTextTime = null;
    target.mTextConditionDevice = null;
    target.mTextCondition = null;
    target.mTextSceneName = null;
    target.checkBoxes = null;

    // The listeners are detached so that clicks can no longer reach the activity after unbind.
    viewTextTime.setOnClickListener(null);
    viewTextTime = null;
    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
    viewLayoutCondition.setOnClickListener(null);
    viewLayoutCondition = null;
    viewLayoutScene.setOnClickListener(null);
    viewLayoutScene = null;
  }
}
