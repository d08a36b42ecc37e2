package hr.telleza.android.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import app.crypto.cipher.RandomSaltAesCipher;
import token.codec.Utf8Codec;
import token.crypto.TokenCipher;
import token.error.TokenException;

/**
 * Keeps a byte array encrypted in memory with a process-wide random key.
 */

public final class EncryptedBuffer  {

    /**
     * Random byte sequence generator. Used for the process-wide key.
     */
    private static SecureRandom random;
    private static TokenCipher cipher;
    private static byte[] key;
    private byte[] data;  // encrypted content
    private boolean recycled = false;

    /**
     * Cleans given byte array by replacing its content with zeros.
     *
     * @param data A byte array.
     * @param value Ignored; the content is always set to zero.
     */
    public static void wipe(byte[] data, byte value) {
        if (data == null) {
            return;
        }

        for (int i = 0; i < data.length; i++) {
            data[i] = 0;
        }
    }

    /**
     * Cleans given byte array by replacing its content with zeros.
     *
     * @param data A byte array.
     */
    public static void wipe(byte[] data) {
        wipe(data, (byte)0x00);
    }

    /**
     * Constructs a buffer for maintaining ciphered data.
     *
     * @throws TokenException If a buffer is not initialized properly.
     */
    public EncryptedBuffer() throws TokenException {
        this(new byte[0]);
    }

    /**
     * Constructs a buffer for maintaining ciphered data.
     *
     * @param value A byte array to be stored in this buffer.
     * @throws TokenException If a buffer is not initialized properly.
     */
    public EncryptedBuffer(byte[] value) throws TokenException {
        if (EncryptedBuffer.random == null) {
            try {
                EncryptedBuffer.random = SecureRandom.getInstance("SHA1PRNG");
            } catch (NoSuchAlgorithmException ex) {
                throw new TokenException(-1);
            }
        }

        if (EncryptedBuffer.cipher == null) {
            EncryptedBuffer.cipher = new RandomSaltAesCipher();
        }

        if (EncryptedBuffer.key == null) {
            EncryptedBuffer.key = new byte[32];  // 256 bit

            // --
            EncryptedBuffer.random.nextBytes(EncryptedBuffer.key);
        }

        // -- data
        this.data = EncryptedBuffer.cipher.encrypt(value, EncryptedBuffer.key);
        this.recycled = false;
    }

    /**
     * Decrypts internal data and returns it as a UTF-8 string.
     *
     * @return An UTF-8 string, or an empty string on error.
     */
    private String decryptToString() {
        try {
            final byte[] temp = EncryptedBuffer.cipher.decrypt(
                    this.data,
                    EncryptedBuffer.key
            );

            // --
            final char[] tempChars = Utf8Codec.decode2(temp);
            return new String(tempChars);
        } catch (Exception ignored) {
        }

        return "";
    }

    /**
     * Invalidates this buffer.
     */
    public final void recycle() {
        if (this.data != null) {
            EncryptedBuffer.wipe(this.data, (byte)0x00);
            this.data = null;
        }

        this.recycled = true;
    }

    /**
     * Decrypts the stored data and passes it through the given cipher
     * with a zero salt.
     *
     * @param cipher Cipher applied to the decrypted data.
     * @param keyDerivationSalt Unused.
     * @return Output of the given cipher.
     * @throws TokenException If this buffer was recycled or a cipher fails.
     */
    public final byte[] decrypt(TokenCipher cipher, byte[] keyDerivationSalt)
            throws TokenException {

        if (this.recycled) {
            throw new TokenException(11);
        }

        // --
        final byte[] salt = new byte[] { 0x00 };  // `0` salt

        // -- decrypt data
        final byte[] a = EncryptedBuffer.cipher.decrypt(this.data, EncryptedBuffer.key);

        try {
            return cipher.encrypt(a, salt);
        } finally {
            EncryptedBuffer.wipe(a, (byte)0x00);
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        // -- check object class
        if (!(object instanceof EncryptedBuffer)) {
            return false;
        }

        // --
        final EncryptedBuffer obj = (EncryptedBuffer)object;
        if (this.recycled || obj.recycled) {
            return false;
        }

        // -- compare data
        if (this.data == null && obj.data == null) {
            return true;
        } else if (this.data == null || obj.data == null) {
            return false;
        }

        // -- check length
        if (this.data.length != obj.data.length) {
            return false;
        }

        // -- compare contents
        byte[] a = null;
        byte[] b = null;

        try {

            a = EncryptedBuffer.cipher.decrypt(
                    this.data,
                    EncryptedBuffer.key
            );

            b = EncryptedBuffer.cipher.decrypt(
                    obj.data,
                    EncryptedBuffer.key
            );

            // --
            if (a.length != b.length) {
                return false;
            }

            for (int i = 0; i < a.length; i++) {
                if (a[i] != b[i]) {
                    return false;
                }
            }

        } catch (TokenException ignored) {
            return false;
        } finally {
            EncryptedBuffer.wipe(a, (byte)0x00);
            EncryptedBuffer.wipe(b, (byte)0x00);
        }

        return true;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        if (this.data == null) {
            sb.append("null; ");
        } else {
            try {
                sb.append("as string: ");
                sb.append(this.decryptToString());
                sb.append("\n");

                // --
                sb.append("; decrypted: ");

                EncryptedBuffer.cipher.decrypt(
                        this.data,
                        EncryptedBuffer.key
                );

                // --
                sb.append("TODO");
                sb.append("; ");

                sb.append("\n");
            } catch (Exception ex) {
                sb.append("unable to decrypt; ");
                sb.append("\n");
            }

            sb.append("encrypted: ");
            sb.append("TODO");
            sb.append("; ");

            sb.append("\n");
        }

        sb.append("recycled: ");
        sb.append(this.recycled);
        sb.append("; ");

        sb.append("\n");

        // --
        return sb.toString() + super.toString();
    }

}
