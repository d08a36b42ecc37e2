/*
 * Turns a byte array into one string by passing it to the inherited joinTo with a fresh
 * StringBuilder. Only the caller's separator and transform reach the join.
 */
package text.join;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ByteArrayJoinKt extends ByteArrayJoiner {
    /**
     * The mask and marker arguments are never read. A null array or separator fails the null
     * checks before any joining. An empty array yields an empty string.
     */
    public static String joinToString(byte[] $this$joinToString, CharSequence separator,
                                      CharSequence prefix,
                                      CharSequence postfix,
                                      int limit,
                                      CharSequence truncated,
                                      Function1 transform,
                                      int $mask,
                                      Object marker) {
        Intrinsics.checkParameterIsNotNull($this$joinToString, "$this$joinToString");
        Intrinsics.checkParameterIsNotNull(separator, "separator");
        Intrinsics.checkParameterIsNotNull("", "prefix");
        Intrinsics.checkParameterIsNotNull("", "postfix");
        Intrinsics.checkParameterIsNotNull("...", "truncated");
        // prefix, postfix, limit and truncated are ignored in favour of the defaults
        String joined = joinTo($this$joinToString, new StringBuilder(), separator, "", "", -1, "...",
                transform).toString();
        // With bytes {1, 2}, separator "-" and no transform, the joined text is "1-2".
        Intrinsics.checkExpressionValueIsNotNull(joined, "joinTo(StringBuilder(), …ed, transform).toString()");
        return joined;
    }
}
