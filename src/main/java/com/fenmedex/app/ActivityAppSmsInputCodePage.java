/*
 * Screen for entering the SMS verification code sent to a phone number. onCreate reads the phone
 * and optional msg extras, shows the number, and starts a 60-second countdown on the handler that
 * keeps the retry controls hidden. Retry calls i0.a(phone, false) and restarts the countdown on
 * success. OK sends phone and pin to sms_mgr.phone_user_check_pin, and on success finishes with
 * the phone and code as the result. Back and the toolbar home button both ask for confirmation
 * before finishing. onDestroy empties the handler queue so the countdown stops.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import b.g.e.q;
import b.g.k.AppHelper;
import b.v.i0;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import app.net.params.PhonePinRequest;
import app.base.ui.BaseActivity;
import app.jsonrpc.JsonRpcClient;


import io.reactivex.functions.Consumer;

import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class ActivityAppSmsInputCodePage extends BaseActivity {
    /**
     * Created in the constructor and used only to schedule timerRunnable. onDestroy clears its
     * pending callbacks and sets it to null.
     */
    public Handler handler;

    public Button mButtonOk;

    public EditText mEditTextCode;

    public LinearLayout mRetryViewGroup;

    public TextView mTextViewPhone;

    public TextView mTextViewTimer;
    /**
     * Starts as an empty string, so a missing extra shows empty text instead of null.
     */
    public String phone;
    /**
     * Seconds elapsed in the current countdown, from 0 up to 60. It returns to 0 when the
     * countdown finishes, so the next run starts fresh.
     */
    public int timerSeconds;

    public ActivityAppSmsInputCodePage() {
        this.phone = "";
        this.handler = new Handler();
        this.timerSeconds = 0;
    }

    public final void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(android.R.string.dialog_alert_title);
        builder.setMessage(R.string.confirm_return_and_restart);
        // Not cancelable, so only the two buttons close the dialog. OK finishes without setting a
        // result.
        builder.setCancelable(false);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        builder.show();
    }

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly. It goes through the same confirmation as the home button.
        showExitDialog();
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showExitDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_sms_input_code_page);
        ButterKnife.bind(this);
        this.mEditTextCode = (EditText) findViewById(R.id.editTextCode);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The two-argument getString returns "" when the key is absent.
            this.phone = bundle.getString("phone", "");
        }
        this.mTextViewPhone.setText(this.phone);
        // The countdown starts as soon as the screen opens, so retry stays hidden for the first 60
        // seconds.
        this.handler.post(this.timerRunnable);
        String msg = getIntent().getStringExtra("msg");
        // The message is passed to q.a only when the msg extra is present.
        if (msg != null) {
            q.a(this, msg);
        }
    }

    /**
     * On success the timer is posted again. timerSeconds was reset to 0 when the previous
     * countdown ended, so the new countdown starts at 60.
     */
    public void onButtonRetryClick(View v) {
        i0.a(this.phone, false).doOnSubscribe(disposable -> {
            showLoading2();
            AppHelper.hideKeyboard(this);
        }).doFinally(this::hideLoading2).as(this.<JSONObject>bindLifecycle()).subscribe((Consumer<JSONObject>) object -> {
            mTextViewPhone.setText(phone);
            handler.post(timerRunnable);
            q.a(this, getString(R.string.sms_verification_code));
        }, (Consumer<Throwable>) throwable -> q.a(this, throwable.getLocalizedMessage()));
    }

    // Counts down 60 seconds, then shows the retry option again
    public final Runnable timerRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            ActivityAppSmsInputCodePage.this.mRetryViewGroup.setVisibility(View.GONE);
            ActivityAppSmsInputCodePage.this.mTextViewTimer.setVisibility(View.VISIBLE);
            // Worked example: at timerSeconds 0 the text shows 60, and each tick reposts after
            // 1000 ms. The last tick in this branch shows 1 and raises the count to 60. The next
            // run then takes the reset branch.
            if (timerSeconds < 60) {
                mTextViewTimer.setText(getString(R.string.text_transform_string_int_string_null,
                        getString(R.string.text_please_wait),
                        Integer.valueOf(60 - timerSeconds),
                        getString(R.string.common_unit_seconds)));
                ActivityAppSmsInputCodePage activityAppSmsInputCodePage = ActivityAppSmsInputCodePage.this;
                activityAppSmsInputCodePage.timerSeconds = activityAppSmsInputCodePage.timerSeconds + 1;
                handler.postDelayed(this, 1000L);
                return;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so the retry group reappears and the timer
            // text hides.
            ActivityAppSmsInputCodePage.this.mRetryViewGroup.setVisibility(0);
            ActivityAppSmsInputCodePage.this.mTextViewTimer.setVisibility(8);
            ActivityAppSmsInputCodePage.this.timerSeconds = 0;
        }
    };

    // Action id 6 is the "done" IME action
    public boolean onEditorAction(int actionId) {
        if (actionId == 6) {
            this.mButtonOk.callOnClick();
            return true;
        }
        return false;
    }

    public void onButtonOkClick(View v) {
        // A blank or whitespace-only code sets an error on the field and sends no request.
        if (TextUtils.isEmpty(this.mEditTextCode.getText().toString().trim())) {
            this.mEditTextCode.setError(getString(R.string.verification_code));
            return;
        }
        String phone = this.phone;
        String pin = this.mEditTextCode.getText().toString().trim();
        JSONObject params = new JSONObject(new PhonePinRequest(phone, pin));
        JsonRpcClient.instance.call("sms_mgr", "phone_user_check_pin", params).doOnSubscribe(disposable -> {
            showLoading2();
            AppHelper.hideKeyboard(this);
        }).doFinally(this::hideLoading2).as(this.<JSONObject>bindLifecycle()).subscribe((Consumer<JSONObject>) object -> {
            Intent intent = new Intent();
            intent.putExtra("phone", this.phone);
            intent.putExtra("sms_code", this.mEditTextCode.getText().toString().trim());
            // -1 is RESULT_OK. The caller receives the phone and sms_code extras, and the code is
            // read from the field again at the moment of success.
            setResult(-1, intent);
            finish();
        }, (Consumer<Throwable>) throwable -> q.a(this, throwable.getLocalizedMessage()));
    }

    @Override
    public void onDestroy() {
        Handler handler = this.handler;
        if (handler != null) {
            // Passing null removes every pending post, including the next countdown tick, so
            // timerRunnable no longer runs after destroy.
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        super.onDestroy();
    }
}
