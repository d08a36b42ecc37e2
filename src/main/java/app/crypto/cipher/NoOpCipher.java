/*
 * Implements TokenCipher as an identity transform: one shared instance returns a fresh copy of the
 * input from both encrypt and decrypt, ignores the entropy argument, and has nothing to release on
 * close.
 */
package app.crypto.cipher;

import java.util.Arrays;

import token.crypto.TokenCipher;

public final class NoOpCipher implements TokenCipher {

    private static final NoOpCipher INSTANCE = new NoOpCipher();

    private NoOpCipher() {}

    public static NoOpCipher getInstance() {
        return INSTANCE;
    }

    @Override
    public final byte[] encrypt(byte[] data, byte[] entropy) {
        return Arrays.copyOf(data, data.length);
    }

    @Override
    public final byte[] decrypt(byte[] data, byte[] entropy) {
        return Arrays.copyOf(data, data.length);
    }

    @Override
    public final void close() { }

}
