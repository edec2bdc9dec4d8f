/*
 * Converts a UTC hour and minute into the default time zone. The constructor stores the raw values
 * and a Calendar shifted by the zone's current offset. getHour and getMinute read the shifted
 * calendar, while getDayShift works from the raw values. toWeekdays uses that day shift to move a
 * seven-bit weekday mask from UTC days onto local days.
 */
package app.device2;

import java.util.Calendar;
import java.util.TimeZone;

// 用于时区换算的

public class ScheduleTime {

    public final int hour;
    public final int minute;
    public  final Calendar calendar;

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public ScheduleTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        Calendar calendar = Calendar.getInstance();
        // hour and minute are read as UTC and moved into the default zone by the offset in minutes;
        // e.g. 18:00 at UTC+8 becomes 02:00 the next day.
        int offset = getTimeZoneMinutes();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.set(Calendar.HOUR_OF_DAY, this.hour);
        calendar.set(Calendar.MINUTE, this.minute);
        calendar.add(Calendar.MINUTE, offset);  // 计算当前时区的时间
        this.calendar = calendar;

    }

    public boolean[] toWeekdays(int bits) {

        boolean[] input = new boolean[7];
        // Bit i of bits becomes input[i]; bits above 6 are ignored.
        for (int i = 0; i < input.length; i++) {
            int res = 1 << i & bits;
            if (res != 0) input[i] = true;
        }

        boolean[] result = new boolean[7];

        if (getDayShift() == 0) {
            // With no shift the decoded array itself is returned.
            result = input;
        } else if (getDayShift() == 1) {
            // A shift of 1 moves each day one later and wraps day 6 to day 0; e.g. UTC bit 2 comes
            // out as local day 3. For i = 0, day is -1, and -1 % 7 + 7 gives 6.
            for (int i = 0; i < input.length; i++) {
                int day = i - 1;
                result[i] = input[day >= 0 ? day % input.length : day % input.length + input.length];
            }
        } else {
            // A shift of -1 moves each day one earlier, so result[6] takes input[0].
            for (int i = 0; i < input.length; i++) {
                result[i] = input[(i + 1) % input.length];
            }
        }
        return result;
    }

    // 获取当前时区分钟数
    public final int getTimeZoneMinutes() {
        // Uses the offset in force now, daylight saving included; e.g. UTC+8 gives 480.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 / 60;
    }

    // 计算日期偏移（整点、半点时区就不考虑了）
    public final int getDayShift() {
        int h = this.hour * 60 + this.minute;
        int offset = getTimeZoneMinutes();
        // Uses the raw input time, not the shifted calendar; e.g. 18:00 + 8h = 26:00 gives 1.
        int hour = h + offset;
        if (hour >= 24 * 60) {
            return 1;
        } else if (hour < 0) {
            return -1;
        } else {
            return 0;
        }
    }
}
