/*
 * Connects the brand screen's views: chooseRecycler and mEditSearch become fields, the search
 * box's editor actions go to onEditorAction, and the search and clear icons call their click
 * methods. unbind nulls the fields, removes the three listeners and forgets the views.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketChooseBrand_ViewBinding implements Unbinder {
  public ActivityDeviceAirConditionerSocketChooseBrand target;

  public View editSearchView;

  public View imageSearchView;

  public View imageClearView;

  public ActivityDeviceAirConditionerSocketChooseBrand_ViewBinding(
      final ActivityDeviceAirConditionerSocketChooseBrand target, View source) {
    this.target = target;

    View view;
    target.chooseRecycler = Utils.findRequiredViewAsType(source, R.id.chooseRecycler, "field 'chooseRecycler'", RecyclerView.class);
    // One lookup serves both the field and the editor listener; castView then checks that the view
    // really is an EditText.
    view = Utils.findRequiredView(source, R.id.editSearch, "field 'mEditSearch' and method 'onEditorAction'");
    target.mEditSearch = Utils.castView(view, R.id.editSearch, "field 'mEditSearch'", EditText.class);
    editSearchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The activity's boolean is returned to the framework, so only the search action counts as
        // handled.
        return target.onEditorAction(actionId);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageSearch, "method 'onImageSearchClicked'");
    imageSearchView = view;
    // Debounced listeners drop quick repeated taps, so one tap runs the filter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageClear, "method 'onImageClearClicked'");
    imageClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClearClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDeviceAirConditionerSocketChooseBrand target = this.target;
    // Calling unbind twice throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseRecycler = null;
    target.mEditSearch = null;

    ((TextView) editSearchView).setOnEditorActionListener(null);
    editSearchView = null;
    // The listeners are removed because they capture target and would keep the activity reachable
    // through these views.
    imageSearchView.setOnClickListener(null);
    imageSearchView = null;
    imageClearView.setOnClickListener(null);
    imageClearView = null;
  }
}
