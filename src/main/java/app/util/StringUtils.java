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
}
