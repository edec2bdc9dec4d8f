/*
 * Signs a user in with phone and password. onCreate prefills the last phone from UserManager
 * preferences. attemptLogin validates both fields locally and, if they pass, calls user_login on
 * db_agent2 through JsonRpcClient, returning the raw response to the caller as result_string. The
 * register and forgot-password buttons start SMS verification screens with request codes 161 and
 * 162, and onActivityResult forwards the verified phone and code to ActivityAppRegister or
 * ActivityAppResetPasswd. The binding class feeds button clicks to onClick and password-field
 * keyboard actions to onEditorAction.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import b.g.e.q;

import butterknife.ButterKnife;

import com.fenmedex.app.utils.JSONRpc.exception.UserInvalidPasswordException;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;
import app.jsonrpc.JsonRpcClient;
import app.net.params.PhonePasswdParams;
import app.user.UserManager;
import app.util.ActivityUtils;
import app.util.StringUtils;

import org.json.JSONObject;

/**
 * A login screen that offers login via phone/password.
 */
public class ActivityAppLoginPhone extends BaseActivity {

    // UI references.
    public EditText mPhone;
    public EditText mPassword;

    /**
     * Clears the phone error as soon as the user edits the field, so a message from the last
     * attempt does not linger.
     */
    public final TextWatcher phoneWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mPhone.setError(null);
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }

    };

    public final TextWatcher passwordWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mPassword.setError(null);
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }

    };

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, Color.TRANSPARENT, getToolbar());
    }

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_login_phone);
        ButterKnife.bind(this);

        mPhone.addTextChangedListener(phoneWatcher);
        mPassword.addTextChangedListener(passwordWatcher);

        // Only a non-empty stored value is written into the field.
        SharedPreferences preferences = UserManager.getInstance().preferences;
        String phone = preferences.getString("UserPhone", "");
        if (!TextUtils.isEmpty(phone)) {
            mPhone.setText(phone);
        }
    }

    public final void attemptLogin() {
        // Reset errors.
        mPhone.setError(null);
        mPassword.setError(null);

        // Store values at the time of the login attempt.
        String phone = StringUtils.getText(mPhone);
        String password = mPassword.getText().toString();

        // Check for a valid phone number.
        try {
            validatePhone(phone);
        } catch (IllegalArgumentException ex) {
            mPhone.setError(ex.getLocalizedMessage());
            return;
        }

        // Check for a valid password, if the user entered one.
        try {
            // Five characters is the shortest accepted password; four, such as 1234, is rejected.
            // Throwing into the local catch routes the message through the same setError step as
            // the phone check.
            if (password.length() <= 4) {
                throw new IllegalArgumentException(getString(R.string.text_user_account_input_password_tip));
            }
        } catch (IllegalArgumentException ex) {
            mPassword.setError(ex.getLocalizedMessage());
            return;
        }

        // The password is sent as typed, while the phone goes through StringUtils.getText.
        // ignoreElement and onErrorComplete at the end turn any failure into completion after the
        // doOnError callbacks run, so the argument-less subscribe never receives an error to
        // report as unhandled.
        JsonRpcClient.instance.call("db_agent2", "user_login", new JSONObject(new PhonePasswdParams(phone, password))).
                doOnSubscribe(s -> showLoading2()).
                doFinally(this::hideLoading2).
                doOnSuccess(resp -> {
                    Intent intent = new Intent();
                    intent.putExtra("result_string", resp.toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }).
                doOnError(e -> {
                    // Both doOnError callbacks run on each failure. This one also marks and
                    // focuses the password field for a wrong password, and then the second passes
                    // every error message to q.a.
                    if (e instanceof UserInvalidPasswordException) {
                        mPassword.setError(e.getLocalizedMessage());
                        mPassword.requestFocus();
                    }
                }).doOnError(e -> q.a(this, e.getLocalizedMessage())).ignoreElement().onErrorComplete().as(bindUntilDestroy()).subscribe();
    }

    /**
     * Checks run in order: empty, then exactly 11 characters, then q.f. The first failure's
     * message becomes the field error, so a 10-digit number fails the length check before q.f is
     * reached.
     */
    public final void validatePhone(String email) throws IllegalArgumentException {
        if (TextUtils.isEmpty(email)) {
            throw new IllegalArgumentException(getString(R.string.msg_error_cannot_be_empty));
        }
        if (email.length() != 11) {
            throw new IllegalArgumentException(getString(R.string.msg_error_invalid_phone_number));
        }
        if (!q.f(email)) {
            throw new IllegalArgumentException(getString(R.string.msg_error_invalid_phone_number));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that were cancelled or carry no intent are ignored; missing phone or sms_code
        // extras are passed on as null.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        final String phone = data.getStringExtra("phone");
        final String sms_code = data.getStringExtra("sms_code");

        // 手机验证成功，转跳到注册界面
        if (requestCode == 161) {
            //打开下一个界面
            Intent intent = new Intent();
            intent.setClass(this, ActivityAppRegister.class);
            Bundle bundle = new Bundle();
            bundle.putString("user_name", phone);
            bundle.putString("sms_code", sms_code);
            // The country code is fixed at 86 for both the register and reset flows.
            bundle.putString("sms_country", "86");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (requestCode == 162) {
            // 重置密码
            //打开下一个界面
            Intent intent = new Intent();
            intent.setClass(this, ActivityAppResetPasswd.class);
            Bundle bundle = new Bundle();
            bundle.putString("user_name", phone);
            bundle.putString("sms_code", sms_code);
            bundle.putString("sms_country", "86");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public boolean onEditorAction(int id) {
        // GO and DONE both submit. Returning true marks the action as handled, and other ids fall
        // through to default handling.
        if (id == EditorInfo.IME_ACTION_GO || id == EditorInfo.IME_ACTION_DONE) {
            attemptLogin();
            return true;
        }
        return false;
    }

    public void onClick(View view) {
        // Request codes 161 and 162 here must match the branches in onActivityResult.
        if (view.getId() == R.id.register) {
            startActivityForResult(new Intent(this, ActivityAppSmsPhoneCode.class), 161);
        } else if (view.getId() == R.id.forget) {
            startActivityForResult(new Intent(this, ActivityAppSmsInputPhonePage.class), 162);
        } else if (view.getId() == R.id.phoneSignInButton) {
            attemptLogin();
        }
    }
}
