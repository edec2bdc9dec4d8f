/*
 * Finishes a phone sign-up. onCreate reads the phone and SMS code from the intent extras and wires
 * the done button to attemptRegister. attemptRegister checks the two password fields, hashes the
 * password and hands it to send. send and succeededMessage are the points a subclass replaces to
 * reuse the form for another call. The loading view, keyboard hiding, result message and finish on
 * success stay in attemptRegister.
 */
package com.fenmedex.app;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import app.base.ui.BaseActivity;
import app.jsonrpc.JsonRpcClient;
import app.net.params.PhoneRegisterParams;

import b.g.e.q;
import b.g.k.AppHelper;

import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.Single;

import org.json.JSONObject;

/**
 * Last step of signing up: the phone and SMS code checked on the previous screen come in as
 * "user_name" and "sms_code"; the chosen password is sent with them through "user_register".
 */
public class ActivityAppRegister extends BaseActivity {

    public EditText mPassword;
    public EditText mPassword2;
    public String phone;
    public String smsCode;

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_register);
        mPassword = findViewById(R.id.password);
        mPassword2 = findViewById(R.id.password2);
        findViewById(R.id.buttonDone).setOnClickListener(v -> attemptRegister());
        Bundle extras = getIntent().getExtras();
        // Missing extras become empty strings, not null, so send always builds its params from
        // non-null phone and code values.
        phone = extras == null ? "" : extras.getString("user_name", "");
        smsCode = extras == null ? "" : extras.getString("sms_code", "");
    }

    /**
     * Same rules as changing the password: at least 5 characters, and the confirmation must match.
     */
    public void attemptRegister() {
        mPassword.setError(null);
        mPassword2.setError(null);
        String password = mPassword.getText().toString();
        String password2 = mPassword2.getText().toString();
        // A length of 4 or less is refused, so five characters is the minimum: "abcd" shows the
        // tip, "abcde" passes.
        if (TextUtils.isEmpty(password) || password.length() <= 4) {
            mPassword.setError(getString(R.string.text_user_account_input_password_tip));
            mPassword.requestFocus();
            return;
        }
        // This is reached only when the first field passed, so at most one field shows an error at
        // a time.
        if (!password.equals(password2)) {
            mPassword2.setError(getString(R.string.msg_error_password_confirm));
            mPassword2.requestFocus();
            return;
        }
        // Only the md5 hash goes to send. doOnSubscribe shows the loading view and hides the
        // keyboard as the call starts. doFinally hides the loading view whether the call succeeds,
        // fails or is disposed.
        send(AppHelper.md5Password(password))
                .doOnSubscribe(disposable -> {
                    showLoading2();
                    AppHelper.hideKeyboard(this);
                })
                .doFinally(this::hideLoading2)
                .as(this.<JSONObject>bindUntilDestroy())
                .subscribe(response -> {
                    // The screen closes only on success. On error it stays open with the error's
                    // message, and the user can try again.
                    q.a(this, getString(succeededMessage()));
                    finish();
                }, error -> q.a(this, error.getLocalizedMessage()));
    }

    /** Signs up with the phone, its SMS code and the (hashed) password. */
    public Single<JSONObject> send(String password) {
        // Calls user_register on db_agent2 with the params object as JSON. The password arriving
        // here is already hashed by attemptRegister.
        return JsonRpcClient.instance.call("db_agent2", "user_register", new JSONObject(new PhoneRegisterParams(phone, password, smsCode)));
    }

    /**
     * This is the string resource shown after a successful send; a subclass that overrides send
     * overrides this to match.
     */
    public int succeededMessage() {
        return R.string.msg_succeed_register;
    }
}
