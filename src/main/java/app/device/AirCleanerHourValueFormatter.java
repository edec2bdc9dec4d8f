package app.device;

import android.content.Context;

import com.fenmedex.app.FragmentDeviceAirCleanerShowHour;
import com.fenmedex.tiancheng.R;

import e.i.a.a.e.h_2;
import e.i.a.a.g.c_2;
import app.device.format.ValueMarkerView;

public class AirCleanerHourValueFormatter extends ValueMarkerView {

    public final FragmentDeviceAirCleanerShowHour hour;

    public AirCleanerHourValueFormatter(FragmentDeviceAirCleanerShowHour fragmentDeviceAirCleanerShowHour, Context context) {
        super(context);
        this.hour = fragmentDeviceAirCleanerShowHour;
    }

    /**
     * Formats the marker value with a string resource in the current locale. Fragment.getString
     * throws if the fragment is detached.
     */
    @Override
    public String getFormattedValue(float value, h_2 entry, c_2 highlight) {
        return hour.getString(R.string.text_transform_float_two_null, value);
    }
}
