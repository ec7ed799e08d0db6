package com.brimedor.smartbulb2.util;

/**
 * Byte helpers for the bulb frames: unsigned values, bits, copies and the hex form in which the
 * server carries frames (upper case, two digits a byte, no separators).
 */
public class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static int toUnsigned(byte value) {
        return value & 0xFF;
    }

    public static int toUnsignedInt(byte value) {
        return toUnsigned(value);
    }

    /**
     * Bit {@code index} of {@code value}, counted from the lowest, as 0 or 1.
     */
    public static int getBit(byte value, int index) {
        return (value >> index) & 1;
    }

    public static byte setBit(byte value, int index) {
        return (byte) (value | (1 << index));
    }

    /**
     * Copies all of {@code source} into {@code target} from {@code offset} on.
     */
    public static void copyInto(byte[] source, byte[] target, int offset) {
        System.arraycopy(source, 0, target, offset, source.length);
    }

    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    public static String bytesToHex(byte[] bytes) {
        return toHex(bytes);
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * The data of a bulb's answer relayed by the server, in the same hex form as the commands.
     */
    public static byte[] decodeData(String data) {
        return hexToBytes(data);
    }
}
