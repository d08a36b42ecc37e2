/*
 * Checks a licence key by recomputing the expected licence for the identifier with LicenceHasher
 * and comparing the two as SecureStrings. An empty key, or a TokenException during hashing, gives
 * false.
 */
package app.licence;

import java.util.Objects;

import token.error.TokenException;
import hr.telleza.android.crypto.SecureString;

public final class LicenceVerifier {

    private final LicenceHasher hasher;

    public LicenceVerifier(LicenceHasher hasher) {
        this.hasher = hasher;
    }

    public final boolean isValid(SecureString licenceKey, String identifier) {
        Objects.requireNonNull(licenceKey, "licence key cannot be null");

        try {
            // The && short-circuits, so an empty key returns false without hashing. Only
            // TokenException is caught, so HashException and the argument exceptions from hash
            // still propagate to the caller.
            return licenceKey.length() != 0 && licenceKey.equals(
                    SecureString.fromString(
                            hasher.hash(SecureString.fromString(identifier))));
        } catch (TokenException ignored) {}

        return false;
    }
}
