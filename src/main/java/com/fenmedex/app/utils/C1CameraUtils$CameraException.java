/*
 * Base checked exception for camera errors, carrying a message chosen by the caller.
 */
package com.fenmedex.app.utils;

public class C1CameraUtils$CameraException extends Exception {
        public C1CameraUtils$CameraException(String message) {
            super(message);
        }
    }
