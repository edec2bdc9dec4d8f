/*
 * Supplies an energy chart's marker text: MarkerView asks getFormattedValue for each touched
 * point, and the activity formats the value through its string resource.
 */
package app.device.core;

import android.app.Activity;
import android.content.Context;

import com.fenmedex.tiancheng.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import app.device.format.MarkerView;

/**
 * Marker of a screen's energy chart: the touched value with two decimals.
 */
public class ChartMarkerView extends MarkerView {

    public final Activity activity;

    public ChartMarkerView(Activity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, Highlight highlight) {
        // The float is the only format argument; the entry and highlight are ignored.
        return activity.getString(R.string.text_transform_float_two_null, value);
    }
}
