/*
 * No constructor is declared here, and every message is the same app string resource, resolved
 * through the inherited getString.
 */
package com.fenmedex.app.exception;

import com.fenmedex.tiancheng.R;

public class PermissionDeniedException extends AppException {

    @Override
    public String getMessage() {
        return getString(R.string.app_exception_permission_denied);
    }

}
