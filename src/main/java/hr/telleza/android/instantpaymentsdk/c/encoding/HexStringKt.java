/*
 * Converts a hex string back into bytes, reading two characters per byte from the start of the
 * string.
 */
package hr.telleza.android.instantpaymentsdk.c.encoding;

import kotlin.jvm.internal.Intrinsics;

public final class HexStringKt {
    public static final byte[] hexToBytes(String hex) {
        Intrinsics.checkNotNullParameter(hex, "<this>");
        // Integer division drops an odd trailing character, so "0aF" yields the single byte 0x0a.
        byte[] output = new byte[(hex.length() / 2)];
        int first = 0;
        int last = output.length - 1;
        // Each pair of hex digits becomes one byte
        if (first <= last) {
            while (true) {
                int first2 = first * 2;
                String it = hex.substring(first2, first2 + 2);
                Intrinsics.checkNotNullExpressionValue(it, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                // parseInt accepts either letter case and throws NumberFormatException on a
                // non-hex pair. The cast wraps values above 127, so "ff" is stored as -1.
                output[first] = (byte) Integer.parseInt(it, 16);
                if (first == last) {
                    break;
                }
                first++;
            }
        }
        return output;
    }
}
