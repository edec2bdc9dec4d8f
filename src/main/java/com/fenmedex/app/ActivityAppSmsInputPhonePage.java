/*
 * Collects a phone number, checks it, has the user confirm it in a dialog, and then runs
 * i0.a(phone, false). On success it opens ActivityAppSmsInputCodePage with request code 1. When
 * that page comes back with RESULT_OK and data, this page hands the same result to its own caller
 * and finishes. The field can be prefilled from the "user_name" extra. The generated binding fills
 * mEditPhone and sends button clicks to onClick.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.base.ui.BaseActivity;

import androidx.appcompat.app.AlertDialog;
import b.g.e.q;
import b.v.i0;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import app.util.StringUtils;

public class ActivityAppSmsInputPhonePage extends BaseActivity {

    /**
     * Set by ButterKnife.bind in onCreate through the generated binding, and set back to null
     * again when the binding is unbound.
     */
    public EditText mEditPhone;

    /**
     * Makes the status bar translucent through StatusBarUtil, with a transparent color and the
     * toolbar as the view it adjusts.
     */
    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, getToolbar());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results that carry no data, are ignored, so the user stays on
        // this page.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // Request code 1 matches startActivityForResult in onClick. The code page's data goes
            // unchanged to whoever started this page, and then this page closes.
            if (requestCode == 1) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_sms_input_phone_page);
        // bind views
        ButterKnife.bind(this);
        // Bundle.getString falls back to "" when the key is missing, so trim() always has a
        // string. The cursor goes to the end of the prefilled text.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String user_name = extras.getString("user_name", "").trim();
            mEditPhone.setText(user_name);
            mEditPhone.setSelection(user_name.length());
        }

    }

    /**
     * Runs when the sign-in button is tapped. An empty or malformed number stops here with an
     * error on the field. A valid one only goes forward after the user confirms it in the dialog.
     */
    public void onClick() {
        // Reset errors.
        mEditPhone.setError(null);
        // Reset errors.
        mEditPhone.setError(null);

        // Store the entered phone number.
        String phone = StringUtils.getText(mEditPhone);

        // The validation steps only record a failure here, and the focus is moved once, after all
        // checks.
        View focusView = null;
        boolean cancel = false;

        // Check for a valid phone number.
        if (TextUtils.isEmpty(phone)) {
            mEditPhone.setError(getString(R.string.msg_error_cannot_be_empty));
            focusView = mEditPhone;
            cancel = true;
        } else if (phone.length() != 11 || !q.f(phone)) {
            mEditPhone.setError(getString(R.string.msg_error_invalid_phone_number));
            focusView = mEditPhone;
            cancel = true;
        }

        if (cancel) {
            // There was an error; focus the form field with the error.
            focusView.requestFocus();
        } else {
            // The dialog cannot be dismissed from outside. Cancel just closes it, and only OK
            // starts the request.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.dialog_title_tips);
            builder.setMessage(getString(R.string.confirm_the_mobile_number) + ":\n" + phone);
            builder.setCancelable(false);
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                dialog.dismiss();
                // The loading view appears when the stream is subscribed, and doFinally hides it
                // again after both success and error. The stream passes through bindLifecycle()
                // before subscribe.
                i0.a(phone, false)
                        .doOnSubscribe(disposable -> {
                            showLoading2();
                        })
                        .doFinally(this::hideLoading2)
                        .as(bindLifecycle())
                        .subscribe(response -> {
                            // "phone" is read again from the field at this point and trimmed.
                            // Request code 1 sends the code page's result back to
                            // onActivityResult.
                            final Intent intent = new Intent(this, ActivityAppSmsInputCodePage.class);
                            intent.putExtra("phone", mEditPhone.getText().toString().trim());
                            intent.putExtra("msg", getString(R.string.sms_verification_code));
                            startActivityForResult(intent, 1);
                        }, e -> {
                            // On failure, the exception's localized message goes to q.a together
                            // with this activity, and the page stays open.
                            q.a(this, e.getLocalizedMessage());
                        });
            });
            //noinspection ResultOfMethodCallIgnored
            builder.show();
        }
    }
}
