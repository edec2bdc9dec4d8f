/*
 * Runnable that logs a line and then runs ConfigWireless.checkRetry on the held scheduler,
 * catching any Exception so it is logged and never escapes run.
 */
package app.device.net;

import android.util.Log;

public class RetryCheckTask implements Runnable {

    public final ConfigWireless scheduler;

    public RetryCheckTask(ConfigWireless scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        Log.i("ConfigWireless", "scheduleAtFixedRate check.");

        try {
            ConfigWireless.checkRetry(scheduler);
        } catch (Exception e) {
            Log.w("ConfigWireless", "RetrySendScheduler checkRetry error." + e.toString());
            e.printStackTrace();
        }
    }
}
