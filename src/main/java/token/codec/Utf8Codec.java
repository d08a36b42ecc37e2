package token.codec;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

public final class Utf8Codec {
    public static char[] decode2(byte[] utf8bytes) {
        ByteBuffer bb = ByteBuffer.wrap(utf8bytes);
        CharBuffer cb =
                Charset.forName("UTF-8").decode(bb);
        char[] chars = cb.array();
        char[] copy = Arrays.copyOfRange(chars, cb.position(), cb.limit());
        Arrays.fill(cb.array(), '\u0000');
        Arrays.fill(bb.array(), (byte) 0);
        return copy;
    }
}
