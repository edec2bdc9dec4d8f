package common.widget.helper;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.WindowManager;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.fenmedex.tiancheng.R;

/**
 * Window alpha and NumberPicker styling.
 */
public class AccessibilityHelper {

    /**
     * Dims the window behind a popup (1.0 restores it).
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Gives the picker's dividers the theme colour.
     */
    public static void setupNumberPicker(NumberPicker picker) {
        setDividerColor(picker, ContextCompat.getColor(picker.getContext(), R.color.theme_color_primary));
    }

    public static void styleNumberPicker(NumberPicker picker) {
        setupNumberPicker(picker);
    }

    public static void setDividerColor(NumberPicker picker, int color) {
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setSelectionDividerHeight(2);
        }
        try {
            java.lang.reflect.Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(picker, new ColorDrawable(color));
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the field is hidden on this platform; dividers keep their colour
        }
        picker.invalidate();
    }

    /**
     * Redraws the picker so a formatter set after the value shows at once.
     */
    public static void refreshDisplay(NumberPicker picker) {
        picker.setValue(picker.getValue());
        picker.invalidate();
    }
}
