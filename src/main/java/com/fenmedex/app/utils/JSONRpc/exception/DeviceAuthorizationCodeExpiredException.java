/*
 * HttpException for an expired device authorization code; getMessage returns the matching string
 * resource text, since the constructor stores nothing.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.tiancheng.R;

public class DeviceAuthorizationCodeExpiredException extends HttpException {

    public DeviceAuthorizationCodeExpiredException() {
    }

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_dev_authorization_code_expired);
    }
}
