/*
 * Assigns DeepLinkTestActivity.mTextView from the required view with the text id in the given
 * source, and unbind sets that field back to null. A second unbind throws IllegalStateException
 * because target has already been cleared.
 */
package com.fenmedex.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DeepLinkTestActivity_ViewBinding implements Unbinder {
  public DeepLinkTestActivity target;

  public DeepLinkTestActivity_ViewBinding(DeepLinkTestActivity target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DeepLinkTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
