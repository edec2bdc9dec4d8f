/*
 * Binds KP5C3SubDevSocketDialogFragment's views from its inflated layout. The constructor finds
 * each view by id, writes it into the fragment's fields and attaches debounced click listeners:
 * the power button calls onButtonPowerClicked, and the close view dismisses the dialog. unbind
 * undoes all of this and can run only once.
 */
package com.fenmedex.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class KP5C3SubDevSocketDialogFragment_ViewBinding implements Unbinder {
  private KP5C3SubDevSocketDialogFragment target;

  private View buttonPowerView;
  private View closePopView;

  public KP5C3SubDevSocketDialogFragment_ViewBinding(KP5C3SubDevSocketDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has a different type, so
    // layout and field types must match.
    target.mProtectorName = Utils.findRequiredViewAsType(source, R.id.protectorName, "field 'mProtectorName'", TextView.class);
    target.mProtectorIEEEAddr = Utils.findRequiredViewAsType(source, R.id.protectorIEEEAddr, "field 'mProtectorIEEEAddr'", TextView.class);
    target.mImageSocket = Utils.findRequiredViewAsType(source, R.id.imageSocket, "field 'mImageSocket'", ImageView.class);
    // A single lookup serves both the field and the click listener. The view is also kept in
    // buttonPowerView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
    target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
    buttonPowerView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap sends one power
    // command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPowerClicked();
      }
    });
    // closePop is bound only for its click and is not stored in the fragment. Its listener
    // dismisses the dialog directly.
    view = Utils.findRequiredView(source, R.id.closePop, "method 'onClosePopClicked'");
    closePopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    KP5C3SubDevSocketDialogFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProtectorName = null;
    target.mProtectorIEEEAddr = null;
    target.mImageSocket = null;
    target.mButtonPower = null;

    // Detaching both listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    buttonPowerView.setOnClickListener(null);
    buttonPowerView = null;
    closePopView.setOnClickListener(null);
    closePopView = null;
  }
}
