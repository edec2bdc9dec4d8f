/*
 * getMessage ignores any constructor text and returns a single app string resource, looked up on
 * each call.
 */
package com.fenmedex.app.exception;

import com.fenmedex.tiancheng.R;

public class JSONFormatException extends AppException {


    @Override
    public String getMessage() {
        return getString(R.string.app_exception_invalid_json_format);
    }

}
