/*
 * HttpException for a user that already exists; getMessage returns fixed resource text instead of
 * a constructor message.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.tiancheng.R;

public class UserExistException extends HttpException {

    public UserExistException() {
    }

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_user_existed);
    }
}
