/*
 * Supplies marker text for the air cleaner week chart, formatting each highlighted float through
 * the week fragment's string resource.
 */
package app.device;

import android.content.Context;

import com.fenmedex.app.FragmentDeviceAirCleanerShowWeek;
import com.fenmedex.tiancheng.R;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import app.device.format.MarkerView;

public class AirCleanerWeekValueFormatter extends MarkerView {

    public final FragmentDeviceAirCleanerShowWeek week;

    public AirCleanerWeekValueFormatter(FragmentDeviceAirCleanerShowWeek fragmentDeviceAirCleanerShowWeek, Context context) {
        super(context);
        this.week = fragmentDeviceAirCleanerShowWeek;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, Highlight highlight) {
        // Entry and highlight are ignored, so the text depends only on the value; the fragment
        // must be attached.
        return week.getString(R.string.text_transform_float_two_null, value);
    }
}
