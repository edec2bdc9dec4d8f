/*
 * Exercises the smart schedule's time-slot editor under Robolectric. Before each test the screen
 * opens for a ThermostatKP1C6 with a temperature limit of 35. Slots are added by setting the slot
 * dialog's four pickers and confirming. Results are read from freshly inflated list rows and from
 * the latest toast. Every click is followed by idling the main looper, so the dialogs and toasts
 * that handlers post exist before anything is checked.
 */
package com.fenmedex.app.device.thermostat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.alarm.DeviceType;
import app.alarm.TimerData;

import com.fenmedex.tiancheng.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The weekly schedule editor: a slot is packed from the pickers; slots must not overlap, end
 * before they start, or follow one that ends at midnight; a group needs a day.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartScheduleTimeTest {

    /**
     * Built fresh before each test, so slots added by one test never carry into the next.
     */
    private ActivityDeviceThermostatKP1C6SmartConfigSetTime activity;
    private ListView list;

    @Before
    public void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceThermostatKP1C6SmartConfigSetTime.class);
        intent.putExtra("device", new TimerData("100000000001", "", DeviceType.ThermostatKP1C6, 0, "123456"));
        intent.putExtra("tempLimit", 35);
        // setup() runs create, start, resume and makes the screen visible, so the list and the add
        // button can be found right after.
        activity = Robolectric.buildActivity(ActivityDeviceThermostatKP1C6SmartConfigSetTime.class, intent).setup().get();
        list = activity.findViewById(R.id.listViewTime);
    }

    private void click(View view) {
        view.performClick();
        // Idling runs what the click handler posted to the main looper, such as a dialog or a
        // toast, before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the slot dialog from the add button, sets the times (hour, half hour) and confirms. */
    private void addSlot(int startHour, int startHalf, int endHour, int endHalf) {
        // The minute pickers take a half-hour index: endHour 9 with endHalf 1 shows as 09:30, and
        // an index of 0 shows as :00.
        click(activity.findViewById(R.id.imageButtonAdd));
        // The slot dialog is the latest one shown, so it must be fetched straight after the add
        // click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.pickerStartHour)).setValue(startHour);
        ((NumberPicker) dialog.findViewById(R.id.pickerStartMinute)).setValue(startHalf);
        ((NumberPicker) dialog.findViewById(R.id.pickerEndHour)).setValue(endHour);
        ((NumberPicker) dialog.findViewById(R.id.pickerEndMinute)).setValue(endHalf);
        click(dialog.findViewById(R.id.imageButtonComplete));
    }

    private String rowText(int row, int id) {
        // getView with no recycled view inflates a new row from the adapter, so rows can be read
        // without laying out the list.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void slotShowsItsTimesAndTemperature() {
        addSlot(7, 0, 9, 1);

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("07:00", rowText(0, R.id.textView_timer));
        assertEquals("09:30", rowText(0, R.id.textView_timer2));
        // A new slot's temperature, formatted through that string resource, is expected to be 5.
        assertEquals(activity.getString(R.string.text_transform_int_temperature, 5), rowText(0, R.id.textView_temp));
    }

    @Test
    public void slotStartingBeforeTheLastEndIsAConflict() {
        addSlot(7, 0, 9, 1);
        // 08:00 begins before the existing slot's 09:30 end, so it is refused with a toast and the
        // list keeps its one slot.
        addSlot(8, 0, 10, 0);

        assertEquals(activity.getString(R.string.text_time_conflict), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void slotEndingBeforeItStartsIsRefused() {
        addSlot(10, 0, 9, 0);

        assertEquals(activity.getString(R.string.msg_smart_set_time_value_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void noSlotFollowsOneEndingAtMidnight() {
        addSlot(20, 0, 0, 0);
        // Counted before the second add click; an unchanged count proves that click opened no
        // dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();

        click(activity.findViewById(R.id.imageButtonAdd));

        assertEquals(activity.getString(R.string.text_no_time_set), ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // An end of 00:00 is shown as 24:00, the end of the day.
        assertEquals("24:00", rowText(0, R.id.textView_timer2));
    }

    @Test
    public void groupWithoutADayIsNotSaved() {
        // Confirming right after opening, with no day chosen, must only toast.
        click(activity.findViewById(R.id.imageButtonComplete));

        assertEquals(activity.getString(R.string.msg_smart_week_no_set), ShadowToast.getTextOfLatestToast());
    }
}
