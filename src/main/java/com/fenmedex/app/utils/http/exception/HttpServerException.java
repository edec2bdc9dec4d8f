/*
 * Carries a server-supplied message; getMessage returns it when non-empty, and for null or empty
 * text falls back to the generic server-error string resource.
 */
package com.fenmedex.app.utils.http.exception;

import android.text.TextUtils;

import com.fenmedex.tiancheng.R;

public class HttpServerException extends HttpException {


    public HttpServerException(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        return TextUtils.isEmpty(message) ? getString(R.string.http_exception_server_error) : message;
    }
}
