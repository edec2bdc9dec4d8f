/*
 * Camera error for going over the connection limit; its message is read from a string resource
 * through the application context.
 */
package com.fenmedex.app.utils;

import com.fenmedex.tiancheng.R;

import app.base.app.BaseApplication;

public class C1CameraUtils$ExceedMaxConnectionException extends C1CameraUtils$CameraException {
        public C1CameraUtils$ExceedMaxConnectionException() {
            super(BaseApplication.getAppContext().getString(R.string.msg_error_exceed_connection_limit));
        }
    }
