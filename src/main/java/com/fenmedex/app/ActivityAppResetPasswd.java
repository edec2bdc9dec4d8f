package com.fenmedex.app;

import app.jsonrpc.JsonRpcClient;
import app.net.params.PhoneLoginParams;

import com.fenmedex.tiancheng.R;

import io.reactivex.Single;

import org.json.JSONObject;

/**
 * Last step of a forgotten password: the sign-up screen's form and checks, with the phone and SMS
 * code checked on the previous screens ("user_name", "sms_code"); the new password is sent with
 * them through "user_reset_passwd".
 */
public class ActivityAppResetPasswd extends ActivityAppRegister {

    @Override
    public Single<JSONObject> send(String password) {
        return JsonRpcClient.instance.call("db_agent2", "user_reset_passwd", new JSONObject(new PhoneLoginParams(phone, password, smsCode)));
    }

    @Override
    public int succeededMessage() {
        return R.string.msg_succeed_reset_password;
    }
}
