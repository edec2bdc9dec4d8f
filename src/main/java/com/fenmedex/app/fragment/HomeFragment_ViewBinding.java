/*
 * Fills HomeFragment's mEditText from the view with id edit_text and sets it back to null on
 * unbind; target is nulled first, so a second unbind throws IllegalStateException.
 */
package com.fenmedex.app.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class HomeFragment_ViewBinding implements Unbinder {
   public HomeFragment target;

   public HomeFragment_ViewBinding(HomeFragment target, View source) {
      this.target = target;

      target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
   }

   @Override
   public void unbind() {
      HomeFragment target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mEditText = null;
   }
}
