/*
 * A screen for entering a phone number, requesting a verification code and submitting both.
 * OnCodeClick validates the number, asks for confirmation, runs i0.a(s, true), and on success
 * starts a 60-second countdown that keeps the code button disabled. onDoneClick validates the
 * number and requires a code, then calls the JSON-RPC method "sms_mgr"/"phone_user_check_pin" with
 * a PhonePinRequest. On success it opens ActivityAppRegister. While the countdown runs, Back and
 * the toolbar Up button ask before leaving. The timer is cancelled in onDestroy.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import app.base.ui.BaseActivity;
import app.jsonrpc.JsonRpcClient;
import app.net.params.PhonePinRequest;

import androidx.appcompat.app.AlertDialog;
import b.g.e.q;
import b.v.i0;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import app.util.StringUtils;

import java.util.Locale;

import org.json.JSONObject;

public class ActivityAppSmsPhoneCode extends BaseActivity {

    public EditText mEditPhone;
    public Button mButtonCode;
    public EditText mEditTextCode;
    public Button mButtonOK;
    /**
     * Shared by both click handlers, and each one overwrites it with the field's current text
     * before using it.
     */
    public String phoneNumber;
    /**
     * Its ticks and its finish switch the enabled state of mButtonCode. onBackPressed and
     * onOptionsItemSelected read that state to tell whether a countdown is running.
     */
    public CodeCountDownTimer codeCountDownTimer;

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, getToolbar());
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_register_code);
        // bind views
        ButterKnife.bind(this);
        // 60000 ms total, with one tick each 1000 ms. The button text counts down in whole
        // seconds.
        codeCountDownTimer = new CodeCountDownTimer(60000, 1000);
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String user_name = extras.getString("user_name", "").trim();
            // The field is only prefilled when the extra gives a non-blank name, and then the
            // cursor goes to the end of it.
            if (user_name != null && !user_name.isEmpty() && mEditPhone != null) {
                mEditPhone.requestFocus();
                mEditPhone.setText(user_name);
                mEditPhone.setSelection(user_name.length());
            }
        }
        // The Done key on the code field does the same as tapping the OK button. callOnClick runs
        // its debounced listener, which leads to onDoneClick. Returning true consumes only
        // IME_ACTION_DONE.
        mEditTextCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mButtonOK.callOnClick();
                return true;
            }
            return false;
        });
    }

    /**
     * Each check that fails sets an error, moves focus and returns, so the network call only
     * happens once all three checks pass. The code is only tested for being non-blank.
     */
    public void onDoneClick(View v) {
        phoneNumber = StringUtils.getText(mEditPhone);
        // Check for a valid phone number.
        if (TextUtils.isEmpty(phoneNumber)) {
            mEditPhone.setError(getString(R.string.msg_error_cannot_be_empty));
            mEditPhone.requestFocus();
            return;
        } else if (isInvalidPhone(phoneNumber)) {
            mEditPhone.setError(getString(R.string.msg_error_invalid_phone_number));
            mEditPhone.requestFocus();
            return;
        }

        // The error text shown here is the verification_code string itself.
        if (TextUtils.isEmpty(mEditTextCode.getText().toString().trim())) {
            mEditTextCode.setError(getString(R.string.verification_code));
            mEditTextCode.requestFocus();
            return;
        }


        // The request is built from the number just read and the code field's text. The JSON-RPC
        // call goes out only when it is subscribed below.
        JSONObject data = new JSONObject(new PhonePinRequest(phoneNumber, StringUtils.getText(mEditTextCode)));
        JsonRpcClient.instance.call("sms_mgr", "phone_user_check_pin", data)
                .doOnSubscribe(disposable -> {
                    showLoading2();
                    // The keyboard is hidden at the same moment the loading view appears.
                    b.g.k.AppHelper.hideKeyboard(this);
                })
                .doFinally(this::hideLoading2)
                .as(bindLifecycle())
                .subscribe(response -> {
                    // This activity is not finished, so it stays under the registration screen.
                    // The number and the trimmed code are passed on as "user_name" and "sms_code".
                    Intent intent = new Intent(this, ActivityAppRegister.class);
                    intent.putExtra("user_name", phoneNumber);
                    intent.putExtra("sms_code", mEditTextCode.getText().toString().trim());
                    startActivity(intent);

                }, e -> {
                    q.a(this, e.getLocalizedMessage());
                });

    }

    /**
     * Validates the number the same way onDoneClick does, but marks the failure and moves focus in
     * one place after the checks.
     */
    public void OnCodeClick() {
        // 检测电话号码
        View focusView = null;
        mEditPhone.setError(null);
        boolean cancel = false;
        phoneNumber = StringUtils.getText(mEditPhone);
        if (TextUtils.isEmpty(phoneNumber)) {
            mEditPhone.setError(getString(R.string.msg_error_cannot_be_empty));
            focusView = mEditPhone;
            cancel = true;
        } else if (isInvalidPhone(phoneNumber)) {
            mEditPhone.setError(getString(R.string.msg_error_invalid_phone_number));
            focusView = mEditPhone;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            // 询问合法手机号
            final String s = phoneNumber;
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setTitle(R.string.confirm_the_mobile_number);
            ab.setMessage(getString(R.string.sms_verification_code_will_be_sent_to, s));
            ab.setCancelable(false);
            ab.setNegativeButton(android.R.string.cancel, null);
            // The dialog is dismissed in both the success and the error callback, after the
            // request has finished.
            ab.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                i0.a(s, true)
                        .doOnSubscribe(disposable -> {
                            showLoading2();
                        })
                        .doFinally(this::hideLoading2)
                        .as(bindLifecycle()).subscribe(response -> {
                    q.a(this, getString(R.string.sms_verification_code));
                    // The countdown only starts when the request succeeds. Its first tick disables
                    // the button, which changes how Back behaves.
                    codeCountDownTimer.start();
                    dialog.dismiss();
                }, error -> {
                    dialog.dismiss();
                    q.a(this, error.getLocalizedMessage());
                });
            });
            ab.show();
        }
    }

    /**
     * Invalid when the length is not 11 or q.f rejects the number. Because of the short-circuit,
     * q.f only ever sees 11-character strings.
     */
    public final boolean isInvalidPhone(String phone) {
        return phone.length() != 11 || !q.f(phone);
    }

    @Override
    public void onBackPressed() {
        // A disabled code button means the countdown is running. Before any code is requested, and
        // after onFinish, Back works as usual.
        if (!mButtonCode.isEnabled()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    public final void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(android.R.string.dialog_alert_title);
        builder.setMessage(getString(R.string.confirm_return_and_restart));
        // "Go back" finishes the activity. The negative button only closes the dialog.
        builder.setPositiveButton(getString(R.string.go_back), (dialog, which) -> ActivityAppSmsPhoneCode.this.finish());
        builder.setNegativeButton(getString(R.string.and_son_on), null);
        builder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up item is intercepted, and only while the countdown is running. Every other
        // item takes the default path.
        if (item.getItemId() == android.R.id.home && !mButtonCode.isEnabled()) {
            showExitDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Stops onTick and onFinish from touching the button after the activity is gone. The timer
        // can still be null if onCreate did not get far enough to create it.
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * An inner class, so its callbacks can change the outer activity's mButtonCode directly.
     */
    public class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Turns the button back on. This also makes Back and Up leave without asking again.
            mButtonCode.setEnabled(true);
            mButtonCode.setText(getString(R.string.reacquisition));
            mButtonCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mButtonCode.setEnabled(false);
            mButtonCode.setClickable(false);
            // Integer division drops the fraction. For example, 59500 ms left shows as the retry
            // text followed by "(59)".
            mButtonCode.setText(String.format(Locale.getDefault(), "%s(%d)", getString(R.string.common_retry), millisUntilFinished / 1000));
        }
    }
}
