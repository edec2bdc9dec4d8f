/*
 * Connects ActivityAddRoomDetails to its layout. The constructor looks up each required view by
 * id, assigns it to the matching field, and routes clicks on cancel and buttonOk to onViewClicked
 * and text edits on editSceneName to afterTextChanged. unbind reverses all of this, and it can run
 * only once.
 */
package com.fenmedex.app;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAddRoomDetails_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  public ActivityAddRoomDetails target;

  /**
   * The views that carry listeners are kept here so unbind can detach those listeners.
   */
  public View cancelView;

  public TextWatcher editSceneNameWatcher;

  public View editSceneNameView;

  public View buttonOkView;

  public ActivityAddRoomDetails_ViewBinding(ActivityAddRoomDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The
    // description string names the field in that error.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap on OK does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.editSceneName, "field 'editSceneName' and method 'afterTextChanged'");
    target.editSceneName = Utils.castView(view, R.id.editSceneName, "field 'editSceneName'", EditText.class);
    editSceneNameView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
    editSceneNameWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(editSceneNameWatcher);
    view = Utils.findRequiredView(source, R.id.buttonOk, "field 'buttonOk' and method 'onViewClicked'");
    target.buttonOk = Utils.castView(view, R.id.buttonOk, "field 'buttonOk'", Button.class);
    buttonOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDevices = Utils.findRequiredViewAsType(source, R.id.textDevices, "field 'textDevices'", TextView.class);
    // The layout id textTitle fills the field mTextTitle.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'mTextTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAddRoomDetails target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tb = null;
    target.cancel = null;
    target.listView = null;
    target.editSceneName = null;
    target.buttonOk = null;
    target.textDevices = null;
    target.mTextTitle = null;

    // Listeners are detached so the views no longer hold references back to this binding.
    this.cancelView.setOnClickListener(null);
    this.cancelView = null;
    ((TextView) this.editSceneNameView).removeTextChangedListener(this.editSceneNameWatcher);
    this.editSceneNameWatcher = null;
    this.editSceneNameView = null;
    this.buttonOkView.setOnClickListener(null);
    this.buttonOkView = null;
  }
}
