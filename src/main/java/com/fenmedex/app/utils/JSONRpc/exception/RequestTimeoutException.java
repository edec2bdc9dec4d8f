/*
 * HttpException for a request timeout; getMessage returns fixed resource text instead of a message
 * given at construction.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.tiancheng.R;

public class RequestTimeoutException extends HttpException {
    public RequestTimeoutException() {
    }

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_req_timeout);
    }
}
