/*
 * Keeps a button enabled only while the watched text has non-blank content. afterTextChanged runs
 * after each edit and recomputes the button's state from the whole text. The other two callbacks
 * do nothing.
 */
package com.shared.app;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Enables the commit button of the share-code dialog only while a code is typed.
 */
public class InputCodeWatcher implements TextWatcher {

    public final Activity activity;
    public final Button button;

    public InputCodeWatcher(Activity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed first, so a code of only spaces, such as "  ", leaves the button
        // disabled.
        button.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
