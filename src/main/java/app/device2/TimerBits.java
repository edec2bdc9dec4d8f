/*
 * Reads and edits one packed timer int. The upper 16 bits hold a minute count and bits 8–15 a mode
 * byte; bits 8–14 are also read as per-day flags and bit 15 as the active flag. The low byte holds
 * flags, including bits 0–6 per day and bit 7. Setters rewrite only the bits they target.
 */
package app.device2;

public class TimerBits {
    public int bits;

    public TimerBits(int bits) {
        this.bits = bits;
    }

    public int getMode() {
        return (bits & 0xff00) >> 8;
    }

    public boolean isEnabled() {
        return (bits & 0x00ff) != 0;
    }

    /**
     * The upper half counts minutes since midnight, so 495 gives hour 8 here and minute 15 from
     * getMinute.
     */
    public int getHour() {
        return (((bits & 0xffff0000) >> 16) / 60) % 24;
    }

    public int getMinute() {
        return ((bits & 0xffff0000) >> 16) % 60;
    }

    public Boolean isOn() {
        return ((bits >> 7) & 1) != 0;
    }

    public boolean[] getWeekdays() {
        boolean[] days = new boolean[7];
        for (int day = 0; day < 7; ++day) {
            if (((bits >> day) & 1) != 0) {
                days[day] = true;
            } else {
                days[day] = false;
            }
        }
        return days;
    }

    // Bit 0: the timer switches the device off (ActivityDeviceTimer)
    public boolean isPowerOff() {
        return (bits & 1) != 0;
    }

    public boolean isActive() {
        return ((bits >> 15) & 1) == 1;
    }

    public boolean hasAnyFlag() {
        return (bits & 0xff) != 0;
    }

    public int[] getWeekdayBits() {
        int[] weekdayBits = new int[7];
        for (int day = 0; day < 7; ++day) {
            weekdayBits[day] = (bits >> (day + 8)) & 1;
        }
        return weekdayBits;
    }

    public void setHour(int hour) {
        bits &= 0xffff;
        bits |= (hour << 16);
    }

    /**
     * Values other than 0 or 1 leave the bit unchanged, here and in setBit. Day 0 maps to bit 8.
     */
    public void setWeekdayBit(int day, int value) {
        if (value == 1) {
            bits |= (1 << (day + 8));
        }
        if (value == 0) {
            bits &= ~(1 << (day + 8));
        }
    }

    public void setActive(boolean active) {
        if (active) {
            bits |= (1 << 15);
        }
        if (!active) {
            bits &= ~(1 << 15);
        }
    }

    public void setBit(int bit, int value) {
        if (value == 1) {
            bits |= (1 << bit);
        }
        if (value == 0) {
            bits &= ~(1 << bit);
        }
    }
}
