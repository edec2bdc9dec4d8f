/*
 * Checks the byte layout of PacketEncoder.buildPacket against an independent CRC-8. The layout is
 * a fixed 12-byte header, then a length byte and the SSID bytes, then a length byte and the
 * password. After those come the CRC of the length and payload bytes, split into high and low
 * nibbles, and a fixed 4-byte trailer.
 */
package app.device.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class PacketEncoderTest {

    /** Bitwise CRC-8, polynomial 0x07 reflected (0xE0), initial value 0. */
    static int crc8(byte[] data, int from, int to) {
        int crc = 0;
        for (int i = from; i < to; i++) {
            // The mask keeps a signed byte such as 0xFF from sign-extending into the int; for the
            // single byte 0x01 the loop yields 0x91.
            crc ^= data[i] & 0xFF;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xE0 : crc >>> 1;
            }
        }
        return crc;
    }

    @Test
    public void frameHasHeaderLengthsPayloadCrcAndTrailer() {
        byte[] ssid = "home".getBytes();
        byte[] frame = PacketEncoder.buildPacket(ssid, "pw123");

        // For home and pw123: 12 + 1 + 4 + 1 + 5 + 2 + 4 = 29 bytes.
        assertEquals(12 + 1 + 4 + 1 + 5 + 2 + 4, frame.length);
        assertArrayEquals(new byte[]{4, 4, 4, 4, 4, 4, 4, 4, 5, 6, 7, 8}, Arrays.copyOfRange(frame, 0, 12));
        assertEquals(4, frame[12]);
        assertArrayEquals(ssid, Arrays.copyOfRange(frame, 13, 17));
        assertEquals(5, frame[17]);
        assertEquals("pw123", new String(frame, 18, 5));
        // The CRC covers indices 12 to 22, the two lengths and the two payloads, but not the
        // header.
        int crc = crc8(frame, 12, 23);
        assertEquals(crc >> 4, frame[23]);
        assertEquals(crc & 0x0F, frame[24]);
        assertArrayEquals(new byte[]{9, 10, 11, 12}, Arrays.copyOfRange(frame, 25, 29));
    }

    @Test
    public void crcCoversHighBytesAndEmptyParts() {
        byte[] payload = {(byte) 0xFF, (byte) 0x80, 0x7F};
        byte[] frame = PacketEncoder.buildPacket(payload, null);
        assertEquals(12 + 1 + 3 + 1 + 2 + 4, frame.length);
        // A null password is encoded as a zero length byte with nothing after it, at index 16
        // after the three payload bytes.
        assertEquals(0, frame[16]);
        int crc = crc8(frame, 12, 17);
        assertEquals(crc >> 4, frame[17]);
        assertEquals(crc & 0x0F, frame[18]);

        // A null SSID and an empty password give two zero length bytes, so the frame is 20 bytes.
        byte[] empty = PacketEncoder.buildPacket(null, "");
        assertEquals(12 + 2 + 2 + 4, empty.length);
        assertEquals(0, empty[14]);
        assertEquals(0, empty[15]);
    }
}
