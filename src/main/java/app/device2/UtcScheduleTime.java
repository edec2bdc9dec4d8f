/*
 * Converts a local hour and minute into UTC, the reverse of ScheduleTime. The constructor shifts a
 * UTC Calendar back by the default zone's current offset. getMinuteOfDay reads that shifted time,
 * and getDayShift adds the offset back to learn whether the UTC day differs from the local one.
 * toDayBits uses the shift to move local weekday flags onto UTC days and packs them into a bit
 * mask.
 */
package app.device2;

import java.util.Calendar;
import java.util.TimeZone;

// 用于UTC偏移换算的
public class UtcScheduleTime {

    public int hour;
    public int minute;
    public Calendar calendar;

    public int getMinuteOfDay() {
        // Minutes since UTC midnight; e.g. 18:00 gives 1080.
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    public UtcScheduleTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        Calendar calendar = Calendar.getInstance();
        int offset = getTimeZoneMinutes();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.HOUR_OF_DAY, this.hour);
        calendar.set(Calendar.MINUTE, this.minute);
        // The local time is moved to UTC by subtracting the offset in minutes; e.g. 02:00 at UTC+8
        // becomes 18:00 on the previous UTC day.
        calendar.add(Calendar.MINUTE, -offset);
        this.calendar = calendar;
    }

    public int toDayBits(boolean[] days) {
        boolean[] out = new boolean[7];

        // Here -1 moves each flag one day later and 1 one day earlier, the opposite of
        // ScheduleTime.toWeekdays; days should hold seven entries, since out has seven.
        if (getDayShift() == 0) {
            out = days;
        } else if (getDayShift() == -1) {
            for (int i = 0; i < days.length; i++) {
                int day = i - 1;
                out[i] = days[day >= 0 ? day % days.length : day % days.length + days.length];
            }
        } else {
            // e.g. local day 1 at 02:00 in UTC+8 becomes UTC day 0.
            for (int i = 0; i < days.length; i++) {
                out[i] = days[(i + 1) % days.length];
            }
        }

        int result = 0;
        // Day i sets bit i; e.g. days 0 and 2 give 0b101 = 5.
        for (int i = 0; i < out.length; i++) {
            if (out[i]) {
                result |= (1 << i);
            }
        }
        return result;
    }

    // 获取当前时区分钟数
    public final int getTimeZoneMinutes() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 / 60;
    }

    // 获取日期偏移
    public final int getDayShift() {
        // 1 means the UTC day is one behind the local day (18:00 + 8h = 26:00), -1 means one ahead.
        int h = getMinuteOfDay();
        int daylightOffset = getTimeZoneMinutes();
        // e.g. 22:00 at UTC-5 is 03:00 UTC, and 180 - 300 = -120 gives -1.
        int hour = h + daylightOffset;
        if (hour >= 24 * 60) {
            return 1;
        } else if (hour < 0) {
            return -1;
        } else {
            return 0;
        }
    }
}
