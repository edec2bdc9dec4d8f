/*
 * Sends one UDP datagram, with broadcast allowed, from a given local port to a given address on a
 * new thread, so the caller never blocks. IO errors are only printed, and nothing reports success
 * or failure back.
 */
package app.net.broadcast;

import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

public class UdpBroadcaster {

    public static void sendBroadcast(String ip, int port, int localPort, int timeout, String message) {
        final int port2 = port;
        final String ip2 = ip;
        final int localPort2 = localPort;
        final int timeout2 = timeout;
        final String[] messages = {message};
        (new Thread(() -> {
            try {
                // Created unbound so broadcast, reuse and timeout can be set before bind; per
                // DatagramSocket, reuse set after bind is not guaranteed to take effect.
                try (DatagramSocket socket = new DatagramSocket((SocketAddress) null)) {
                socket.setBroadcast(true);
                socket.setReuseAddress(true);
                socket.setSoTimeout(timeout2);
                socket.bind(new InetSocketAddress(localPort2));
                InetSocketAddress address = new InetSocketAddress(ip2, port2);
                String[] messageArray = messages;
                int count = messageArray.length;

                for (int index = 0; index < count; ++index) {
                    String text = messageArray[index];
                    // Encoded with the platform default charset.
                    byte[] bytes = text.getBytes();
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        throw new NetworkOnMainThreadException();
                    }

                    socket.send(new DatagramPacket(bytes, bytes.length, address));
                }

                socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        })).start();
    }
}
