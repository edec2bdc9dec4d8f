package app.util;

import android.widget.EditText;

/**
 * String helpers (also reached as e.b.a.a.a_2).
 */
public class StringUtils {

    /**
     * The trimmed text of a field.
     */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    // thermostat screens (KP1C4, KP1C11, KP1C12): a string resource read from the application context
    public static String getString(int resId) {
        return app.base.app.BaseApplication.getAppContext().getString(resId);
    }

    // ActivityDeviceThermostatKP1C11, KP1C12: a log line
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
