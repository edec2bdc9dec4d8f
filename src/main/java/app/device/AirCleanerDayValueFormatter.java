/*
 * Turns a highlighted chart value into display text for the air cleaner day fragment, using that
 * fragment's string resource as the format.
 */
package app.device;

import android.content.Context;

import com.fenmedex.app.FragmentDeviceAirCleanerShowDay;
import com.fenmedex.tiancheng.R;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import app.device.format.MarkerView;

public class AirCleanerDayValueFormatter extends MarkerView {

    public final FragmentDeviceAirCleanerShowDay day;

    public AirCleanerDayValueFormatter(FragmentDeviceAirCleanerShowDay fragmentDeviceAirCleanerShowDay, Context context) {
        super(context);
        this.day = fragmentDeviceAirCleanerShowDay;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, Highlight highlight) {
        // The float is boxed as the single format argument, and Fragment.getString throws if the
        // fragment is detached.
        return day.getString(R.string.text_transform_float_two_null, value);
    }
}
