/*
 * Exception with only a no-argument constructor; getMessage returns one fixed app string resource.
 */
package com.fenmedex.app.exception;

import com.fenmedex.tiancheng.R;

public class AuthFailureException extends AppException {

    @Override
    public String getMessage() {
        return getString(R.string.app_exception_auth_failed);
    }

}
