package app.device;

import android.content.Context;

import com.fenmedex.app.FragmentThermostatDataShowDay;
import com.fenmedex.tiancheng.R;

import e.i.a.a.e.h_2;
import e.i.a.a.g.c_2;
import app.device.format.ValueMarkerView;

public class ThermostatDayValueFormatter extends ValueMarkerView {

    public final FragmentThermostatDataShowDay day;

    public ThermostatDayValueFormatter(FragmentThermostatDataShowDay day, Context applicationContext) {
        super(applicationContext);
        this.day = day;
    }

    /**
     * Marker text uses a string resource in the current locale. Fragment.getString throws if the
     * fragment is detached.
     */
    @Override
    public String getFormattedValue(float value, h_2 entry, c_2 highlight) {
        return day.getString(R.string.text_transform_float_two_null, value);
    }
}
