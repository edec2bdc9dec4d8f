/*
 * Tests two edit screens that hand their values back through the result intent: the timer detail,
 * seeded with hour, minute and seven day flags, and the temperature monitor, seeded with a JSON
 * array string. Each test changes picker values, presses the confirm key through click, and reads
 * the result Robolectric recorded for the activity.
 */
package com.fenmedex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.fenmedex.tiancheng.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimerAndTemperatureScreensTest {

    /** Butter Knife takes one click per main-loop turn. */
    static void click(View view) {
        // Idling before the click as well reopens a guard that an earlier click in the same test
        // may have left closed.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void timerDetailReturnsThePickedTimeAndDays() {
        // There is one flag per weekday, seven in all; since only the time is edited, the array
        // must come back unchanged.
        boolean[] days = {false, true, false, true, false, false, false};
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivityCommonTimerDetail.class)
                .putExtra("hour", 7).putExtra("minute", 45).putExtra("day", days);
        ActivityCommonTimerDetail screen = Robolectric.buildActivity(ActivityCommonTimerDetail.class, start).setup().get();

        TimePicker picker = screen.findViewById(R.id.timePicker);
        // The picker opens at the hour passed in, 7.
        assertEquals(7, (int) picker.getCurrentHour());
        picker.setCurrentHour(23);
        picker.setCurrentMinute(59);
        click(screen.findViewById(R.id.buttonOk));

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(23, result.getIntExtra("hour", -1));
        assertEquals(59, result.getIntExtra("minute", -1));
        assertArrayEquals(days, result.getBooleanArrayExtra("day"));
    }

    @Test
    public void temperatureMonitorKeepsThePickerWithin5To35() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivityAppTemperatureMonitor.class)
                .putExtra("temp_moni", "[40,2,28,16]");
        // The extra holds four stored values; the first two, 40 and 2, lie outside the picker's
        // range of 5 to 35.
        ActivityAppTemperatureMonitor screen = Robolectric.buildActivity(ActivityAppTemperatureMonitor.class, start).setup().get();
        NumberPicker picker = screen.findViewById(R.id.numberPicker);

        // a stored 40 shows as 35, a stored 2 as 5; the stored values stay until the user scrolls
        assertEquals(35, picker.getValue());
        // Switching to the low value shows the stored 2 clamped up to 5.
        click(screen.findViewById(R.id.layoutLowTemp));
        assertEquals(5, picker.getValue());
        // The listener is called directly, as a scroll from 5 to 12 would call it, because
        // NumberPicker.setValue does not notify the listener.
        screen.valueChangeListener.onValueChange(picker, 5, 12);
        click(screen.findViewById(R.id.imageButtonComplete));

        // Only the edited slot changes: index 0 keeps the unclamped 40, index 1 takes 12 and index
        // 2 keeps 28.
        JSONArray result = new JSONArray(shadowOf(screen).getResultIntent().getStringExtra("temp_moni"));
        assertEquals(40, result.getInt(0));
        assertEquals(12, result.getInt(1));
        assertEquals(28, result.getInt(2));
    }
}
