/*
 * HttpException whose getMessage returns the access-denied text from a string resource rather than
 * a message set at construction.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.tiancheng.R;

public class AccessDenyException extends HttpException {
    public AccessDenyException() {
    }

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_access_deny);
    }
}
