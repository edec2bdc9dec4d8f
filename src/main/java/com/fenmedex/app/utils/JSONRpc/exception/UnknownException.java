/*
 * HttpException for an error code with no dedicated type. It keeps the code, and getMessage passes
 * it as a format argument to a string resource so the number appears in the text.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.tiancheng.R;

public class UnknownException extends HttpException {
    public int errorCode;

    public UnknownException(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        return context.getString(R.string.json_rpc_exception_unknown_error, errorCode);
    }
}
