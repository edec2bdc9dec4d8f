package com.espressif.iot.esptouch.protocol;

// Stand-in for Espressif EspTouch (vendor library, not served): one data byte at one index, as
// six nibble-coded bytes (high CRC nibble + high data nibble, 1 + index, low CRC + low data).

import com.espressif.iot.esptouch.util.CRC8;

public class DataCode {
    private final byte seqHeader;
    private final byte dataHigh;
    private final byte dataLow;
    private final byte crcHigh;
    private final byte crcLow;

    public DataCode(char u8, int index) {
        dataHigh = (byte) ((u8 >> 4) & 0x0f);
        dataLow = (byte) (u8 & 0x0f);
        CRC8 crc = new CRC8();
        crc.update(new byte[]{(byte) u8, (byte) index});
        crcHigh = (byte) ((crc.getValue() >> 4) & 0x0f);
        crcLow = (byte) (crc.getValue() & 0x0f);
        seqHeader = (byte) index;
    }

    public byte[] getBytes() {
        return new byte[]{0x00, (byte) ((crcHigh << 4) | dataHigh), 0x01, seqHeader, 0x00, (byte) ((crcLow << 4) | dataLow)};
    }
}
