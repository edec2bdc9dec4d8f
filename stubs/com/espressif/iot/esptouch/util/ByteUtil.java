package com.espressif.iot.esptouch.util;

// Stand-in for Espressif EspTouch (vendor library, not served).
public class ByteUtil {
    /** A packet of the given length filled with '1': only its length is read by the device. */
    public static byte[] genSpecBytes(char length) {
        byte[] data = new byte[length];
        java.util.Arrays.fill(data, (byte) '1');
        return data;
    }
}
