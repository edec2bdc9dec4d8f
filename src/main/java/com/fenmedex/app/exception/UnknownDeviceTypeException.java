/*
 * Has only the implicit constructor; getMessage always returns the same app string resource, read
 * through the captured application context.
 */
package com.fenmedex.app.exception;

import com.fenmedex.tiancheng.R;

public class UnknownDeviceTypeException extends AppException {


    @Override
    public String getMessage() {
        return getString(R.string.msg_error_app_device_error_type);
    }
}
