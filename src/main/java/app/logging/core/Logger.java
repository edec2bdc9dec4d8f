/*
 * One shared instance writes debug messages to Logcat under tag "App".
 */
package app.logging.core;

import android.util.Log;

/**
 * The app's debug log.
 */
public class Logger {
    public static final Logger logger = new Logger();

    public void log(String message) {
        Log.d("App", message);
    }
}
