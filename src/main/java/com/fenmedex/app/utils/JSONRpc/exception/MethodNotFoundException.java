/*
 * HttpException for a method that was not found; getMessage returns fixed resource text instead of
 * a constructor message.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.tiancheng.R;

public class MethodNotFoundException extends HttpException {
    public MethodNotFoundException() {

    }

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_method_not_found);
    }
}
