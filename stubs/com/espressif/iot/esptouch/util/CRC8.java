package com.espressif.iot.esptouch.util;

// Stand-in for Espressif EspTouch (vendor library, not served): CRC-8 (polynomial 0x8c, reflected).

import java.util.zip.Checksum;

public class CRC8 implements Checksum {
    private static final short[] TABLE = new short[256];
    private static final short INIT = 0;
    private short value = INIT;

    static {
        for (int dividend = 0; dividend < 256; dividend++) {
            int remainder = dividend;
            for (int bit = 0; bit < 8; ++bit) {
                remainder = (remainder & 0x01) != 0 ? (remainder >>> 1) ^ 0x8c : remainder >>> 1;
            }
            TABLE[dividend] = (short) remainder;
        }
    }

    @Override
    public void update(byte[] buffer, int offset, int len) {
        for (int i = 0; i < len; i++) {
            int data = buffer[offset + i] ^ value;
            value = (short) (TABLE[data & 0xff] ^ (value << 8));
        }
    }

    public void update(byte[] buffer) {
        update(buffer, 0, buffer.length);
    }

    @Override
    public void update(int b) {
        update(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public long getValue() {
        return value & 0xff;
    }

    @Override
    public void reset() {
        value = INIT;
    }
}
