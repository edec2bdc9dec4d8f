/*
 * Binds the views of ActivityAppSearchingDevice by id in the ButterKnife style. The constructor
 * looks up each required view in source, assigns it to the activity's public field, and puts a
 * debouncing click listener on configDone that calls onConfigDoneClicked. unbind clears those
 * fields and the listener, and a second unbind throws because target is already null.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.fenmedex.tiancheng.R;

public class ActivityAppSearchingDevice_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as its already-unbound marker.
   */
  public ActivityAppSearchingDevice target;

  /**
   * Kept so unbind can remove the click listener after the activity's mConfigDone field has been
   * cleared.
   */
  public View configDoneView;

  public ActivityAppSearchingDevice_ViewBinding(ActivityAppSearchingDevice target, View source) {
    this.target = target;

    View view;
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.countDown, "field 'countDown'", TextView.class);
    target.tips1 = Utils.findRequiredViewAsType(source, R.id.tips1, "field 'tips1'", TextView.class);
    target.tips2 = Utils.findRequiredViewAsType(source, R.id.tips2, "field 'tips2'", TextView.class);
    target.tips3 = Utils.findRequiredViewAsType(source, R.id.tips3, "field 'tips3'", TextView.class);
    target.mTips4 = Utils.findRequiredViewAsType(source, R.id.tips4, "field 'mTips4'", TextView.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'mLayoutSearch'", LinearLayout.class);
    target.mDevSnList = Utils.findRequiredViewAsType(source, R.id.devSnList, "field 'mDevSnList'", ListView.class);
    // Fetched untyped first because this one view serves two bindings: the Button field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.configDone, "field 'mConfigDone' and method 'onConfigDoneClicked'");
    target.mConfigDone = Utils.castView(view, R.id.configDone, "field 'mConfigDone'", Button.class);
    configDoneView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open
    // ActivityAppHome twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfigDoneClicked();
      }
    });
    target.mLayoutLoadDevice = Utils.findRequiredViewAsType(source, R.id.layoutLoadDevice, "field 'mLayoutLoadDevice'", LinearLayout.class);
    target.mTextLoadMsg = Utils.findRequiredViewAsType(source, R.id.textLoadMsg, "field 'mTextLoadMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAppSearchingDevice target = this.target;
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields are released, so any later unbind call reaches the exception
    // above.
    this.target = null;

    target.animationView = null;
    target.countDown = null;
    target.tips1 = null;
    target.tips2 = null;
    target.tips3 = null;
    target.mTips4 = null;
    target.mLayoutSearch = null;
    target.mDevSnList = null;
    target.mConfigDone = null;
    target.mLayoutLoadDevice = null;
    target.mTextLoadMsg = null;

    configDoneView.setOnClickListener(null);
    configDoneView = null;
  }
}
