/*
 * Supplies a new random UUID string on each call; DeviceFingerprint uses it when given no
 * supplier.
 */
package hr.telleza.android.security;

import java.util.UUID;

/**
 * Default implementation - generates an UUID.
 */
final class UuidValueSupplier implements ValueSupplier {

    @Override
    public final String supply() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }
}
