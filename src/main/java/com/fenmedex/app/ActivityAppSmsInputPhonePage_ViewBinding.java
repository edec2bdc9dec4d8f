package com.fenmedex.app;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import app.ui.b_2;
import app.ui.d_2;

import com.fenmedex.tiancheng.R;

/**
 * Binds the phone field and the sign-in button. The button's clicks call onClick.
 */
public class ActivityAppSmsInputPhonePage_ViewBinding implements Unbinder {
    public ActivityAppSmsInputPhonePage target;
    public View viewPhoneSignInButton;

    public ActivityAppSmsInputPhonePage_ViewBinding(final ActivityAppSmsInputPhonePage target, View source) {
        this.target = target;

        target.mEditPhone = d_2.b(source, R.id.editPhone, "field 'mEditPhone'", EditText.class);
        View view = d_2.a(source, R.id.phoneSignInButton, "method 'onClick'");
        this.viewPhoneSignInButton = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick();
            }
        });
    }

    /**
     * Unbinding twice throws, because target is null after the first call. Clearing the field and
     * the listener leaves the views holding no reference to the activity.
     */
    @Override
    public void a() {
        ActivityAppSmsInputPhonePage target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEditPhone = null;

        this.viewPhoneSignInButton.setOnClickListener(null);
        this.viewPhoneSignInButton = null;
    }
}
