/*
 * Connects an ActivityAppShareDevice to its layout. It looks up the pager, the batch text and the
 * radio group with its two buttons by id, then assigns them to the activity's fields. No listeners
 * are set here, because the activity registers its own in onCreate. unbind only nulls those
 * fields.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAppShareDevice_ViewBinding implements Unbinder {
    public ActivityAppShareDevice target;

    public ActivityAppShareDevice_ViewBinding(ActivityAppShareDevice target, View source) {
        this.target = target;
        // findRequiredViewAsType fails at bind time if the id is missing or the view has another
        // type, so later code can use the fields without null checks.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.shareViewPager, "field 'mViewPager'", ViewPager.class);
        target.batch = Utils.findRequiredViewAsType(source, R.id.batch, "field 'batch'", TextView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mRadioShare = Utils.findRequiredViewAsType(source, R.id.radioShare, "field 'mRadioShare'", RadioButton.class);
        target.mRadioAccept = Utils.findRequiredViewAsType(source, R.id.radioAccept, "field 'mRadioAccept'", RadioButton.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ActivityAppShareDevice target = this.target;
        // A second unbind finds target already null and throws, so each binding is released at
        // most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mViewPager = null;
        target.batch = null;
        target.mRadioGroup = null;
        target.mRadioShare = null;
        target.mRadioAccept = null;
    }
}
