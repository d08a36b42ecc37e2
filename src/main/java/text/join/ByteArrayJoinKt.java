package text.join;

import c.c.a.a_2;
import c.c.b.b_2;

public final class ByteArrayJoinKt extends ByteArrayJoiner {
    /**
     * Joins the bytes with the separator only. For example, {1, -2} with ", " and no transform
     * gives "1, -2".
     */
    public static String joinToString(byte[] $this$joinToString, CharSequence separator,
                                      CharSequence prefix,
                                      CharSequence postfix,
                                      int limit,
                                      CharSequence truncated,
                                      a_2 transform,
                                      int $mask,
                                      Object marker) {
        b_2.b($this$joinToString, "$this$joinToString");
        b_2.b(separator, "separator");
        b_2.b("", "prefix");
        b_2.b("", "postfix");
        b_2.b("...", "truncated");
        // prefix, postfix, limit and truncated are ignored in favour of the defaults
        String joinTo2 = joinTo2($this$joinToString, new StringBuilder(), separator, "", "", -1, "...",
                transform).toString();
        b_2.a(joinTo2, "joinTo(StringBuilder(), …ed, transform).toString()");
        return joinTo2;
    }
}
