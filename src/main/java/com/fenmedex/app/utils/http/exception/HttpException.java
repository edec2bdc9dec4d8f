package com.fenmedex.app.utils.http.exception;

import com.fenmedex.app.exception.AppException;

/**
 * Base of the http and json-rpc errors; also wraps a system error by its text.
 */
public class HttpException extends AppException {

    public HttpException() {
        super();
    }

    public HttpException(String message) {
        super(message);
    }
}
