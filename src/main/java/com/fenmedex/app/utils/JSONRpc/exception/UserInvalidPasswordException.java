/*
 * HttpException for a wrong user password; getMessage returns the matching resource text, since
 * the constructor stores nothing.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.tiancheng.R;

public class UserInvalidPasswordException extends HttpException {

    public UserInvalidPasswordException() {
    }

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_user_passwd_error);
    }
}
