package app.device.net;

/**
 * One frame collected by UdpReceiver: each field holds its bytes as upper-case hex text.
 */
public class CommandFrame {
    public String ssid = "";
    public String snid = "";
    public String protocol = "";
    public String cmd = "";
    public String random = "";
    public String format = "";
    public String data1 = "";
    public String data2 = "";

    public void reset() {
        ssid = "";
        snid = "";
        protocol = "";
        cmd = "";
        random = "";
        format = "";
        data1 = "";
        data2 = "";
    }
}
