/*
 * Supplies SaltedAesCipher with random key material drawn from the shared SecureRandom: a password
 * made from 256 random bytes rendered as Base64 text, a 16-byte seeded salt and a 16-byte IV. The
 * superclass constructor calls these three methods while building its ciphers, so each instance
 * derives its own key.
 */
package app.crypto.cipher;

import android.util.Base64;

import token.error.TokenException;
import hr.telleza.android.crypto.EncryptedBuffer;

public final class RandomSaltAesCipher extends SaltedAesCipher {

    public RandomSaltAesCipher() throws TokenException {
        super();
    }

    @Override
    public final char[] password() {

        char[] result = null;
        byte[] array = new byte[256];

        try {
            random.nextBytes(array);
            result = Base64.encodeToString(array, Base64.DEFAULT).toCharArray();
        } catch (Exception ignored) {
        } finally {
            // Runs in finally so the raw random bytes are wiped with zeros whether or not the
            // encoding succeeded.
            EncryptedBuffer.wipe(array, (byte) 0);
        }
        return result;
    }

    @Override
    public final byte[] salt() {
        return random.generateSeed(16);
    }

    @Override
    public final byte[] iv() {
        final byte[] iv = new byte[16];
        random.nextBytes(iv);
        return iv;
    }

}
