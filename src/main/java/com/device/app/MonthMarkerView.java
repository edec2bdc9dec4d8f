/*
 * Supplies the text for the month chart's marker. getFormattedValue formats the touched value with
 * a string resource read through the fragment passed to the constructor.
 */
package com.device.app;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fenmedex.tiancheng.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import app.device.format.MarkerView;

/**
 * Marker of the month temperature chart: the touched value with two decimals.
 */
public class MonthMarkerView extends MarkerView {

    public final Fragment fragment;

    public MonthMarkerView(Fragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, Highlight highlight) {
        // Fragment.getString needs the fragment attached at draw time. The entry and highlight
        // arguments play no part in the text.
        return fragment.getString(R.string.text_transform_float_two_null, value);
    }
}
