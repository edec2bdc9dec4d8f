package app.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;

import app.base.app.BaseApplication;

/**
 * Small text and view helpers: joining log texts, reading an input field, app strings, and the
 * common set-up of lists, popups and tabs.
 */
public class StringUtils {

    /** Joins a label and a value, e.g. a log line "rsp:" + response. */
    public static String a(String label, Object value) {
        return label + value;
    }

    public static String concat(String label, Object value) {
        return a(label, value);
    }

    public static String format(String label, Object value) {
        return a(label, value);
    }

    public static String join(String label, Object value) {
        return a(label, value);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return newStringBuilder(start);
    }

    /** The text of an input field without the spaces around it. */
    public static String a(TextView view) {
        return view.getText().toString().trim();
    }

    public static String getText(TextView view) {
        return a(view);
    }

    public static String textOf(TextView view) {
        return a(view);
    }

    /** An app string by its id. */
    public static String a(int resId) {
        return BaseApplication.instance.getString(resId);
    }

    public static String getString(int resId) {
        return a(resId);
    }

    /** A list inside a scrolling screen: it scrolls with the screen, not by itself. */
    public static void a(RecyclerView list) {
        list.setNestedScrollingEnabled(false);
    }

    public static void decorateList(RecyclerView list) {
        a(list);
    }

    public static void initRecyclerView(RecyclerView list) {
        a(list);
    }

    public static void prepareRecyclerView(RecyclerView list) {
        a(list);
    }

    public static void setupRecycler(RecyclerView list) {
        a(list);
    }

    /** A popup with a clear background that a touch outside it closes. */
    public static void a(PopupWindow popup) {
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
    }

    public static void setupPopupWindow(PopupWindow popup) {
        a(popup);
    }

    public static void trackPopup(PopupWindow popup) {
        a(popup);
    }

    /** Adds a tab titled with an app string. */
    public static void a(TabLayout tabs, int resId, boolean selected) {
        tabs.addTab(tabs.newTab().setText(resId), selected);
    }

    /** Colours a chart line and its points, given as "#RRGGBB". */
    public static void applyColors(String lineColor, LineDataSet set, String circleColor) {
        set.setColor(Color.parseColor(lineColor));
        set.setCircleColor(Color.parseColor(circleColor));
    }
}
