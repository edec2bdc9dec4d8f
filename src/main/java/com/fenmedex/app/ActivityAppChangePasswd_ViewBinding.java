/*
 * Wires the change-password layout to ActivityAppChangePasswd. The three password fields go into
 * its fields, the editor action of the second new-password field is passed to onEditorAction, and
 * a click on the phoneSignInButton view calls attemptDone. unbind nulls the fields and detaches
 * both listeners, and throws if called twice.
 */
package com.fenmedex.app;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAppChangePasswd_ViewBinding implements Unbinder {
    public ActivityAppChangePasswd target;

    /**
     * Kept so unbind can detach the listeners after the activity's fields are nulled; the button
     * has no activity field at all.
     */
    public View newPassword2View;
    public View signInButtonView;

    public ActivityAppChangePasswd_ViewBinding(final ActivityAppChangePasswd target, View source) {
        this.target = target;

        target.mPasswordOldView = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'mPasswordOldView'", EditText.class);
        target.mPasswordNewView = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mPasswordNewView'", EditText.class);
        View newPassword2View = Utils.findRequiredView(source, R.id.newPassword2, "field 'mPasswordNew2View' and method 'onEditorAction'");
        target.mPasswordNew2View = Utils.castView(newPassword2View, R.id.newPassword2, "field 'mPasswordNew2View'", EditText.class);
        this.newPassword2View = newPassword2View;
        ((TextView) newPassword2View).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // Only the action id is passed on; the boolean returned tells the TextView whether
                // the action was consumed.
                return target.onEditorAction(p1);
            }
        });
        View signInButtonView = Utils.findRequiredView(source, R.id.phoneSignInButton, "method 'attemptDone'");
        this.signInButtonView = signInButtonView;
        // Debouncing keeps a fast double tap from calling attemptDone, and so sending the password
        // request, twice.
        signInButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.attemptDone();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAppChangePasswd target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPasswordOldView = null;
        target.mPasswordNewView = null;
        target.mPasswordNew2View = null;

        ((TextView) newPassword2View).setOnEditorActionListener(null);
        newPassword2View = null;
        signInButtonView.setOnClickListener(null);
        signInButtonView = null;
    }
}
