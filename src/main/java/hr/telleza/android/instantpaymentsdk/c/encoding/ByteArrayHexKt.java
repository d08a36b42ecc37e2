/*
 * Renders a byte array as a lowercase hex string with no separators, so the bytes 0x0A and 0xFF
 * become "0aff".
 */
package hr.telleza.android.instantpaymentsdk.c.encoding;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ByteArrayHexKt {
    public static final String toHexString(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        // A limit of -1 means no truncation, so the "..." marker never appears.
        return ArraysKt.joinToString(bytes, "", "", "", -1, "...", ByteArrayHexKt::toHex);
    }

    // Two lowercase hex digits per byte
    private static CharSequence toHex(byte value) {
        // Masking with 255 turns a negative byte into 0..255, so -1 gives "ff" rather than "-1".
        String int2String = Integer.toString(value & 255, 16);
        Intrinsics.checkNotNullExpressionValue(int2String, "java.lang.Integer.toStri\u2026(this, checkRadix(radix))");
        return StringsKt.padStart(int2String, 2, '0');
    }
}
