/*
 * Camera error for a device that is offline, reusing the offline status label from resources as
 * its message.
 */
package com.fenmedex.app.utils;

import com.fenmedex.tiancheng.R;

import app.base.app.BaseApplication;

public class C1CameraUtils$OfflineException extends C1CameraUtils$CameraException {
        public C1CameraUtils$OfflineException() {
            super(BaseApplication.getAppContext().getString(R.string.label_status_offline));
        }
    }
