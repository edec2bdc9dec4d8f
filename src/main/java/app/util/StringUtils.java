package app.util;

import app.base.app.BaseApplication;

/**
 * String helpers (also reached as e.b.a.a.a_2).
 */
public class StringUtils {

    /**
     * A string resource read from the application context.
     */
    public static String getString(int resId) {
        return BaseApplication.getAppContext().getString(resId);
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
