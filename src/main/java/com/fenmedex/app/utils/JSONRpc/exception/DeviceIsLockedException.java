/*
 * HttpException for a locked device; getMessage returns fixed resource text instead of a message
 * given at construction.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.tiancheng.R;

public class DeviceIsLockedException extends HttpException {

    public DeviceIsLockedException() {
    }

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_dev_is_locked);
    }
}
