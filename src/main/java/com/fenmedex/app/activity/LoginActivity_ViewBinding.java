/*
 * Connects LoginActivity to its layout: required views are looked up in the source view, button
 * fields are cast to Button, and five buttons get debouncing click listeners that call weiXinLog,
 * qqLogin, onClick, phoneLogin and guestLogin. It also copies the is_login_enabled boolean
 * resource into mIsLoginEnabled, which LoginActivity.onCreate reads after binding. unbind clears
 * the target's fields and every listener, and may run only once.
 */
package com.fenmedex.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  /**
   * These views are kept apart from the target's fields so unbind can remove listeners even from
   * the register, phone and guest buttons, which have no field.
   */
  public View wechatLoginView;

  public View qqLoginView;

  public View registerView;

  public View phoneLoginView;

  public View guestLoginView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mLayoutLogin = Utils.findRequiredViewAsType(source, R.id.layoutLogin, "field 'mLayoutLogin'", LinearLayout.class);
    // The description names the field and method in the error raised when this required view is
    // missing.
    View view = Utils.findRequiredView(source, R.id.buttonWeixinLogin, "field 'wechatLogin' and method 'weiXinLog'");
    target.wechatLogin = Utils.castView(view, R.id.buttonWeixinLogin, "field 'wechatLogin'", Button.class);
    wechatLoginView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not start two
    // logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.weiXinLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonQQLogin, "field 'buttonQQLogin' and method 'qqLogin'");
    target.buttonQQLogin = Utils.castView(view, R.id.buttonQQLogin, "field 'buttonQQLogin'", Button.class);
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.qqLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRegister, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPhoneLogin, "method 'phoneLogin'");
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.phoneLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonGuestLogin, "method 'guestLogin'");
    guestLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.guestLogin();
      }
    });
    // Taken from resources rather than from a view, so it is set whatever the layout holds.
    target.mIsLoginEnabled = source.getContext().getResources().getBoolean(R.bool.is_login_enabled);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutLogin = null;
    target.wechatLogin = null;
    target.buttonQQLogin = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // old activity.
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    guestLoginView.setOnClickListener(null);
    guestLoginView = null;
  }
}
