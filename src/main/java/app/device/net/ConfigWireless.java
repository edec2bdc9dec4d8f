package app.device.net;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * "Normal mode" Wi-Fi set-up: while started, sends the SSID and password as a PacketEncoder
 * frame to the broadcast address on port 60001 (UdpSender), once a second through RetryCheckTask.
 */
public class ConfigWireless {

    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public static byte[] ssidBytes;
    public static String password;
    public static boolean started = false;
    public static ConfigWireless instance;

    public ScheduledFuture<?> future;
    public final UdpSender sender = new UdpSender();

    public static synchronized ConfigWireless getInstance() {
        if (instance == null) {
            instance = new ConfigWireless();
        }
        return instance;
    }

    public static void checkRetry(ConfigWireless config) {
        if (!started) return;
        config.sender.send("255.255.255.255", PacketEncoder.buildPacket(ssidBytes, password));
        config.future = scheduler.schedule(new RetryCheckTask(config), 1L, TimeUnit.SECONDS);
    }

    public void stop() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
    }
}
