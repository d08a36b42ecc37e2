/*
 * Contract for turning a PIN and suffix into wantedSize key bytes, tagged by a numeric method id.
 */
package hr.telleza.android.pinderivation;

import hr.telleza.android.security.PinAction;
import hr.telleza.android.utils.ByteSerializable;

/**
 * A PIN derivation method.
 */
public interface PinDerivation {
	int methodId();
	byte[] derive(PinAction action, ByteSerializable pin, String pinSuffix, int wantedSize) throws FingerprintException;
}
