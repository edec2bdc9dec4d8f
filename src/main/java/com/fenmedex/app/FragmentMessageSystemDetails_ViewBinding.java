/*
 * Binds FragmentMessageSystemDetails's toolbar, title, time, image and content views from an
 * inflated layout, and nulls them on unbind. Each lookup uses findRequiredViewAsType, which throws
 * when the id is absent or the view has another type. The fragment keeps the Unbinder returned by
 * ButterKnife.bind and calls unbind in onDestroyView, so the fields are null until the next bind.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class FragmentMessageSystemDetails_ViewBinding implements Unbinder {
  public FragmentMessageSystemDetails target;

  public FragmentMessageSystemDetails_ViewBinding(FragmentMessageSystemDetails target,
      View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.adTitle = Utils.findRequiredViewAsType(source, R.id.adTitle, "field 'adTitle'", TextView.class);
    target.adTime = Utils.findRequiredViewAsType(source, R.id.adTime, "field 'adTime'", TextView.class);
    target.adImageView = Utils.findRequiredViewAsType(source, R.id.adImageView, "field 'adImageView'", ImageView.class);
    target.adContent = Utils.findRequiredViewAsType(source, R.id.adContent, "field 'adContent'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentMessageSystemDetails target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.adTitle = null;
    target.adTime = null;
    target.adImageView = null;
    target.adContent = null;
  }
}
