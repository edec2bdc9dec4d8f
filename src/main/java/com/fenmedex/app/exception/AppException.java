/*
 * Base for the app's checked exceptions whose text comes from string resources. Each instance
 * captures the application context when it is built, and getString resolves resource ids through
 * it.
 */
package com.fenmedex.app.exception;

import android.content.Context;

import app.base.app.BaseApplication;

public abstract class AppException extends Exception {

    public final Context context;

    public AppException() {
        super();
        context = BaseApplication.getAppContext();
    }

    public AppException(String message) {
        super(message);
        context = BaseApplication.getAppContext();
    }

    public final String getString(int resId) {
        return context.getString(resId);
    }

}
