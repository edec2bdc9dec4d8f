/*
 * Holds one schedule entry whose packed value arrives in hour. decode unpacks it with TimerBits
 * and ScheduleTime into a time, weekdays and two flags, then logs the result.
 */
package app.base.ui;

import app.device2.ScheduleTime;
import app.device2.TimerBits;
import app.device2.WeekLabels;

import com.orhanobut.logger.Logger;

public class ScheduleItem {
    public int hour, minute, second;
    public boolean enabled, flag;
    public boolean[] weekDays = new boolean[7];

    public void decode() {
        // A zero packed value means nothing to decode; all fields keep their values.
        if (hour == 0) {
            return;
        }
        TimerBits timerBits = new TimerBits(hour);
        int time = timerBits.getHour();
        int minute = timerBits.getMinute();
        int day = timerBits.getMode();
        boolean flag = timerBits.isActive();
        boolean enabled = timerBits.hasAnyFlag();

        ScheduleTime scheduleTime = new ScheduleTime(time, minute);
        // The decoded hour is stored in minute and the decoded minute in second, while hour keeps
        // the packed value.
        this.minute = scheduleTime.getHour();
        this.second = scheduleTime.getMinute();
        // The mode from TimerBits is expanded into weekday flags, replacing the earlier array.
        this.weekDays = scheduleTime.toWeekdays(day);

        this.flag = flag;
        this.enabled = enabled;

        String msg =
                "onSuccess setValues hour="
                        + this.minute
                        + "\tminute="
                        + this.second
                        + "\tonOfOff="
                        + this.enabled
                        + "\tweek="
                        + WeekLabels.formatShortDays(weekDays);
        Logger.d((Object) msg);
    }
}
