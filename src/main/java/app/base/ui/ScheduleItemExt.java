/*
 * Holds one schedule entry whose packed value arrives in code. decode unpacks it with TimerBits
 * and ScheduleTime into hour, minute, weekdays and two flags, then logs them.
 */
package app.base.ui;

import app.device2.ScheduleTime;
import app.device2.TimerBits;
import app.device2.WeekLabels;

import com.orhanobut.logger.Logger;

public class ScheduleItemExt {
    public int hour, minute, code, extra;
    public boolean enabled, flag;
    public boolean[] weekDays = new boolean[7];

    public void decode() {
        // A zero code leaves every field as it was.
        if (code == 0) {
            return;
        }

        TimerBits timerBits = new TimerBits(code);
        int time = timerBits.getHour();
        int minute = timerBits.getMinute();
        int day = timerBits.getMode();
        boolean flag = timerBits.isActive();
        boolean enabled = timerBits.hasAnyFlag();

        ScheduleTime scheduleTime = new ScheduleTime(time, minute);
        // The decoded hour and minute overwrite these fields directly; extra is not touched by
        // decode.
        this.hour = scheduleTime.getHour();
        this.minute = scheduleTime.getMinute();
        // The mode from TimerBits is expanded into weekday flags, replacing the earlier array.
        weekDays = scheduleTime.toWeekdays(day);

        this.flag = flag;
        this.enabled = enabled;

        String msg =
                "onSuccess setValues hour="
                        + this.hour
                        + "\tminute="
                        + this.minute
                        + "\tonOfOff="
                        + this.enabled
                        + "\tweek="
                        + WeekLabels.formatShortDays(weekDays);
        Logger.d((Object) msg);
    }
}
