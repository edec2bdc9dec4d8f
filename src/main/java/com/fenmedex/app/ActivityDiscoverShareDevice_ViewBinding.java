/*
 * Connects an ActivityDiscoverShareDevice to its layout: the constructor finds the QR image, code
 * text, share and refresh views inside source, stores them in the target's fields, and sends
 * clicks on share and refresh to the target's single OnClick handler. unbind undoes all of this
 * and may run only once per binding; a second call throws.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDiscoverShareDevice_ViewBinding implements Unbinder {
  public ActivityDiscoverShareDevice target;

  /**
   * Kept apart from target.mshare so that unbind can still detach the click listener after the
   * target's fields have been cleared.
   */
  public View viewShared;

  public View viewRefresh;

  public ActivityDiscoverShareDevice_ViewBinding(final ActivityDiscoverShareDevice target,
      View source) {
    this.target = target;

    View view;
    target.sharedImageCode = Utils.findRequiredViewAsType(source, R.id.shared_QRCode, "field 'sharedImageCode'", ImageView.class);
    target.mTextViewShareCode = Utils.findRequiredViewAsType(source, R.id.QRC_code, "field 'mTextViewShareCode'", TextView.class);
    // The view is first fetched untyped because the same instance serves both the field and the
    // click listener; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.shared, "field 'mshare' and method 'OnClick'");
    target.mshare = Utils.castView(view, R.id.shared, "field 'mshare'", TextView.class);
    viewShared = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so a
    // double tap reaches OnClick once; both buttons share the handler, which receives the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "field 'mrefresh' and method 'OnClick'");
    target.mrefresh = Utils.castView(view, R.id.refresh, "field 'mrefresh'", TextView.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDiscoverShareDevice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sharedImageCode = null;
    target.mTextViewShareCode = null;
    target.mshare = null;
    target.mrefresh = null;

    viewShared.setOnClickListener(null);
    viewShared = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
