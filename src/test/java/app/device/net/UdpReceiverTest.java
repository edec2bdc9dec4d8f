/*
 * Tests the framing in UdpReceiver. A 24-byte frame that starts with 0x18 and carries protocol
 * byte 6 reaches a Handler as a Message whose what is the command byte, with the sender address
 * and the raw frame in its data. One test sends real datagrams over loopback. The others stop the
 * receiver and feed it the frame one hex byte at a time through appendHexChunk, so only the
 * parsing runs.
 */
package app.device.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UdpReceiverTest {

    private final List<Message> received = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The Message is copied because the looper recycles the original after handleMessage
            // returns.
            received.add(Message.obtain(msg));
        }
    };

    /** 0x18 start, ssid/snid, protocol 06 00, the given cmd, random, format, data1, data2: 24 bytes. */
    private static byte[] frame(int protocolHigh, int cmdLow) {
        // Index 8 holds the protocol byte and index 11 the command byte; the other bytes are fixed
        // filler.
        return new byte[]{0x18, 1, 2, 3, 0x10, 0x11, 0x12, 0x13, (byte) protocolHigh, 0, 1, (byte) cmdLow,
                0x20, 0x21, 0x30, 0x31, 0x40, 0x41, 0x42, 0x43, 0x50, 0x51, 0x52, 0x53};
    }

    private void sendAndWait(UdpReceiver receiver, int port, byte[] data, int expected) throws Exception {
        try (DatagramSocket out = new DatagramSocket()) {
            // Resends every 50 ms, at most 50 times, until enough messages arrive, since a
            // datagram that is lost or sent before the receiver listens gives no message; idling
            // the main looper delivers what the receiver posted.
            for (int i = 0; i < 50 && received.size() < expected; i++) {
                out.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Test
    public void deviceReplyFrameIsDispatchedByCommand() throws Exception {
        int port;
        // Binds an ephemeral socket only to learn a free port, then closes it so UdpReceiver can
        // bind that port.
        try (DatagramSocket probe = new DatagramSocket()) {
            port = probe.getLocalPort();
        }
        UdpReceiver receiver = new UdpReceiver(port, handler, 48);
        try {
            sendAndWait(receiver, port, frame(6, 2), 1);
            assertTrue(received.size() >= 1);
            Message msg = received.get(0);
            // what is the command byte 2 from index 11.
            assertEquals(2, msg.what);
            assertEquals("127.0.0.1", msg.getData().getString("UDPSrc"));
            assertEquals(0x18, msg.getData().getByteArray("packetData")[0]);
        } finally {
            receiver.stop();
        }
    }

    @Test
    public void aDataByte0x18StaysInsideTheFrame() {
        // Port 0 and an immediate stop leave no socket in use; the parsing is driven directly
        // below.
        UdpReceiver receiver = new UdpReceiver(0, handler, 48);
        receiver.stop();
        // Set by hand, as no datagram arrives to supply the source address.
        receiver.remoteAddress = InetAddress.getLoopbackAddress();
        byte[] frame = frame(6, 1);
        frame[17] = 0x18; // in data1
        for (byte b : frame) {
            // Each byte goes in as two uppercase hex digits; for example 0x18 goes in as 18.
            receiver.appendHexChunk(String.format("%02X", b));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one message means the 0x18 at index 17 did not start a new frame.
        assertEquals(1, received.size());
        assertEquals(1, received.get(0).what);
    }

    @Test
    public void otherProtocolOrUnknownCommandIsDropped() {
        UdpReceiver receiver = new UdpReceiver(0, handler, 48);
        receiver.stop();
        receiver.remoteAddress = InetAddress.getLoopbackAddress();
        for (byte b : frame(7, 2)) {
            receiver.appendHexChunk(String.format("%02X", b));
        }
        for (byte b : frame(6, 9)) {
            receiver.appendHexChunk(String.format("%02X", b));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, received.size());
        // fieldIndex back at 0 shows the parser is ready for a fresh frame after dropping both.
        assertEquals(0, receiver.fieldIndex);
    }
}
