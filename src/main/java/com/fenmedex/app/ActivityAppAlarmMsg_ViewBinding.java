/*
 * Binds ActivityAppAlarmMsg to its layout. It fills the no-news text and message list fields and
 * sends clicks on the delete button to onClick through a debouncing listener; unbind clears these
 * and may run only once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAppAlarmMsg_ViewBinding implements Unbinder {
  public ActivityAppAlarmMsg target;

  public View viewDelete;

  public ActivityAppAlarmMsg_ViewBinding(final ActivityAppAlarmMsg target, View source) {
    this.target = target;

    View view;
    target.mTextNoNews = Utils.findRequiredViewAsType(source, R.id.textNoNews, "field 'mTextNoNews'", TextView.class);
    target.mListMsg = Utils.findRequiredViewAsType(source, R.id.listMsg, "field 'mListMsg'", ListView.class);
    // The button is looked up only for its click. The activity has no field for it, so viewDelete
    // keeps the reference for unbind.
    view = Utils.findRequiredView(source, R.id.buttonDel, "method 'onClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAppAlarmMsg target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextNoNews = null;
    target.mListMsg = null;

    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
