/*
 * Converts between hexadecimal text and bytes or longs, writing digits as uppercase and reading
 * either case.
 */
package hr.telleza.android.utils;

public final class HexUtils {

    public static byte fromHexChar(final char input) {
        // Only the low byte of the char is examined, so a char above 0xFF can alias an ASCII
        // digit: 0x130 reads as '0'.
        int value = (int) input & 0xFF;
        if (value >= '0' && value <= '9') {
            return (byte) (value - '0');
        } else if (value >= 'a' && value <= 'f') {
            return (byte) (value - 'a' + 10);
        } else if (value >= 'A' && value <= 'F') {
            return (byte) (value - 'A' + 10);
        }
        return -1; // Oops!
    }

    /**
     * @return upper case A-F
     */
    private static char toHexChar(final int b) {
        // Expects 0..15: 65 is 'A' and 48 is '0', so 11 gives 'B'.
        return b > 9 ? (char) (b - 10 + 65) : (char) (b + 48);
    }

    public static String toHex(long input) {
        StringBuffer _sb = new StringBuffer();
        for (int i = 0; i < 8; i++) {
            // Big-endian and always 16 characters: 255 gives "00000000000000FF".
            int b = (int) ((input >>> (7 - i) * 8) & 0xFF);
            _sb.append(toHexChar((b & 0xF0) >> 4)).append(toHexChar(b & 0xF));
        }
        return _sb.toString();
    }

    public static String toHex(byte[] data) {
        StringBuffer _sb = new StringBuffer(data != null ? data.length * 2 : 0);
        // A null array gives an empty string.
        for (int i = 0; data != null && i < data.length; ++i) {
            int b = data[i] & 0xFF;
            _sb.append(toHexChar((b & 0xF0) >> 4)).append(toHexChar(b & 0xF));
        }
        return _sb.toString();
    }

    public static byte[] fromHex(String hexString) {
        // An odd-length string gains a leading zero, so "ABC" parses as "0ABC" into {0x0A, 0xBC}.
        // A null string throws NullPointerException here.
        if (hexString.length() % 2 == 1) {
            hexString = "0" + hexString;
        }

        int len = hexString.length();
        byte[] bytes = new byte[(len + 1) / 2];

        for (int i = 0; i < len; i += 2) {
            bytes[i / 2] = (byte) ((fromHexChar(hexString.charAt(i)) << 4) | fromHexChar(hexString.charAt(i + 1)));
        }

        return bytes;

    }

}
