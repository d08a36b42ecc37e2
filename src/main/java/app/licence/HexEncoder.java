/*
 * Converts bytes to uppercase hexadecimal, two characters per byte with the high nibble first;
 * null input yields null and an empty array yields "".
 */
package app.licence;

public final class HexEncoder {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHex(final byte[] input) {
        if (input == null) return null;

        final int length = input.length;
        char[] chars = new char[2 * length];
        for (int i = 0, j = 0; i < length; ++i) {
            // Masking before the shift keeps sign bits out, so the byte -1 (0xFF) gives 15 for
            // both nibbles and encodes as "FF".
            int high = (input[i] & 0xF0) >>> 4;
            chars[j++] = HEX_DIGITS[high];
            int low = (input[i] & 0x0F);
            chars[j++] = HEX_DIGITS[low];
        }
        return new String(chars);
    }
}
