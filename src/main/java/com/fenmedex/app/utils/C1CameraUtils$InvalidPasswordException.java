/*
 * Camera error for a rejected password; its message is read from a string resource through the
 * application context.
 */
package com.fenmedex.app.utils;

import com.fenmedex.tiancheng.R;

import app.base.app.BaseApplication;

public class C1CameraUtils$InvalidPasswordException extends C1CameraUtils$CameraException {
        public C1CameraUtils$InvalidPasswordException() {
            super(BaseApplication.getAppContext().getString(R.string.msg_common_passwd_error));
        }
    }
