/*
 * HttpException for an unsupported user operation; getMessage returns the matching resource text,
 * since the constructor stores nothing.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.tiancheng.R;

public class UserUnsupportedException extends HttpException {

    public UserUnsupportedException() {
    }

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_user_unsupported_operation);
    }
}
