/*
 * Sends data to port 60001 of a host through one cached UdpChannel per host string, kept in a
 * static map that all instances share; a missing channel is created, connected and used, then
 * stored.
 */
package app.device.net;

import java.util.HashMap;
import java.util.Map;

public class UdpSender {

    public static UdpSender instance;
    public static final Map<String, UdpChannel> channels = new HashMap<>();

    public void send(String host, byte[] data) {
        UdpChannel channel = channels.get(host);
        if (channel == null) {
            channel = new UdpChannel(host, 60001);
            channel.connect();
            channel.send(data);
            channels.put(host, channel);

        } else if (channel.socket.isConnected()) {
            channel.send(data);

        } else {
            // A disconnected channel is reconnected to its stored address before sending.
            channel.connect();
            channel.send(data);
        }
    }
}
