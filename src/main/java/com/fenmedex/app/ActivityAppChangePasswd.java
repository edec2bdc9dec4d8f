/*
 * Lets a user change their password by entering the old one and the new one twice. attemptDone is
 * reached from the keyboard action on the second new-password field or from the button, both wired
 * by the view binding. It clears old errors and checks the fields in order, stopping at the first
 * failure with an error shown and focus on that field. If all checks pass it sends a
 * user_change_pwd JSON-RPC call to db_agent2. On success an AuthFailureEvent carrying the success
 * message is posted on EventBus; on failure the error text is shown.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import b.g.e.q;
import b.g.k.AppHelper;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import e.k.a.event.AuthFailureEvent;
import app.jsonrpc.JsonRpcClient;
import app.net.params.PasswordChangeParams;
import app.base.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public class ActivityAppChangePasswd extends BaseActivity {

    // UI references.
    public EditText mPasswordOldView;

    public EditText mPasswordNewView;

    public EditText mPasswordNew2View;

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_change_passwd);
        ButterKnife.bind(this);
    }

    /**
     * Returns true only for DONE or NONE, so the keyboard treats those actions as handled; other
     * actions get the default handling.
     */
    public boolean onEditorAction(int id) {
        if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_ACTION_NONE) {
            attemptDone();
            return true;
        }
        return false;
    }

    public void attemptDone() {
        // 清空错误信息
        mPasswordOldView.setError(null);
        mPasswordNewView.setError(null);
        mPasswordNew2View.setError(null);

        // 读取用户输入
        String passwordOld = mPasswordOldView.getText().toString();
        String passwordNew = mPasswordNewView.getText().toString();
        String passwordNew2 = mPasswordNew2View.getText().toString();

        if (TextUtils.isEmpty(passwordOld)) {
            mPasswordOldView.setError(getString(R.string.msg_error_cannot_be_empty));
            mPasswordOldView.requestFocus();
            return;
        }

        // Lengths of four or less are rejected, so "abcd" fails and "abcde" passes; the new
        // password has the same bound below.
        if (passwordOld.length() <= 4) {
            mPasswordOldView.setError(getString(R.string.text_user_account_input_password_tip));
            mPasswordOldView.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(passwordNew) || passwordNew.length() <= 4) {
            mPasswordNewView.setError(getString(R.string.text_user_account_input_password_tip));
            mPasswordNewView.requestFocus();
            return;
        }

        // Checked last, so a mismatch is reported only once both earlier checks pass.
        if (!passwordNew.equals(passwordNew2)) {
            mPasswordNew2View.setError(getString(R.string.msg_error_password_confirm));
            mPasswordNew2View.requestFocus();
            return;
        }

        JSONObject params = new JSONObject(new PasswordChangeParams(passwordOld, passwordNew));
        // The keyboard is hidden and the loading indicator shown at subscription, and doFinally
        // hides the indicator again whether the call succeeds, fails or is disposed.
        JsonRpcClient.instance.call("db_agent2", "user_change_pwd", params)
                .doOnSubscribe(result -> {
                    AppHelper.hideKeyboard(this);
                })
                .doOnSubscribe(result -> this.showLoading2())
                .doFinally(this::hideLoading2)
                .as(this.<JSONObject>bindUntilDestroy()).subscribe(response -> {
            EventBus.getDefault().post(new AuthFailureEvent(getString(R.string.msg_succeed_modify_password)));

        }, error -> {
            // 如果业务逻辑错误或其他网络错误, 则显示
            q.a(this, error.getLocalizedMessage());
        });
    }
}
