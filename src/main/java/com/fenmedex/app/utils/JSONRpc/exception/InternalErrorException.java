/*
 * HttpException for an internal error; getMessage returns fixed resource text instead of a message
 * given at construction.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.tiancheng.R;

public class InternalErrorException extends HttpException {
    public InternalErrorException() {

    }

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_internal_error);
    }
}
