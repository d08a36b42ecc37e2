/*
 * Uses the stored device fingerprint value for the suffix as the PBKDF2 seed, identified as method
 * 4.
 */
package hr.telleza.android.pinderivation;

import android.content.Context;

import hr.telleza.android.security.DeviceFingerprint;

public final class ContextPinDerivation extends BasePinDerivation {
	private Context context;

	public ContextPinDerivation(Context context) {
		this.context = context;
	}

	@Override
	public final int methodId() {
		return 4;
	}

	@Override
	protected final byte[] getSeed(String pinSuffix, boolean shouldCreate) throws FingerprintException {
		// When creation is allowed, the two-argument call is used; otherwise null is passed as the
		// third argument.
		String id = shouldCreate ?
				DeviceFingerprint.getOrCreateValue(context, pinSuffix) :
				DeviceFingerprint.getOrCreateValue(context, pinSuffix, null);
		return id.getBytes();
	}
}
