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

    // KP5C3HostSubDeviceFragment: a label and a value joined for a log line (as slice E's)
    public static String a(String label, Object value) {
        return label + value;
    }

    // ActivityDeviceAirConditionerSocketKP5C3SearchDevice: a list that scrolls with its screen (as slice E's)
    public static void a(androidx.recyclerview.widget.RecyclerView list) {
        list.setNestedScrollingEnabled(false);
    }

    // ActivityDeviceClothesHangerK7C2, ActivityDeviceDoorAndWindowScreenK11C2, ActivityDeviceThermostatSmartConfig3SetTimeV2: a popup with a clear background that a touch outside closes (as slice E's)
    public static void setupPopupWindow(android.widget.PopupWindow popup) {
        popup.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
    }

    // ActivityDeviceThermostatShowTemp: adds a tab titled with an app string (as slice E's)
    public static void a(com.google.android.material.tabs.TabLayout tabs, int resId, boolean selected) {
        tabs.addTab(tabs.newTab().setText(resId), selected);
    }

    // FragmentThermostatShowTempDay/Hour/Month: colours a chart line and its points, given as "#RRGGBB" (as slice E's)
    public static void applyColors(String lineColor, com.github.mikephil.charting.data.LineDataSet set, String circleColor) {
        set.setColor(android.graphics.Color.parseColor(lineColor));
        set.setCircleColor(android.graphics.Color.parseColor(circleColor));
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
