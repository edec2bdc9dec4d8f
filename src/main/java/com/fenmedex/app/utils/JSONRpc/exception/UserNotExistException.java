/*
 * HttpException for a user that does not exist; getMessage returns fixed resource text instead of
 * a constructor message.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.tiancheng.R;

public class UserNotExistException extends HttpException {

    public UserNotExistException() {
    }

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_user_not_existed);
    }
}
