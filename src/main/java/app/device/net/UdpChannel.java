/*
 * Holds one DatagramSocket, bound to any free local port, that is aimed at a fixed host and port;
 * connect must run before send, because send drops data while the socket is not connected.
 */
package app.device.net;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;

public class UdpChannel {

    public DatagramSocket socket;
    public final InetSocketAddress address;

    public UdpChannel(String host, int port) {
        // The InetSocketAddress constructor resolves the host name right away.
        address = new InetSocketAddress(host, port);

        try {
            // If creating the socket fails, socket stays null and later calls to connect or send
            // would throw NullPointerException.
            socket = new DatagramSocket();
            socket.setSoTimeout(200);

        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    public void connect() {
        try {
            socket.connect(address);

        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    public void send(byte[] bytes) {
        if (socket.isConnected()) {
            // With no address in the packet, it goes to the address passed to connect.
            DatagramPacket packet = new DatagramPacket(bytes, bytes.length);

            try {
                socket.send(packet);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
