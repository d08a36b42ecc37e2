/*
 * Holds a secret string inside a SecureString and compares two holders by their decrypted content.
 */
package hr.telleza.android.crypto;

public class SecretValue {

    private SecureString secret;

    public static SecretValue fromString(String secret) {
        if (secret == null) {
            return null;
        }

        SecretValue secretValue = new SecretValue();
        // SecureString.fromString yields null if the encrypted buffer can't be built, so secret
        // may be null even here.
        secretValue.secret = SecureString.fromString(secret);
        return secretValue;
    }

    public final SecureString getSecret() {
        return secret;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SecretValue.class != o.getClass()) return false;

        SecretValue that = (SecretValue) o;

        if (this.secret != null) {
            // Content comparison: SecureString.equals decrypts both buffers, and a recycled buffer
            // never counts as equal.
            return this.secret.equals(that.secret);
        }

        return that.secret == null;
    }

    @Override
    public int hashCode() {
        return secret != null ? secret.hashCode() : 0;
    }

    @Override
    public String toString() {
        return secret != null ? secret.toString() : null;
    }

}
