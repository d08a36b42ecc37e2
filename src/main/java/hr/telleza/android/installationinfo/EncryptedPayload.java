package hr.telleza.android.installationinfo;

/**
 * Result of {@link PayloadEncryptor#encrypt}: the AES-GCM ciphertext, the RSA-wrapped AES key and
 * the IV. A field is null when its step failed.
 */
final class EncryptedPayload {

    final byte[] ciphertext;

    final byte[] encryptedKey;

    final byte[] iv;

    EncryptedPayload(final byte[] ciphertext, final byte[] encryptedKey, final byte[] iv) {
        this.ciphertext = ciphertext;
        this.encryptedKey = encryptedKey;
        this.iv = iv;
    }
}
