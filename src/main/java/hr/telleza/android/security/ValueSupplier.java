/*
 * Produces the value DeviceFingerprint stores for a key that has none yet; may throw
 * FingerprintException.
 */
package hr.telleza.android.security;

import hr.telleza.android.pinderivation.FingerprintException;

/**
 * Supplies values for DeviceFingerprint.
 */
public interface ValueSupplier {

    String supply() throws FingerprintException;
}
