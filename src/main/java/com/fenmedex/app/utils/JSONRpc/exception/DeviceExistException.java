/*
 * HttpException for a device that already exists; getMessage returns fixed resource text instead
 * of a constructor message.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.tiancheng.R;

public class DeviceExistException extends HttpException {

    public DeviceExistException() {
        super();
    }

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_dev_existed);
    }
}
