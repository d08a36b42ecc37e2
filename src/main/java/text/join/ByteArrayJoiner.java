package text.join;

import c.c.a.a_2;
import c.c.b.b_2;

class ByteArrayJoiner extends ByteArrayBase {
    public static final Appendable joinTo2(byte[] $this$joinTo, Appendable buffer,
                                           CharSequence separator, CharSequence prefix,
                                           CharSequence postfix, int limit, CharSequence truncated,
                                           a_2 transform) {
        try {
            b_2.b($this$joinTo, "$this$joinTo");
            b_2.b(buffer, "buffer");
            b_2.b(separator, "separator");
            b_2.b(prefix, "prefix");
            b_2.b(postfix, "postfix");
            b_2.b(truncated, "truncated");
            buffer.append(prefix);
            int count = 0;
            // Each byte is boxed to Byte, so the transform receives Byte values.
            for (Byte element : $this$joinTo) {
                // The separator goes before every element except the first, so none trails. An
                // empty array yields just the prefix followed by the postfix.
                if (++count > 1) {
                    buffer.append(separator);
                }
                // Without a transform, a byte prints as a signed decimal, so (byte) 0xFF prints as
                // -1.
                if (transform != null)
                    buffer.append((CharSequence) transform.a(element));
                else
                    buffer.append(String.valueOf(element));
            }
            buffer.append(postfix);
            return buffer;
        } catch (Throwable thrown) {
            // Any Throwable, including an IOException from the Appendable, propagates unchanged
            // and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions of Appendable without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
