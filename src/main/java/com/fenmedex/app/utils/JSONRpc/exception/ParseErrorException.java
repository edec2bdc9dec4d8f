/*
 * HttpException for a parse error; getMessage returns fixed resource text instead of a message
 * given at construction.
 */
package com.fenmedex.app.utils.JSONRpc.exception;

import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.tiancheng.R;

public class ParseErrorException extends HttpException {
    public ParseErrorException() {

    }

    @Override
    public String getMessage() {
        return getString(R.string.json_rpc_exception_parse_error);
    }
}
