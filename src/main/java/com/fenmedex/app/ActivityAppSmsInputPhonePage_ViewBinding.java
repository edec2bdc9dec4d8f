/*
 * Binds ActivityAppSmsInputPhonePage to its layout. The editPhone view becomes mEditPhone, and
 * taps on phoneSignInButton call onClick through a debouncing listener. The button is kept so
 * unbind can remove the listener, and unbind may run only once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAppSmsInputPhonePage_ViewBinding implements Unbinder {
    public ActivityAppSmsInputPhonePage target;
    public View viewPhoneSignInButton;

    public ActivityAppSmsInputPhonePage_ViewBinding(final ActivityAppSmsInputPhonePage target, View source) {
        this.target = target;

        // The description string is only used in the exception ButterKnife throws when the id is
        // missing from the layout.
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'mEditPhone'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.phoneSignInButton, "method 'onClick'");
        // Stored only so unbind can clear its click listener.
        this.viewPhoneSignInButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAppSmsInputPhonePage target = this.target;
        // A second unbind throws, because the first one sets target to null before it clears the
        // views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEditPhone = null;

        this.viewPhoneSignInButton.setOnClickListener(null);
        this.viewPhoneSignInButton = null;
    }
}
