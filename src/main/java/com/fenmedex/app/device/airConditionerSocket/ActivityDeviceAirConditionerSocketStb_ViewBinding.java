/*
 * Connects the set-top-box remote screen's views to its click handlers. The constructor looks up
 * each required view in source by id. It casts the fourteen btn* views into the activity's
 * ImageButton fields and keeps every looked-up view, 31 in all, in a field here. It then attaches
 * a debounced listener that calls the matching handler on target. unbind undoes this: it clears
 * the activity's button fields, removes each listener and drops every reference, and it throws if
 * called a second time.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

/**
 * Implements Unbinder so the owner can later release what the constructor attached; an instance is
 * single-use, since unbind clears target and refuses a second call.
 */
public class ActivityDeviceAirConditionerSocketStb_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as its already-unbound
   * marker.
   */
  public ActivityDeviceAirConditionerSocketStb target;

  /**
   * Each of these holds the raw view found for one id, kept only so unbind can detach its click
   * listener; the btn* views are also cast into the target's own fields, the rest exist only here.
   */
  public View btnHomeView;
  public View btnTopView;
  public View btnMuteView;
  public View btnLeftView;
  public View btnOkView;
  public View btnRightView;
  public View btnBackView;
  public View btnBottomView;
  public View btnMenuView;
  public View btnChannelAddView;
  public View btnChannelReduceView;
  public View btnPowerView;
  public View btnVolumeAddView;
  public View btnVolumeReduceView;
  public View text1View;
  public View text2View;
  public View text3View;
  public View text4View;
  public View text5View;
  public View text6View;
  public View text7View;
  public View text8View;
  public View text9View;
  public View text0View;
  public View textJumpView;
  public View textDeleteView;
  public View buttonPlayOrPauseView;
  public View buttonQuickRetreatView;
  public View buttonFastForwardView;
  public View buttonPreviousPageView;
  public View buttonNextPageView;

  /**
   * source is the root searched for every id; if one id is missing, construction stops there with
   * an exception and the listeners already attached to earlier views stay attached.
   */
  public ActivityDeviceAirConditionerSocketStb_ViewBinding(final ActivityDeviceAirConditionerSocketStb target,
                                                           View source) {
    // The click listeners below capture the constructor parameter, not this field, so nulling the
    // field in unbind does not stop them by itself; that is why unbind also removes each listener.
    this.target = target;

    // Reused as scratch for each lookup in turn; each view is copied to its own field before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // names both a field and a method because this one view feeds both.
    view = Utils.findRequiredView(source, R.id.btnHome, "field 'btnHome' and method 'onBtnHomeClicked'");
    // castView throws with the field description if the view is not an ImageButton, so a layout
    // that changes the widget type fails at bind time rather than on first use.
    target.btnHome = Utils.castView(view, R.id.btnHome, "field 'btnHome'", ImageButton.class);
    btnHomeView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable step posted by the previous click; the flag is shared by every such listener, so a
    // tap on one button can swallow a near-simultaneous tap on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnHomeClicked();
      }
    });
    // The same steps repeat for each button: find, cast into the target field, remember, attach a
    // listener; no block depends on another, so their order is free.
    view = Utils.findRequiredView(source, R.id.btnTop, "field 'btnTop' and method 'onBtnTopClicked'");
    target.btnTop = Utils.castView(view, R.id.btnTop, "field 'btnTop'", ImageButton.class);
    btnTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnTopClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMute, "field 'btnMute' and method 'onBtnMuteClicked'");
    target.btnMute = Utils.castView(view, R.id.btnMute, "field 'btnMute'", ImageButton.class);
    btnMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnMuteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onBtnLeftClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageButton.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnLeftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onBtnOkClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", ImageButton.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnOkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onBtnRightClicked'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnRightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBottom, "field 'btnBottom' and method 'onBtnBottomClicked'");
    target.btnBottom = Utils.castView(view, R.id.btnBottom, "field 'btnBottom'", ImageButton.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBottomClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onBtnMenuClicked'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageButton.class);
    btnMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChannelAdd, "field 'btnChannelAdd' and method 'onBtnChannelAddClicked'");
    target.btnChannelAdd = Utils.castView(view, R.id.btnChannelAdd, "field 'btnChannelAdd'", ImageButton.class);
    btnChannelAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnChannelAddClicked();
      }
    });
    // The description string is only wrapped onto a second line; it is the same field-and-method
    // form as the others.
    view = Utils.findRequiredView(source, R.id.btnChannelReduce,
        "field 'btnChannelReduce' and method 'onBtnChannelReduceClicked'");
    target.btnChannelReduce = Utils.castView(view, R.id.btnChannelReduce, "field 'btnChannelReduce'", ImageButton.class);
    btnChannelReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnChannelReduceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPower, "field 'btnPower' and method 'onBtnPowerClicked'");
    target.btnPower = Utils.castView(view, R.id.btnPower, "field 'btnPower'", ImageButton.class);
    btnPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnPowerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVolumeAdd, "field 'btnVolumeAdd' and method 'onBtnVolumeAddClicked'");
    target.btnVolumeAdd = Utils.castView(view, R.id.btnVolumeAdd, "field 'btnVolumeAdd'", ImageButton.class);
    btnVolumeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnVolumeAddClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVolumeReduce, "field 'btnVolumeReduce' and method 'onBtnVolumeReduceClicked'");
    target.btnVolumeReduce = Utils.castView(view, R.id.btnVolumeReduce, "field 'btnVolumeReduce'", ImageButton.class);
    btnVolumeReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnVolumeReduceClicked();
      }
    });
    // From here on the views are only click sources: the description names just the method,
    // nothing is cast or written into target, and their widget type is never checked.
    view = Utils.findRequiredView(source, R.id.text1, "method 'onMText1Clicked'");
    text1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMText1Clicked();
      }
    });
    view = Utils.findRequiredView(source, butterknife.R.id.text2, "method 'onMText2Clicked'");
    text2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMText2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.text3, "method 'onMText3Clicked'");
    text3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMText3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.text4, "method 'onMText4Clicked'");
    text4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMText4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.text5, "method 'onMText5Clicked'");
    text5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMText5Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.text6, "method 'onMText6Clicked'");
    text6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMText6Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.text7, "method 'onMText7Clicked'");
    text7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMText7Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.text8, "method 'onMText8Clicked'");
    text8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMText8Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.text9, "method 'onMText9Clicked'");
    text9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMText9Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.text0, "method 'onMText0Clicked'");
    text0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMText0Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.textJump, "method 'onMTextJumpClicked'");
    textJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTextJumpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.textDelete, "method 'onMTextDeleteClicked'");
    textDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTextDeleteClicked();
      }
    });
    // The five media and paging controls follow the same listener-only pattern as the digit keys.
    view = Utils.findRequiredView(source, R.id.buttonPlayOrPause, "method 'onButtonPlayOrPauseClicked'");
    buttonPlayOrPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonPlayOrPauseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonQuickRetreat, "method 'onButtonQuickRetreatClicked'");
    buttonQuickRetreatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonQuickRetreatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFastForward, "method 'onButtonFastForwardClicked'");
    buttonFastForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonFastForwardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPreviousPage, "method 'onButtonPreviousPageClicked'");
    buttonPreviousPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonPreviousPageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNextPage, "method 'onButtonNextPageClicked'");
    buttonNextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonNextPageClicked();
      }
    });
  }

  /**
   * Call once, when the target's views are going away; a second call throws because this.target is
   * already null.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is nulled next, while the activity's fields still have
    // to be cleared through it.
    ActivityDeviceAirConditionerSocketStb target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before the remaining steps makes this field the guard against any later call.
    this.target = null;

    // Only the fourteen fields the constructor assigned are cleared; the text and media views were
    // never stored on target.
    target.btnHome = null;
    target.btnTop = null;
    target.btnMute = null;
    target.btnLeft = null;
    target.btnOk = null;
    target.btnRight = null;
    target.btnBack = null;
    target.btnBottom = null;
    target.btnMenu = null;
    target.btnChannelAdd = null;
    target.btnChannelReduce = null;
    target.btnPower = null;
    target.btnVolumeAdd = null;
    target.btnVolumeReduce = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds target,
    // and nulling the field drops this binding's reference to the view; each remembered view needs
    // both steps.
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnTopView.setOnClickListener(null);
    btnTopView = null;
    btnMuteView.setOnClickListener(null);
    btnMuteView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    btnChannelAddView.setOnClickListener(null);
    btnChannelAddView = null;
    btnChannelReduceView.setOnClickListener(null);
    btnChannelReduceView = null;
    btnPowerView.setOnClickListener(null);
    btnPowerView = null;
    btnVolumeAddView.setOnClickListener(null);
    btnVolumeAddView = null;
    btnVolumeReduceView.setOnClickListener(null);
    btnVolumeReduceView = null;
    // The listener-only views get the same treatment even though target never held them, because
    // their listeners still capture target.
    text1View.setOnClickListener(null);
    text1View = null;
    text2View.setOnClickListener(null);
    text2View = null;
    text3View.setOnClickListener(null);
    text3View = null;
    text4View.setOnClickListener(null);
    text4View = null;
    text5View.setOnClickListener(null);
    text5View = null;
    text6View.setOnClickListener(null);
    text6View = null;
    text7View.setOnClickListener(null);
    text7View = null;
    text8View.setOnClickListener(null);
    text8View = null;
    text9View.setOnClickListener(null);
    text9View = null;
    text0View.setOnClickListener(null);
    text0View = null;
    textJumpView.setOnClickListener(null);
    textJumpView = null;
    textDeleteView.setOnClickListener(null);
    textDeleteView = null;
    buttonPlayOrPauseView.setOnClickListener(null);
    buttonPlayOrPauseView = null;
    buttonQuickRetreatView.setOnClickListener(null);
    buttonQuickRetreatView = null;
    buttonFastForwardView.setOnClickListener(null);
    buttonFastForwardView = null;
    buttonPreviousPageView.setOnClickListener(null);
    buttonPreviousPageView = null;
    buttonNextPageView.setOnClickListener(null);
    buttonNextPageView = null;
  }
}
