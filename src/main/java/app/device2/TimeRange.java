package app.device2;

/**
 * The start time is packed into first and the end time into second (as the timer screen packs them). Each holds a 5-bit hour at bit
 * 13 and a 6-bit minute at bit 7; third is not decoded here.
 */
public class TimeRange {
    public int first;

    public int second;

    public int third;

    public TimeRange(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getStartHour() {
        return (first >> 13) & 0x1f;
    }

    public int getStartMinute() {
        return (first >> 7) & 0x3f;
    }

    /**
     * For example, hour 8 and minute 30 give 510.
     */
    public int getStartMinuteOfDay() {
        return (getStartHour() * 60) + getStartMinute();
    }

    public int getEndHour() {
        return (second >> 13) & 0x1f;
    }

    public int getEndMinute() {
        return (second >> 7) & 0x3f;
    }

    public int getEndMinuteOfDay() {
        return (getEndHour() * 60) + getEndMinute();
    }

}
