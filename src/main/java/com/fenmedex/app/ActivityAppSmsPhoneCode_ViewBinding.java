/*
 * Binds ActivityAppSmsPhoneCode to its layout. Four fields come from the ids phone, code,
 * editTextCode and phoneSignInButton. Taps on the code button call OnCodeClick, and taps on
 * phoneSignInButton call onDoneClick with the tapped view, both through debouncing listeners. The
 * two clickable views are stored so unbind can remove their listeners. unbind nulls the target's
 * fields and may run only once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAppSmsPhoneCode_ViewBinding implements Unbinder {
    public ActivityAppSmsPhoneCode target;
    public View viewCode;
    public View viewPhoneSignInButton;

    public ActivityAppSmsPhoneCode_ViewBinding(final ActivityAppSmsPhoneCode target, View source) {
        this.target = target;

        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mEditPhone'", EditText.class);
        // One lookup serves both the mButtonCode field and the OnCodeClick listener. The
        // description string only goes into the error thrown when the id is missing.
        View view = Utils.findRequiredView(source, R.id.code, "field 'mButtonCode' and method 'OnCodeClick'");
        // castView throws if the view with this id is not a Button.
        target.mButtonCode = Utils.castView(view, R.id.code, "field 'mButtonCode'", Button.class);
        // Stored only so unbind can clear this listener.
        this.viewCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnCodeClick();
            }
        });

        target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.editTextCode, "field 'mEditTextCode'", EditText.class);
        // mButtonOK and the onDoneClick listener share this single view. This is also the view
        // that the IME Done action triggers through callOnClick.
        View view2 = Utils.findRequiredView(source, R.id.phoneSignInButton, "field 'mButtonOK' and method 'onDoneClick'");
        target.mButtonOK = Utils.castView(view2, R.id.phoneSignInButton, "field 'mButtonOK'", Button.class);
        this.viewPhoneSignInButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoneClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAppSmsPhoneCode target = this.target;
        // A second unbind throws, because target is set to null before any field is cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the activity's view fields are null, so its handlers must not run after
        // unbind.
        target.mEditPhone = null;
        target.mButtonCode = null;
        target.mEditTextCode = null;
        target.mButtonOK = null;

        this.viewCode.setOnClickListener(null);
        this.viewCode = null;
        this.viewPhoneSignInButton.setOnClickListener(null);
        this.viewPhoneSignInButton = null;
    }
}
