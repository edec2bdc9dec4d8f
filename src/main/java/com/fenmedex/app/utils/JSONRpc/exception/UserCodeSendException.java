/*
 * HttpException for a failed user code send; getMessage returns fixed resource text instead of a
 * constructor message.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.tiancheng.R;

public class UserCodeSendException extends HttpException {
    public UserCodeSendException() {
    }

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_user_code_send);
    }
}
