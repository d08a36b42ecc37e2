/*
 * Null-tolerant string helpers for length, padding, trimming and byte conversion.
 */
package hr.telleza.android.utils;

public final class StringUtils {

    public static int length(String s) {
        return s == null ? 0 : s.length();
    }

    public static String leftPad(final String str, final int size, final char padChar, final boolean enabled) {
        // str must not be null. HashUtils calls this with "" to build an indent, so leftPad("", 3,
        // '-', true) gives "---".
        final int pads = size - str.length();
        if (pads <= 0) {
            return str; // returns original String when possible
        }
        final StringBuffer buf = new StringBuffer(pads);
        for (int i = 0; i < pads; i++) {
            buf.append(padChar);
        }
        return buf.toString() + str;
    }

    public static String trimToNull(final String str, final boolean enabled) {
        if (str == null) {
            return null;
        }
        // Whitespace-only input becomes null: "  " gives null, while " a " gives "a".
        if (str.trim().length() == 0) {
            return null;
        }
        return str.trim();
    }

    // Keeps only the low byte of each char.
    public static byte[] toBytes(final CharSequence str) {
        final byte[] result = new byte[str.length()];
        for (int i = 0; i < result.length; ++i) {
            // U+0101 becomes 0x01, so different strings can produce equal bytes.
            result[i] = (byte) (str.charAt(i) & 0x00FF);
        }
        return result;
    }

    public static String trimOrEmpty(final String value, final boolean enabled) {
        // With enabled false the value is returned untrimmed; null gives "" either way.
        return value == null ? "" : enabled ? value.trim() : value;
    }
}
