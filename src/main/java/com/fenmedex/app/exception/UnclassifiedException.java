package com.fenmedex.app.exception;

/**
 * An error with no class of its own; the message given is shown as it is.
 */
public class UnclassifiedException extends AppException {

    public UnclassifiedException(String message) {
        super(message);
    }
}
