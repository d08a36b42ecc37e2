/*
 * Hybrid encryption: a random 128-bit AES key encrypts the data in GCM mode, and that key is then
 * encrypted with an RSA public key built from a hex modulus and exponent. The ciphertext, the
 * RSA-wrapped key and the IV are returned together, so reading the data needs the matching RSA
 * private key. Exceptions are swallowed, and a step that fails leaves its field null.
 */
package hr.telleza.android.installationinfo;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class PayloadEncryptor {

    static EncryptedPayload encrypt(
            final String publicModulus, final String publicExponent, final byte[] data) {
        final byte[] ciphertext;
        final byte[] encryptedKey;

        // Generate random key and IV and init the cipher
        final SecureRandom random = new SecureRandom();
        // A 16-byte key selects AES-128. GCM also accepts this 16-byte IV, and the random draws
        // differ on every call.
        final byte[] aesKey = new byte[16];
        random.nextBytes(aesKey);
        final byte[] iv = new byte[16];
        random.nextBytes(iv);

        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"),
                    new GCMParameterSpec(128, iv));
        } catch (final Exception ignore) {
        }

        // First, encrypt the data with the AES key
        byte[] tmp = null;
        try {
            // GCM appends a 128-bit tag, so ciphertext is data length plus 16, for example 200
            // bytes becoming 216.
            tmp = cipher.doFinal(data);
        } catch (final Exception ignore) {
        }
        ciphertext = tmp;

        // Encrypt the AES key with the RSA public key
        encryptedKey = encryptKeyWithRsa(aesKey, publicModulus, publicExponent);

        return new EncryptedPayload(ciphertext, encryptedKey, iv);
    }

    private static byte[] encryptKeyWithRsa(
            final byte[] key, final String fixedModulus, final String fixedExponent) {
        byte[] encryptedKey = null;
        try {
            // Both strings are read as base 16, for example exponent "10001" gives 65537.
            final RSAPublicKeySpec publicKeySpec =
                    new RSAPublicKeySpec(new BigInteger(fixedModulus, 16),
                            new BigInteger(fixedExponent, 16));
            final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    KeyFactory.getInstance("RSA").generatePublic(publicKeySpec));
            // PKCS#1 v1.5 output is as long as the modulus, for example 256 bytes for a 2048-bit
            // modulus.
            encryptedKey = cipher.doFinal(key);
        } catch (final Exception ignore) {
        }
        // Null if any step fails, such as bad hex or an invalid key.
        return encryptedKey;
    }

}
