/*
 * HttpException for an offline device; getMessage returns fixed resource text instead of a message
 * given at construction.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.tiancheng.R;

public class DeviceOfflineException extends HttpException {

    public DeviceOfflineException() {
    }

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_dev_offline);
    }
}
