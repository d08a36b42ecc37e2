/*
 * Unchecked exception that LicenceHasher throws when a key factory, digest or key derivation step
 * fails, keeping the original cause.
 */
package app.licence;

public final class HashException extends RuntimeException {

    public HashException(String message, Throwable cause) {
        super(message, cause);
    }

}
