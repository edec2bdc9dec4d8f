package app.device;

import android.content.Context;

import com.fenmedex.app.FragmentDeviceAirCleanerShowDay;
import com.fenmedex.tiancheng.R;

import e.i.a.a.e.h_2;
import e.i.a.a.g.c_2;
import app.device.format.ValueMarkerView;

public class AirCleanerDayValueFormatter extends ValueMarkerView {

    public final FragmentDeviceAirCleanerShowDay day;

    public AirCleanerDayValueFormatter(FragmentDeviceAirCleanerShowDay fragmentDeviceAirCleanerShowDay, Context context) {
        super(context);
        this.day = fragmentDeviceAirCleanerShowDay;
    }

    /**
     * Formats the marker value with a string resource in the current locale. Fragment.getString
     * throws if the fragment is detached.
     */
    @Override
    public String getFormattedValue(float value, h_2 entry, c_2 highlight) {
        return day.getString(R.string.text_transform_float_two_null, value);
    }
}
