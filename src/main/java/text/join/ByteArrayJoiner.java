/*
 * Writes the bytes of an array into any Appendable as the prefix, then the elements split by the
 * separator, then the postfix. It returns the same buffer, so callers can convert or keep
 * appending to it.
 */
package text.join;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

class ByteArrayJoiner {
    public static final Appendable joinTo(byte[] $this$joinTo, Appendable buffer,
                                           CharSequence separator, CharSequence prefix,
                                           CharSequence postfix, int limit, CharSequence truncated,
                                           Function1 transform) {
        try {
            Intrinsics.checkParameterIsNotNull($this$joinTo, "$this$joinTo");
            Intrinsics.checkParameterIsNotNull(buffer, "buffer");
            Intrinsics.checkParameterIsNotNull(separator, "separator");
            Intrinsics.checkParameterIsNotNull(prefix, "prefix");
            Intrinsics.checkParameterIsNotNull(postfix, "postfix");
            Intrinsics.checkParameterIsNotNull(truncated, "truncated");
            buffer.append(prefix);
            int count = 0;
            for (Byte element : $this$joinTo) {
                // The count is raised before the test, so a separator goes before every element
                // except the first. An empty array therefore writes only the prefix and postfix.
                if (++count > 1) {
                    buffer.append(separator);
                }
                // A transform must return a CharSequence, or the cast throws. Without a transform,
                // each byte is written as its signed decimal value, so (byte) 0xFF becomes "-1".
                if (transform != null)
                    buffer.append((CharSequence) transform.invoke(element));
                else
                    buffer.append(String.valueOf(element));
            }
            buffer.append(postfix);
            return buffer;
        } catch (Throwable thrown) {
            // A failure part way through leaves whatever was already appended in the buffer.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions of Appendable without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable escapes unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
