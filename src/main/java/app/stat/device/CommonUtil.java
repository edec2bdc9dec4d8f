package app.stat.device;

/**
 * Small helpers of the device-info collector.
 */
public class CommonUtil {

    // RomUtil: a system property that is set
    public static boolean isNotEmpty(String text) {
        return text != null && text.trim().length() != 0;
    }
}
