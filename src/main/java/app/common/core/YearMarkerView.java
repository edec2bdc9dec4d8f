/*
 * Supplies the year chart's marker text: MarkerView asks getFormattedValue for each touched point,
 * and the value is formatted through a string resource of the held fragment.
 */
package app.common.core;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fenmedex.tiancheng.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import app.device.format.MarkerView;

/**
 * Marker of the year energy chart: the touched value with two decimals.
 */
public class YearMarkerView extends MarkerView {

    public final Fragment fragment;

    public YearMarkerView(Fragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, Highlight highlight) {
        // Fragment.getString needs the fragment attached to a context and throws otherwise; the
        // entry and highlight are ignored.
        return fragment.getString(R.string.text_transform_float_two_null, value);
    }
}
