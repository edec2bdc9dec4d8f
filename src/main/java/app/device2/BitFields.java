/*
 * Reads and writes bit fields of an int treated as a 16-bit word, with bit 0 the lowest. Each
 * setter ANDs with a 16-bit mask that clears the field and then ORs in the shifted new value, so
 * bits above 15 of value are dropped.
 */
package app.device2;

public class BitFields {

    // 获取第8位比特
    public int getBit8(int value) {
        value = value >> 8 & 0x1;
        return value;
    }

    // 修改第7位比特
    public int setBit7(int value, int bit) {
        // Precedence makes this (value & 0xFF7F) | (bit << 7); bit must be 0 or 1, or the higher
        // bits of the shift land in other fields.
        value = value & 0xFF7F | bit << 7;
        return value;
    }

    public int getBit7(int value) {
        value = value >> 7 & 0x1;
        return value;
    }

    // 设置4到6位
    public int setBits4To6(int value, int bits) {
        // bits must be 0..7; e.g. 8 << 4 = 0x80 would set bit 7 instead.
        value = value & 0xFF8F | bits << 4;
        return value;
    }

    // 获取4到6位
    public int getBits4To6(int value) {
        value = value >> 4;
        value = value & 0x7;
        return value;
    }

    // 取第0到3位
    public int getBits0To3(int value) {
        value = value & 0xF;
        return value;
    }

    // 设置第0到3位
    public int setBits0To3(int value, int bits) {
        value = value & 0xFFF0 | bits;
        return value;
    }

    // 取第9到11位
    public int getBits9To11(int value) {
        value = value >> 9;
        value = value & 0x7;
        return value;
    }

    // 设置第9到11位
    public int setBits9To11(int value, int bits) {
        value = value & 0xF1FF | bits << 9;
        return value;
    }

    // 设置第7和8位
    public int setBits7And8(int value, boolean first, boolean second) {
        // first goes to bit 7 and second to bit 8; e.g. true, false gives 0x80.
        int bits = (first ? 1 : 0) | (second ? 1 : 0) << 1;
        value = value & 0xFE7F | bits << 7;
        return value;
    }
}
