/*
 * Binding for BannerView2 that looks up the title and button-container views in the source view
 * and stores them in the target's fields. unbind nulls both fields and may run only once; a second
 * call throws IllegalStateException.
 */
package com.fenmedex.app.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class BannerView2_ViewBinding implements Unbinder {
    public BannerView2 target;

    public BannerView2_ViewBinding(BannerView2 target, View source) {
        this.target = target;

        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextViewTitle'", TextView.class);
        target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'mButtonContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        BannerView2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewTitle = null;
        target.mButtonContainer = null;
    }
}
