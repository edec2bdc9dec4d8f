/*
 * Connects the matching screen's ten views to the activity's fields. Clicks on the code row, the
 * no-response button and the match-success button go to their handlers. The views that get a click
 * listener are also kept here, so unbind can detach them after the activity's fields are cleared.
 * unbind works only once.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketTVOrStbLearnMatch_ViewBinding implements Unbinder {
  public ActivityDeviceAirConditionerSocketTVOrStbLearnMatch target;

  /**
   * These references are held only so unbind can remove the three click listeners.
   */
  public View layoutCodeView;
  public View buttonNoResponseView;
  public View buttonMatchSuccessView;

  public ActivityDeviceAirConditionerSocketTVOrStbLearnMatch_ViewBinding(ActivityDeviceAirConditionerSocketTVOrStbLearnMatch target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field from the description string.
    target.mImageAction = Utils.findRequiredViewAsType(source, R.id.image_action, "field 'mImageAction'", ImageView.class);
    View view;
    // The local view is reused: the same lookup fills mLayoutCode, receives the click listener and
    // is stored for unbind.
    target.mLayoutCode = Utils.castView(view = Utils.findRequiredView(source, R.id.layout_code, "field 'mLayoutCode' and method 'onLayoutCodeClicked'"), R.id.layout_code, "field 'mLayoutCode'", LinearLayout.class);
    layoutCodeView = view;
    // Debounced, so a rapid second tap does not start a second onLayoutCodeClicked before the
    // first tap is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutCodeClicked();
      }});
    // mCardView, mTextPage and the last four views are looked up without listeners.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
    target.mTextPage = Utils.findRequiredViewAsType(source, R.id.text_page, "field 'mTextPage'", TextView.class);
    target.mButtonNoResponse = Utils.castView(view = Utils.findRequiredView(source, R.id.button_no_response, "field 'mButtonNoResponse' and method 'onButtonNoResponseClicked'"), R.id.button_no_response, "field 'mButtonNoResponse'", Button.class);
    buttonNoResponseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNoResponseClicked();
      }});
    target.mButtonMatchSuccess = Utils.castView(view = Utils.findRequiredView(source, R.id.button_match_success, "field 'mButtonMatchSuccess' and method 'onButtonMatchSuccessClicked'"), R.id.button_match_success, "field 'mButtonMatchSuccess'", Button.class);
    buttonMatchSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonMatchSuccessClicked();
      }});
    target.mLayoutResponse = Utils.findRequiredViewAsType(source, R.id.layout_response, "field 'mLayoutResponse'", LinearLayout.class);
    target.mTextActionName = Utils.findRequiredViewAsType(source, R.id.text_action_name, "field 'mTextActionName'", TextView.class);
    target.mTextCurrentModel = Utils.findRequiredViewAsType(source, R.id.text_current_model, "field 'mTextCurrentModel'", TextView.class);
    target.mTextTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'mTextTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityDeviceAirConditionerSocketTVOrStbLearnMatch target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageAction = null;
    target.mLayoutCode = null;
    target.mCardView = null;
    target.mTextPage = null;
    target.mButtonNoResponse = null;
    target.mButtonMatchSuccess = null;
    target.mLayoutResponse = null;
    target.mTextActionName = null;
    target.mTextCurrentModel = null;
    target.mTextTips = null;

    // Listeners are detached through the binder's own references, since the activity's fields were
    // nulled above.
    layoutCodeView.setOnClickListener(null);
    layoutCodeView = null;
    buttonNoResponseView.setOnClickListener(null);
    buttonNoResponseView = null;
    buttonMatchSuccessView.setOnClickListener(null);
    buttonMatchSuccessView = null;
  }
}
