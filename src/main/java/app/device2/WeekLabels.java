/*
 * Supplies localized weekday labels, indexed from Sunday at 0 to Saturday at 6, and turns a
 * per-day boolean array into one display string. The label arrays are read from the application
 * context's resources when the class first loads, so that context must already exist. Later locale
 * changes do not reach them. formatShortDays and formatDays share one logic and differ only in
 * which array supplies the names.
 */
package app.device2;

import com.fenmedex.tiancheng.R;

import app.base.app.BaseApplication;

public class WeekLabels {
    /**
     * NAMES holds the plain label resources and is the array formatDays uses. LONG_NAMES uses the
     * _long resources and SHORT_NAMES the _short ones.
     */
    public static final String[] NAMES = new String[]{
            BaseApplication.getAppContext().getString(R.string.label_sunday),
            BaseApplication.getAppContext().getString(R.string.label_monday),
            BaseApplication.getAppContext().getString(R.string.label_tuesday),
            BaseApplication.getAppContext().getString(R.string.label_wednesday),
            BaseApplication.getAppContext().getString(R.string.label_thursday),
            BaseApplication.getAppContext().getString(R.string.label_friday),
            BaseApplication.getAppContext().getString(R.string.label_saturday)
    };

    public static final String[] LONG_NAMES = new String[]{
            BaseApplication.getAppContext().getString(R.string.label_sunday_long),
            BaseApplication.getAppContext().getString(R.string.label_monday_long),
            BaseApplication.getAppContext().getString(R.string.label_tuesday_long),
            BaseApplication.getAppContext().getString(R.string.label_wednesday_long),
            BaseApplication.getAppContext().getString(R.string.label_thursday_long),
            BaseApplication.getAppContext().getString(R.string.label_friday_long),
            BaseApplication.getAppContext().getString(R.string.label_saturday_long)
    };

    public static final String[] SHORT_NAMES = new String[]{
            BaseApplication.getAppContext().getString(R.string.label_sunday_short),
            BaseApplication.getAppContext().getString(R.string.label_monday_short),
            BaseApplication.getAppContext().getString(R.string.label_tuesday_short),
            BaseApplication.getAppContext().getString(R.string.label_wednesday_short),
            BaseApplication.getAppContext().getString(R.string.label_thursday_short),
            BaseApplication.getAppContext().getString(R.string.label_friday_short),
            BaseApplication.getAppContext().getString(R.string.label_saturday_short)
    };

    static {
        String[] numberNames = new String[]{
                BaseApplication.getAppContext().getString(R.string.label_number_one),
                BaseApplication.getAppContext().getString(R.string.lable_number_two),
                BaseApplication.getAppContext().getString(R.string.lable_number_three),
                BaseApplication.getAppContext().getString(R.string.lable_number_four),
                BaseApplication.getAppContext().getString(R.string.lable_number_five),
                BaseApplication.getAppContext().getString(R.string.lable_number_six),
                BaseApplication.getAppContext().getString(R.string.lable_number_seven),
        };
    }

    /**
     * Each selected day appends its short label plus a space, and the trailing space is kept. For
     * example, {false,true,false,true,false,false,false} gives the Monday and Wednesday short
     * labels, each followed by a space.
     */
    public static String formatShortDays(boolean[] days) {
        String daysValue = "";
        int count = 0;
        for (int day = 0; day < days.length; ++day) {
            if (days[day]) {
                ++count;
                daysValue = daysValue + SHORT_NAMES[day];
                daysValue = daysValue + " ";
            }
        }
        // No selected day shows the only-once label and seven show the every-day label, either one
        // replacing the joined names. An array longer than seven would index past SHORT_NAMES.
        if (count == 0) {
            daysValue = BaseApplication.getAppContext().getString(R.string.label_timer_only_once);
        } else if (count == 7) {
            daysValue = BaseApplication.getAppContext().getString(R.string.label_timer_every_day);
        }
        return daysValue;
    }

    /**
     * Follows the same rules as formatShortDays but takes names from NAMES.
     */
    public static String formatDays(boolean[] days) {
        String daysValue = "";
        int count = 0;
        for (int day = 0; day < days.length; ++day) {
            if (days[day]) {
                ++count;
                daysValue = daysValue + NAMES[day];
                daysValue = daysValue + " ";
            }
        }
        if (count == 0) {
            daysValue = BaseApplication.getAppContext().getString(R.string.label_timer_only_once);
        } else if (count == 7) {
            daysValue = BaseApplication.getAppContext().getString(R.string.label_timer_every_day);
        }
        return daysValue;
    }
}
