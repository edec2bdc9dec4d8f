package app.device.core.base;

/**
 * One timer_set word of a socket, as ActivityDeviceTimer writes it: minutes of the day in the high
 * 16 bits, bit 15 active, bits 8-14 the weekdays, bit 0 power off. The raw word is put in hour;
 * decode() fills the rest (minute and second hold the event's hour and minute).
 */
public class TimerSetting {
    public int hour;
    public int minute;
    public int second;
    public boolean flag;
    public boolean enabled;
    public boolean[] weekDays = new boolean[7];

    public void decode() {
        int minutesOfDay = (hour >>> 16) & 0xffff;
        minute = minutesOfDay / 60 % 24;
        second = minutesOfDay % 60;
        flag = ((hour >> 15) & 1) == 1;
        enabled = (hour & 1) != 0;
        for (int day = 0; day < 7; day++) {
            weekDays[day] = ((hour >> (day + 8)) & 1) != 0;
        }
    }
}
