/*
 * HttpException for a wrong device password; getMessage returns the matching resource text, since
 * the constructor stores nothing.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.tiancheng.R;

public class DeviceInvalidPasswordException extends HttpException {

    public DeviceInvalidPasswordException() {
    }

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_dev_passwd_error);
    }
}
