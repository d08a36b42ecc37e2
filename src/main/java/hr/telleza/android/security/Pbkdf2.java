/*
 * Derives keyLength bytes from a salt by repeatedly applying an HMAC, chaining each MAC output
 * into the next and XOR-ing them together per block. The Mac must already be initialised with the
 * password as its key; only the salt and the block counter are fed in to start each block.
 */
package hr.telleza.android.security;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

/**
 * PBKDF2 calculator.
 */
public final class Pbkdf2 {

    /**
     * Calculates PBKDF2 and writes results to destination.
     * @param mac         javax.crypto.Mac instance
     * @param salt        salt
     * @param iterations  number of iterations
     * @param destination destination byte array
     * @param keyLength   key length
     * @throws GeneralSecurityException GeneralSecurityException
     */
    public static void pbkdf2Fill(Mac mac, byte[] salt, int iterations, byte[] destination, final int keyLength) throws GeneralSecurityException {
        final int hLen = mac.getMacLength();

        if (keyLength > (Math.pow(2, 32) - 1) * hLen) {
            throw new GeneralSecurityException("Requested key length too long");
        }

        final byte[] U = new byte[hLen];
        final byte[] T = new byte[hLen];
        final byte[] block1 = new byte[salt.length + 4];

        // Example: keyLength 40 with a 20-byte MAC gives l = 2 blocks and r = 20 bytes from the
        // last; keyLength 32 gives l = 2 and r = 12.
        final int l = (int) Math.ceil((double) keyLength / (double) hLen);
        final int r = keyLength - (l - 1) * hLen;

        System.arraycopy(salt, 0, block1, 0, salt.length);

        for (int i = 1; i <= l; i++) {
            // Appends the 1-based block index as four big-endian bytes after the salt.
            block1[salt.length + 0] = (byte) (i >> 24 & 0xff);
            block1[salt.length + 1] = (byte) (i >> 16 & 0xff);
            block1[salt.length + 2] = (byte) (i >> 8 & 0xff);
            block1[salt.length + 3] = (byte) (i >> 0 & 0xff);

            mac.update(block1);
            mac.doFinal(U, 0);
            System.arraycopy(U, 0, T, 0, hLen);

            // With iterations of 1 or less only the first MAC output is kept.
            for (int j = 1; j < iterations; j++) {
                mac.update(U);
                mac.doFinal(U, 0);
                for (int k = 0; k < hLen; k++) {
                    T[k] ^= U[k];
                }
            }

            // destination must hold at least keyLength bytes; the last block contributes only r of
            // its bytes.
            System.arraycopy(T, 0, destination, (i - 1) * hLen, i == l ? r : hLen);
        }
    }
}
