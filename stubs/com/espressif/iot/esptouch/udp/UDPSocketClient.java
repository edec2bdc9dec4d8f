package com.espressif.iot.esptouch.udp;

// Stand-in for Espressif EspTouch (vendor library, not served): sends each packet as a UDP
// datagram whose length carries the code.

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UDPSocketClient {

    private DatagramSocket socket;
    private volatile boolean stopped;

    public UDPSocketClient() {
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
        } catch (Exception e) {
            socket = null;
        }
    }

    public void sendData(byte[][] data, String targetHostName, int targetPort, long interval) {
        sendData(data, 0, data.length, targetHostName, targetPort, interval);
    }

    public void sendData(byte[][] data, int offset, int count, String targetHostName, int targetPort, long interval) {
        if (socket == null) {
            return;
        }
        for (int i = offset; !stopped && i < offset + count && i < data.length; i++) {
            try {
                socket.send(new DatagramPacket(data[i], data[i].length, InetAddress.getByName(targetHostName), targetPort));
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                stopped = true;
            } catch (Exception e) {
                // a lost datagram is part of the protocol
            }
        }
    }

    public void interrupt() {
        stopped = true;
        if (socket != null) {
            socket.close();
        }
    }
}
