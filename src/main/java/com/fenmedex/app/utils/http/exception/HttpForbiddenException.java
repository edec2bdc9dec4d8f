/*
 * getMessage always yields the forbidden string resource through the inherited getString helper.
 */
package com.fenmedex.app.utils.http.exception;

import com.fenmedex.tiancheng.R;

public class HttpForbiddenException extends HttpException {

    @Override
    public String getMessage() {
        return getString(R.string.http_exception_forbidden);
    }
}
