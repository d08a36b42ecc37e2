package hr.telleza.android.crypto;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import app.crypto.cipher.NoOpCipher;
import token.codec.Utf8Codec;
import token.error.TokenException;

public final class SecureString {

    private EncryptedBuffer buffer;

    private final NoOpCipher engine = NoOpCipher.getInstance();

    /**
     * Constructs a secure string over an empty encrypted buffer.
     */
    public SecureString() throws TokenException {
        this(new EncryptedBuffer());
    }

    /**
     * Constructs a secure string over the given encrypted buffer.
     *
     * @param buffer An encrypted data buffer instance.
     */
    public SecureString(EncryptedBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Instantiates a secure string object initialized with a given string.
     *
     * @param s A string of characters.
     * @return A secure string object or {@code null} on error.
     */
    public static SecureString fromString(String s) {
        if (s == null) {
            return null;
        }

        // --
        try {
            return SecureString.fromChars(s.toCharArray());
        } catch (TokenException ignored) {
        }

        return null;
    }

    /**
     * Instantiates a secure string object initialized with a given character
     * array. The given array is cleared.
     *
     * @param a A character array.
     * @return A secure string object.
     * @throws TokenException If the encrypted buffer cannot be created.
     */
    public static SecureString fromChars(char[] a) throws TokenException {
        byte[] b = null;

        try {
            final CharBuffer charBuffer = CharBuffer.wrap(a);

            final ByteBuffer byteBuffer = Charset.forName(
                    "UTF-8"
            ).encode(charBuffer);

            b = Arrays.copyOfRange(
                    byteBuffer.array(),
                    byteBuffer.position(),
                    byteBuffer.limit()
            );

            Arrays.fill(charBuffer.array(), '\0');
            Arrays.fill(byteBuffer.array(), (byte)0x00);
            return new SecureString(new EncryptedBuffer(b));
        } finally {
            if (b != null) {
                Arrays.fill(b, (byte)0x00);
            }
        }
    }

    /**
     * Overwrites every element of a character array with {@code '0'}.
     *
     * @param a A character array.
     * @param value Ignored; the content is always set to {@code '0'}.
     */
    private static void fill(char[] a, char value) {
        if (a == null) {
            return;
        }

        // --
        for (int i = 0; i < a.length; i++) {
            a[i] = '0';
        }
    }

    /**
     * Clears given character array.
     *
     * @param a A character array.
     */
    private static void wipe(char[] a) {
        SecureString.fill(a, '0');
    }

    /**
     * @return A copy of the decrypted characters.
     * @throws TokenException If the buffer cannot be decrypted.
     */
    private char[] copyChars() throws TokenException {
        final byte[] encrypted = this.buffer.decrypt(
                this.engine,
                null
        );

        // --
        final char[] a = Utf8Codec.decode2(encrypted);
        final char[] b;

        try {
            // -- copy
            b = new char[a.length];
            System.arraycopy(
                    a,          // source
                    0,          // source position
                    b,          // destination
                    0,          // destination position
                    b.length    // length
            );
        } finally {
            EncryptedBuffer.wipe(encrypted, (byte)0x00);
            SecureString.wipe(a);
        }

        return b;
    }

    /**
     * @return A buffer with encrypted data.
     */
    public final EncryptedBuffer getBuffer() {
        return this.buffer;
    }

    /**
     * Creates a new secure string holding this string followed by the given
     * suffix. This string's buffer is recycled afterwards.
     *
     * @param suffix The string to append.
     * @param flag Unused.
     * @return A new secure string.
     * @throws TokenException If a buffer cannot be decrypted or created.
     */
    public final SecureString concat(SecureString suffix, boolean flag)
            throws TokenException {

        final char[] a = this.copyChars();
        final char[] b = suffix.copyChars();
        final char[] c = new char[a.length + b.length];

        try {
            System.arraycopy(
                    a,      // source
                    0,      // source position
                    c,      // destination
                    0,      // destination position
                    a.length // length
            );

            System.arraycopy(
                    b,          // source
                    0,          // source position
                    c,          // destination
                    a.length,   // destination position
                    b.length    // length
            );

            return SecureString.fromChars(c);
        } finally {
            // -- free temporary objects
            SecureString.wipe(a);
            SecureString.wipe(b);
            SecureString.wipe(c);

            // --
            this.buffer.recycle();
        }
    }

    /**
     * Returns (secure) characters in this secure string.
     * Caller is responsible for wiping the resulting character array manually.
     *
     * @return Character array.
     * @throws TokenException If the buffer cannot be decrypted.
     */
    public final char[] toChars() throws TokenException {
        return this.copyChars();
    }

    /**
     * Clears data.
     */
    public final void clear() {
        this.buffer.recycle();
    }

    /**
     * Calculates length of this secure string.
     *
     * @return Length of this secure string.
     * @throws TokenException If the buffer cannot be decrypted.
     */
    public final int length() throws TokenException {
        final char[] a = this.copyChars();

        try {
            return a.length;
        } finally {
            SecureString.wipe(a);
        }
    }

    @Override
    public final boolean equals(Object object) {
        final EncryptedBuffer ea;
        final EncryptedBuffer eb;

        if (object instanceof SecureString) {
            ea = this.buffer;
            eb = ((SecureString)object).buffer;
        } else if (object instanceof EncryptedBuffer) {
            ea = this.buffer;
            eb = ((EncryptedBuffer)object);
        } else {
            return super.equals(object);
        }

        // --
        return (ea.equals(eb));
    }

    @Override
    public final String toString() {
        try {
            final char[] a = this.copyChars();

            try {
                return new String(a);
            } finally {
                SecureString.wipe(a);
            }
        } catch (TokenException ignored) {
        }

        return super.toString();
    }

}
