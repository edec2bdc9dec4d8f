/*
 * Formats highlighted values on the thermostat day chart using a string resource from the day
 * fragment; the context passed in is handed to the marker view.
 */
package app.device;

import android.content.Context;

import com.fenmedex.app.FragmentThermostatDataShowDay;
import com.fenmedex.tiancheng.R;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import app.device.format.MarkerView;

public class ThermostatDayValueFormatter extends MarkerView {

    public final FragmentThermostatDataShowDay day;

    public ThermostatDayValueFormatter(FragmentThermostatDataShowDay day, Context applicationContext) {
        super(applicationContext);
        this.day = day;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, Highlight highlight) {
        // Fragment.getString throws if the fragment has detached.
        return day.getString(R.string.text_transform_float_two_null, value);
    }
}
