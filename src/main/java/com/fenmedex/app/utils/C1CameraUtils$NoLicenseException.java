/*
 * Camera error for an unauthorized uid; its message comes from a string resource via the
 * application context.
 */
package com.fenmedex.app.utils;

import com.fenmedex.tiancheng.R;

import app.base.app.BaseApplication;

public class C1CameraUtils$NoLicenseException extends C1CameraUtils$CameraException {
        public C1CameraUtils$NoLicenseException() {
            super(BaseApplication.getAppContext().getString(R.string.msg_error_uid_is_not_authorized));
        }
    }
