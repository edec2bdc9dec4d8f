/*
 * Builds the marker text for highlighted values on the air cleaner month chart by formatting them
 * with a string resource read from the month fragment.
 */
package app.device;

import android.content.Context;

import com.fenmedex.app.FragmentDeviceAirCleanerShowMonth;
import com.fenmedex.tiancheng.R;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import app.device.format.MarkerView;

public class AirCleanerMonthValueFormatter extends MarkerView {

    public final FragmentDeviceAirCleanerShowMonth month;

    public AirCleanerMonthValueFormatter(FragmentDeviceAirCleanerShowMonth fragmentDeviceAirCleanerShowMonth, Context context) {
        super(context);
        this.month = fragmentDeviceAirCleanerShowMonth;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, Highlight highlight) {
        // The value is passed as the only format argument, and the fragment must still be
        // attached.
        return month.getString(R.string.text_transform_float_two_null, value);
    }
}
