/*
 * A fixed palette of twelve colors that callers index cyclically.
 */
package app.device2;

import android.graphics.Color;

public class ColorPalette {
    public static final int[] COLORS = new int[]{
            Color.parseColor("#FE339999"),
            Color.BLACK,
            Color.MAGENTA,
            Color.GRAY,
            Color.RED,
            Color.GREEN,
            Color.YELLOW,
            Color.LTGRAY,
            Color.CYAN,
            Color.DKGRAY,
            Color.WHITE,
            Color.argb(153, 255, 255, 255),
    };

    /**
     * The index wraps with modulo, so 12 returns the first entry and 13 returns black.
     */
    public static int colorAt(int i) {
        return COLORS[i % COLORS.length];
    }
}
