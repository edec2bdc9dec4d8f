/*
 * Camera error for an unreachable network; its message is read from a string resource through the
 * application context.
 */
package com.fenmedex.app.utils;

import com.fenmedex.tiancheng.R;

import app.base.app.BaseApplication;

public class C1CameraUtils$NetworkUnreachableException extends C1CameraUtils$CameraException {
        public C1CameraUtils$NetworkUnreachableException() {
            super(BaseApplication.getAppContext().getString(R.string.msg_error_notwork_not_up_to_reach));
        }
    }
