/*
 * Checks the bit-packing classes of app.device2: the packed time fields of TimerBits and
 * TimeRange, the range setters and getters of BitFields, and the conversions between local and UTC
 * schedule times. Those conversions move weekday bits when the hour crosses midnight. The UTC
 * tests set the JVM default time zone, and restoreZone puts the saved zone back after each test so
 * later tests are not affected.
 */
package app.device2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

public class BitConversionTest {

    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void timerBitsReadAndWriteFields() {
        // 570 = 9 * 60 + 30 sits in the high 16 bits and reads as 9:30; the low half 0x8005 must
        // read as active, power-off and weekdays 0 and 2.
        TimerBits t = new TimerBits((570 << 16) | 0x8005);
        assertEquals(9, t.getHour());
        assertEquals(30, t.getMinute());
        assertTrue(t.isActive());
        assertTrue(t.isPowerOff());
        assertArrayEquals(new boolean[]{true, false, true, false, false, false, false}, t.getWeekdays());

        t.setActive(false);
        t.setWeekdayBit(2, 1);
        t.setWeekdayBit(0, 7);
        assertFalse(t.isActive());
        assertArrayEquals(new int[]{0, 0, 1, 0, 0, 0, 0}, t.getWeekdayBits());
        // 61 reads back as hour 1, minute 1, that is, 61 minutes past midnight.
        t.setHour(61);
        assertEquals(1, t.getHour());
        assertEquals(1, t.getMinute());
    }

    @Test
    public void bitFieldsSetAndGetRanges() {
        BitFields b = new BitFields();
        // Bits 4 to 6 of 0xFF are cleared, giving 0x8F, and 2 << 4 = 0x20 is added: 0xAF.
        assertEquals(0x00AF, b.setBits4To6(0x00FF, 2));
        assertEquals(2, b.getBits4To6(0x00AF));
        assertEquals(0x0080, b.setBit7(0, 1));
        assertEquals(1, b.getBit7(0x0080));
        assertEquals(1, b.getBit8(0x0100));
        // 5 << 9 = 0xA00, added to 0x005, gives 0x0A05.
        assertEquals(0x0A05, b.setBits9To11(0x0005, 5));
        assertEquals(5, b.getBits9To11(0x0A05));
        assertEquals(0x123C, b.setBits0To3(0x1234, 0xC));
        assertEquals(0x0100, b.setBits7And8(0x0080, false, true));
    }

    @Test
    public void utcAndLocalTimesShiftDays() {
        // In GMT+8 a local time before 08:00 falls on the previous UTC day; in the later 0x41
        // check, 12:00 has no day change, so indices 0 and 6 stay bits 0x01 + 0x40.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));

        // 02:00 local Monday is 18:00 UTC on Sunday.
        UtcScheduleTime utc = new UtcScheduleTime(2, 0);
        assertEquals(18 * 60, utc.getMinuteOfDay());
        assertEquals(1, utc.getDayShift());
        // Monday, index 1, shifted back one day lands on index 0, which is bit 1 << 0.
        assertEquals(1 << 0, utc.toDayBits(new boolean[]{false, true, false, false, false, false, false}));

        // 18:00 UTC Sunday is 02:00 local Monday.
        ScheduleTime local = new ScheduleTime(18, 0);
        assertEquals(2, local.getHour());
        assertEquals(1, local.getDayShift());
        assertArrayEquals(new boolean[]{false, true, false, false, false, false, false}, local.toWeekdays(1));

        // Without a day change the bits stay put.
        assertEquals(0x41, new UtcScheduleTime(12, 0).toDayBits(new boolean[]{true, false, false, false, false, false, true}));
    }

    @Test
    public void halfHourZoneKeepsMinutes() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));

        // 03:00 local is 21:30 UTC on the previous day, and reads back as 03:00.
        UtcScheduleTime utc = new UtcScheduleTime(3, 0);
        // 03:00 minus 5:30 is 21:30 on the day before: 1290 minutes with day shift 1.
        assertEquals(21 * 60 + 30, utc.getMinuteOfDay());
        assertEquals(1, utc.getDayShift());
        ScheduleTime local = new ScheduleTime(21, 30);
        assertEquals(3, local.getHour());
        assertEquals(0, local.getMinute());
        assertEquals(1, local.getDayShift());
    }

    @Test
    public void timeRangePacksHourAndMinute() {
        // The hour sits from bit 13 and the minute from bit 7, so 8:30 gives 8 * 60 + 30 = 510.
        TimeRange r = new TimeRange((8 << 13) | (30 << 7), (22 << 13) | (15 << 7), 0); // start first, as the timer screen packs it
        assertEquals(510, r.getStartMinuteOfDay());
        assertEquals(22 * 60 + 15, r.getEndMinuteOfDay());
    }
}
