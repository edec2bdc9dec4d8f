/*
 * Login screen: a user with a stored session goes straight to ActivityAppHome, and anyone else
 * chooses WeChat, QQ, phone, SMS-code or guest sign-in. Each sign-in path calls goToHome when it
 * succeeds. When mIsLoginEnabled is false the buttons are hidden and guest login starts at once.
 * The view fields and mIsLoginEnabled are filled during ButterKnife.bind, so onCreate reads them
 * only after binding.
 */
package com.fenmedex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import b.g.e.q;

import butterknife.ButterKnife;

import com.fenmedex.app.ActivityAppSmsPhoneCode;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;
import e.k.a.config.ServerConfig;
import app.user.GuestAccount;
import app.user.PhoneAccount;
import app.user.QqAccount;
import app.user.AuthStore;
import app.user.WechatAccount;
import e.k.a.http.PermissionRequester;

import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Locale;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    public LinearLayout mLayoutLogin;
    /**
     * Filled by the view binding from the is_login_enabled boolean resource; false skips the
     * choice and signs in as guest.
     */
    public boolean mIsLoginEnabled;

    public Button buttonQQLogin;
    public Button wechatLogin;

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, null);
    }

    public final void goToHome() {
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, ActivityAppHome.class);
        startActivity(intent);
        finish();
        // Called after startActivity and finish so the fade is used for this switch.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_login);
        ButterKnife.bind(this);

        // A non-empty session id means the user is already signed in, so button setup is skipped.
        if (!TextUtils.isEmpty(AuthStore.instance.getSessionId())) {
            goToHome();
            return;
        }
        // INVISIBLE keeps the layout's space while hiding it, and the guest flow starts at once.
        if (!mIsLoginEnabled) {
            mLayoutLogin.setVisibility(View.INVISIBLE);
            requestLogin();
            return;
        }
        wechatLogin.setVisibility(getResources()
                .getBoolean(R.bool.is_wechat_login_enabled)
                ? View.VISIBLE
                : View.GONE);

        buttonQQLogin.setVisibility(getResources()
                .getBoolean(R.bool.is_qq_login_enabled)
                ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // moveTaskToBack(false) moves the task only when this activity is the task root; if it
        // returns false the normal back handling runs.
        if (!moveTaskToBack(false)) {
            super.onBackPressed();
        }
    }

    /**
     * Asks for storage write permission with a rationale text, then signs in as guest. The loading
     * indicator appears after the permission step and is hidden in doFinally on success, error or
     * disposal, and bindUntilDestroy ties the chain to this activity. On failure a non-cancelable
     * dialog offers Retry, which calls this method again, or Cancel, which leaves the user here.
     */
    public final void requestLogin() {
        PermissionRequester requester = new PermissionRequester();
        requester.setRationaleTips(getString(R.string.permission_request_uuid_tips));
        requester.requestPermissions(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnSuccess((Consumer<Boolean>) answer -> showLoading2())
                .flatMap((Function<Boolean, SingleSource<JSONObject>>) allow ->
                        GuestAccount.getInstance().loginAsGuest(LoginActivity.this))
                .doFinally(this::hideLoading2)
                .as(this.<JSONObject>bindUntilDestroy())
                .subscribe((Consumer<JSONObject>) user -> goToHome(), (Consumer<Throwable>) error -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(android.R.string.dialog_alert_title);
                    builder.setMessage(error.getLocalizedMessage());
                    builder.setCancelable(false);
                    builder.setNegativeButton(android.R.string.cancel, null);
                    builder.setPositiveButton(R.string.common_retry, (dialog, which) -> {
                        dialog.dismiss();
                        requestLogin();
                    });
                    builder.show();
                });
    }

    public void guestLogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(android.R.string.dialog_alert_title);
        builder.setMessage(R.string.msg_guest_login_warning);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            requestLogin();
        });
        builder.show();
    }

    public void phoneLogin() {
        // Phone login works only when the server URL for the simplified-Chinese country code
        // equals the current one; otherwise the area-limit prompt is passed to q.a and the method
        // returns.
        if (!ServerConfig.getServerUrl(Locale.SIMPLIFIED_CHINESE.getCountry()).equals(ServerConfig.getCurrentServerUrl())) {
            q.a(this, getString(R.string.text_phone_login_area_limit_prompt));
            return;
        }

        // Errors are shown as a long toast and then swallowed by onErrorComplete, so subscribe
        // needs no error handler; ignoreElement drops the user value.
        PhoneAccount.getInstance()
                .loginByPhone(LoginActivity.this)
                .doOnSuccess(user -> goToHome())
                .doOnError(error ->
                        Toast.makeText(LoginActivity.this, error.getLocalizedMessage(), Toast.LENGTH_LONG).show())
                .ignoreElement().onErrorComplete()
                .subscribe();
    }

    public void qqLogin() {
        String newAppId = getString(R.string.qq_app_id);
        // Drop the cached instance when the app id changes
        if (!newAppId.equals(QqAccount.appId)) {
            QqAccount.instance = null;
        }
        QqAccount.appId = newAppId;

        // doOnSubscribe shows loading and doFinally hides it whether login succeeds, fails or is
        // disposed.
        QqAccount.getInstance().loginByQq(LoginActivity.this)
                .doOnSubscribe(__ -> showLoading2())
                .doFinally(this::hideLoading2)
                .doOnSuccess(user -> goToHome())
                .doOnError(error -> Toast.makeText(LoginActivity.this, error.getLocalizedMessage(), Toast.LENGTH_LONG).show())
                .ignoreElement().onErrorComplete()
                .subscribe();
    }

    public void weiXinLog() {
        String newAppId = getString(R.string.wechat_app_id);
        // Drop the cached instance when the app id changes
        if (!newAppId.equals(WechatAccount.appId)) {
            WechatAccount.instance = null;
        }
        WechatAccount.appId = newAppId;

        // Same app-id handling and loading steps as qqLogin; the WeChat secret from resources is
        // passed along with the activity.
        WechatAccount.getInstance()
                .login(LoginActivity.this, getString(R.string.wechat_secret))
                .doOnSubscribe(__ -> showLoading2())
                .doFinally(this::hideLoading2)
                .doOnSuccess(user -> goToHome())
                .doOnError(error -> Toast.makeText(LoginActivity.this, error.getLocalizedMessage(), Toast.LENGTH_LONG).show())
                .ignoreElement().onErrorComplete()
                .subscribe();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are handed to the QQ account instance; its boolean answer only decides the early
        // return.
        if (QqAccount.getInstance().onActivityResult(requestCode, resultCode, data)) {
            return;
        }
    }

    /**
     * Bound to the register button; applies the same server-region check as phoneLogin before
     * opening ActivityAppSmsPhoneCode.
     */
    public void onClick() {
        if (!ServerConfig.getServerUrl(Locale.SIMPLIFIED_CHINESE.getCountry()).equals(ServerConfig.getCurrentServerUrl())) {
            q.a(this, getString(R.string.text_phone_login_area_limit_prompt));
            return;
        }

        startActivity(new Intent(LoginActivity.this, ActivityAppSmsPhoneCode.class));
    }
}
