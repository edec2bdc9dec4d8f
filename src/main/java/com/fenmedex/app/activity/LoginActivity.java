package com.fenmedex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import b.a.k.k_2;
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

import g.b.a0.f_2;
import g.b.a0.h_2;
import g.b.l_2;

import java.util.Locale;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    public LinearLayout mLayoutLogin;
    public boolean mIsLoginEnabled;

    public Button buttonQQLogin;
    public Button wechatLogin;

    @Override
    public void applyStatusBarColor() {
        e.m.a.b_2.a(this, null);
    }

    public final void goToHome() {
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, ActivityAppHome.class);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_login);
        ButterKnife.bind(this);

        if (!TextUtils.isEmpty(AuthStore.Holder.INSTANCE.getSessionId())) {
            goToHome();
            return;
        }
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
        if (!moveTaskToBack(false)) {
            super.onBackPressed();
        }
    }

    public final void requestLogin() {
        PermissionRequester requester = new PermissionRequester();
        requester.setRationaleTips(getString(R.string.permission_request_uuid_tips));
        requester.request(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .a((f_2<Boolean>) answer -> showLoading2())
                .a((h_2<Boolean, l_2>) allow ->
                        GuestAccount.getInstance().loginAsGuestReal(LoginActivity.this))
                .a(this::hideLoading2)
                .a(bindUntilDestroy())
                .a((f_2<JSONObject>) user -> goToHome(), (f_2<Throwable>) error -> {
                    k_2.a_2 builder = new k_2.a_2(this);
                    builder.b(android.R.string.dialog_alert_title);
                    builder.a(error.getLocalizedMessage());
                    builder.a(false);
                    builder.a(android.R.string.cancel, null);
                    builder.c(R.string.common_retry, (dialog, which) -> {
                        dialog.dismiss();
                        requestLogin();
                    });
                    builder.b();
                });
    }

    public void guestLogin() {
        k_2.a_2 builder = new k_2.a_2(this);
        builder.b(android.R.string.dialog_alert_title);
        builder.a(R.string.msg_guest_login_warning);
        builder.a(android.R.string.cancel, null);
        builder.c(android.R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            requestLogin();
        });
        builder.b();
    }

    public void phoneLogin() {
        if (!ServerConfig.getServerUrl(Locale.SIMPLIFIED_CHINESE.getCountry()).equals(ServerConfig.getCurrentServerUrl())) {
            q.a(this, getString(R.string.text_phone_login_area_limit_prompt));
            return;
        }

        PhoneAccount.getInstance()
                .loginByPhone(LoginActivity.this)
                .d(user -> goToHome())
                .b(error ->
                        Toast.makeText(LoginActivity.this, error.getLocalizedMessage(), Toast.LENGTH_LONG).show())
                .b()
                .d();
    }

    public void qqLogin() {
        String newAppId = getString(R.string.qq_app_id);
        // Drop the cached instance when the app id changes
        if (!newAppId.equals(QqAccount.appId)) {
            QqAccount.instance = null;
        }
        QqAccount.appId = newAppId;

        QqAccount.getInstance().loginByQq(LoginActivity.this)
                .c(__ -> showLoading2())
                .a(this::hideLoading2)
                .d(user -> goToHome())
                .b(error -> Toast.makeText(LoginActivity.this, error.getLocalizedMessage(), Toast.LENGTH_LONG).show())
                .b()
                .d();
    }

    public void weiXinLog() {
        String newAppId = getString(R.string.wechat_app_id);
        // Drop the cached instance when the app id changes
        if (!newAppId.equals(WechatAccount.appId)) {
            WechatAccount.instance = null;
        }
        WechatAccount.appId = newAppId;

        WechatAccount.getInstance()
                .login(LoginActivity.this, getString(R.string.wechat_secret))
                .c(__ -> showLoading2())
                .a(this::hideLoading2)
                .d(user -> goToHome())
                .b(error -> Toast.makeText(LoginActivity.this, error.getLocalizedMessage(), Toast.LENGTH_LONG).show())
                .b()
                .d();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (QqAccount.getInstance().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
    }

    public void onClick() {
        if (!ServerConfig.getServerUrl(Locale.SIMPLIFIED_CHINESE.getCountry()).equals(ServerConfig.getCurrentServerUrl())) {
            q.a(this, getString(R.string.text_phone_login_area_limit_prompt));
            return;
        }

        startActivity(new Intent(LoginActivity.this, ActivityAppSmsPhoneCode.class));
    }
}
