package com.fenmedex.app;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.ui.b_2;
import app.ui.d_2;

import com.airbnb.lottie.LottieAnimationView;
import com.fenmedex.tiancheng.R;

/**
 * Binds the views of ActivityAppSearchingDevice by id and wires the configDone click. a() releases
 * all of them.
 */
public class ActivityAppSearchingDevice_ViewBinding implements Unbinder {
  public ActivityAppSearchingDevice target;

  public View configDoneView;

  public ActivityAppSearchingDevice_ViewBinding(ActivityAppSearchingDevice target, View source) {
    this.target = target;

    View view;
    target.animationView = d_2.b(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.countDown = d_2.b(source, R.id.countDown, "field 'countDown'", TextView.class);
    target.tips1 = d_2.b(source, R.id.tips1, "field 'tips1'", TextView.class);
    target.tips2 = d_2.b(source, R.id.tips2, "field 'tips2'", TextView.class);
    target.tips3 = d_2.b(source, R.id.tips3, "field 'tips3'", TextView.class);
    target.mTips4 = d_2.b(source, R.id.tips4, "field 'mTips4'", TextView.class);
    target.mLayoutSearch = d_2.b(source, R.id.layoutSearch, "field 'mLayoutSearch'", LinearLayout.class);
    target.mDevSnList = d_2.b(source, R.id.devSnList, "field 'mDevSnList'", ListView.class);
    view = d_2.a(source, R.id.configDone, "field 'mConfigDone' and method 'onConfigDoneClicked'");
    target.mConfigDone = d_2.a(view, R.id.configDone, "field 'mConfigDone'", Button.class);
    // The view is kept so that a() can detach the click listener.
    configDoneView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onConfigDoneClicked();
      }
    });
    target.mLayoutLoadDevice = d_2.b(source, R.id.layoutLoadDevice, "field 'mLayoutLoadDevice'", LinearLayout.class);
    target.mTextLoadMsg = d_2.b(source, R.id.textLoadMsg, "field 'mTextLoadMsg'", TextView.class);
  }

  @Override
  public void a() {
    ActivityAppSearchingDevice target = this.target;
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");

    // target is nulled before the fields, so a second call to a() throws instead of clearing
    // anything twice.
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
