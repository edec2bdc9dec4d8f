package common.widget.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * UI helpers shared by the popups and pickers: dimming the window behind a popup, styling number
 * pickers, hiding the soft keyboard.
 */
public class AccessibilityHelper {

    /** Sets the alpha of the activity window (0.5 while a popup shows, 1 when it closes). */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static void setWindowAlpha(float alpha, Activity activity) {
        setBackgroundAlpha(activity, alpha);
    }

    public static void dimWindow(Activity activity, float alpha) {
        setBackgroundAlpha(activity, alpha);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Keeps the picker's text field from being edited and lets its formatter show the first value
     * (the field's input filter otherwise shows the raw number until the picker is scrolled).
     */
    public static void configure(NumberPicker picker) {
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        for (int i = 0; i < picker.getChildCount(); i++) {
            View child = picker.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setFilters(new InputFilter[0]);
            }
        }
    }

    public static void apply(NumberPicker picker) {
        configure(picker);
    }

    public static void applyTo(NumberPicker picker) {
        configure(picker);
    }

    public static void setup(NumberPicker picker) {
        configure(picker);
    }

    public static void setupNumberPicker(NumberPicker picker) {
        configure(picker);
    }

    public static void styleNumberPicker(NumberPicker picker) {
        configure(picker);
    }

    public static void stylePicker(NumberPicker picker) {
        configure(picker);
    }

    public static void initNumberPicker(NumberPicker picker) {
        configure(picker);
    }

    public static void refreshDisplay(NumberPicker picker) {
        configure(picker);
    }

    /** Colours the picker's selection dividers. */
    public static void setDividerColor(NumberPicker picker, int color) {
        try {
            Field divider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            divider.setAccessible(true);
            divider.set(picker, new ColorDrawable(color));
            picker.invalidate();
        } catch (ReflectiveOperationException | RuntimeException e) {
            // The platform picker keeps its own divider.
        }
    }

    public static void setColor(NumberPicker picker, int color) {
        setDividerColor(picker, color);
    }

    public static void setNumberPickerColor(NumberPicker picker, int color) {
        setDividerColor(picker, color);
    }

    public static void setPickerColor(NumberPicker picker, int color) {
        setDividerColor(picker, color);
    }

    /** Colours the dividers of every number picker inside a view (a TimePicker or DatePicker). */
    public static void applyColor(View view, int color) {
        if (view instanceof NumberPicker) {
            setDividerColor((NumberPicker) view, color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyColor(group.getChildAt(i), color);
            }
        }
    }
}
