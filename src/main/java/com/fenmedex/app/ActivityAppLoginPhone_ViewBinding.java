/*
 * Connects ActivityAppLoginPhone to its layout. The phone and password fields are assigned to the
 * activity, and the password field's editor-action listener passes only the action id to
 * onEditorAction. The register, forget and sign-in buttons share one onClick through debouncing
 * listeners, so the activity tells them apart by view id. unbind clears the activity's fields and
 * detaches each listener, and may run only once.
 */
package com.fenmedex.app;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAppLoginPhone_ViewBinding implements Unbinder {
  public ActivityAppLoginPhone target;

  public View viewPassword;

  public View viewRegister;

  public View viewForget;

  public View viewPhoneSignInButton;

  public ActivityAppLoginPhone_ViewBinding(final ActivityAppLoginPhone target, View source) {
    this.target = target;

    View view;
    // The phone field gets no listener here, so unlike the others its view is not kept for unbind.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password, "field 'mPassword' and method 'onEditorAction'");
    target.mPassword = Utils.castView(view, R.id.password, "field 'mPassword'", EditText.class);
    viewPassword = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        // The boolean from onEditorAction is returned to TextView, so GO or DONE consumes the
        // action.
        return target.onEditorAction(i);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "method 'onClick'");
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneSignInButton, "method 'onClick'");
    viewPhoneSignInButton = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its re-enable
    // has been posted to the main thread, which guards sign-in against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAppLoginPhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mPassword = null;

    ((TextView) viewPassword).setOnEditorActionListener(null);
    viewPassword = null;

    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
    viewPhoneSignInButton.setOnClickListener(null);
    viewPhoneSignInButton = null;
  }
}
