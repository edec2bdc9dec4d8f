/*
 * Connects an ActivityAppSmsInputCodePage to its layout. It fills the phone, code, timer,
 * retry-group and OK-button fields. It forwards IME actions on the code field to onEditorAction,
 * and clicks on the OK and retry buttons to their handlers. The OK button's field and listener
 * come from a single lookup, as do the code field and its editor listener. Views that carry a
 * listener are kept here so unbind can detach them after clearing the activity's fields. unbind
 * throws if called twice.
 */
package com.fenmedex.app;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAppSmsInputCodePage_ViewBinding implements Unbinder {
    public ActivityAppSmsInputCodePage target;
    public View viewEditTextCode;
    public View viewButtonOk;
    public View viewButtonRetry;

    public ActivityAppSmsInputCodePage_ViewBinding(final ActivityAppSmsInputCodePage target, View source) {
        this.target = target;
        target.mTextViewPhone = Utils.findRequiredViewAsType(source, R.id.textViewPhone, "field 'mTextViewPhone'", TextView.class);
        // One lookup serves both the mEditTextCode field and the editor-action listener. The
        // description names both uses.
        View view = Utils.findRequiredView(source, R.id.editTextCode, "field 'mEditTextCode' and method 'onEditorAction'");
        target.mEditTextCode = Utils.castView(view, R.id.editTextCode, "field 'mEditTextCode'", EditText.class);
        this.viewEditTextCode = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override // android.widget.TextView.OnEditorActionListener
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                return target.onEditorAction(actionId);
            }
        });
        target.mTextViewTimer = Utils.findRequiredViewAsType(source, R.id.textViewTimer, "field 'mTextViewTimer'", TextView.class);
        target.mRetryViewGroup = Utils.findRequiredViewAsType(source, R.id.retryViewGroup, "field 'mRetryViewGroup'", LinearLayout.class);
        // The OK button is both stored and clicked through. onEditorAction triggers it with
        // callOnClick.
        View view2 = Utils.findRequiredView(source, R.id.buttonOk, "field 'mButtonOk' and method 'onButtonOkClick'");
        target.mButtonOk = Utils.castView(view2, R.id.buttonOk, "field 'mButtonOk'", Button.class);
        this.viewButtonOk = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonOkClick(v);
            }
        });
        // The retry button has no field in the activity. This binding holds the only reference, so
        // that it can detach the listener later.
        View view3 = Utils.findRequiredView(source, R.id.buttonRetry, "method 'onButtonRetryClick'");
        this.viewButtonRetry = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonRetryClick(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ActivityAppSmsInputCodePage target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTextViewPhone = null;
        target.mEditTextCode = null;
        target.mTextViewTimer = null;
        target.mRetryViewGroup = null;
        target.mButtonOk = null;
        ((TextView) this.viewEditTextCode).setOnEditorActionListener(null);
        this.viewEditTextCode = null;
        this.viewButtonOk.setOnClickListener(null);
        this.viewButtonOk = null;
        this.viewButtonRetry.setOnClickListener(null);
        this.viewButtonRetry = null;
    }
}
