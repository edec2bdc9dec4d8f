/*
 * Turns a Unix timestamp in seconds into display strings and a weekday using the default time zone
 * and locale; call formatTimes after setting timestamp.
 */
package app.base.ui;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeDisplay {
    public long timestamp;
    public String dateText, timeText, dateTimeText;
    public int unit;
    public String name;
    public int dayOfWeek;

    public void formatTimes() {
        SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // The non-breaking space keeps the date and time together when the text wraps.
        SimpleDateFormat monthDayHourMinuteFormat =
                new SimpleDateFormat("MM/dd" + "\u00A0" + "HH:mm", Locale.getDefault());

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        // Seconds become milliseconds; timestamp is a long, so the product does not overflow int.
        calendar.setTimeInMillis(timestamp * 1000);

        Date date = calendar.getTime();
        this.dateText = monthDayFormat.format(date);
        this.timeText = hourMinuteFormat.format(date);
        this.dateTimeText = monthDayHourMinuteFormat.format(date);
        // Calendar numbering: Sunday is 1, Saturday is 7.
        this.dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
    }
}
