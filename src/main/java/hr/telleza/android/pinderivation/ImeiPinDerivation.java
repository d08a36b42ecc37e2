/*
 * Builds the seed from the telephony device ID followed by the stored fingerprint value for the
 * suffix; method id 1.
 */
package hr.telleza.android.pinderivation;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.security.DeviceFingerprint;

public final class ImeiPinDerivation extends BasePinDerivation {
	private Context context;

	public ImeiPinDerivation(Context context) {
		this.context = context;
	}

	@Override
	public final int methodId() {
		return 1;
	}

	@Override
	protected final byte[] getSeed(String pinSuffix, boolean shouldCreate) throws FingerprintException {
		TelephonyManager m = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId;
		// Any failure reading the device ID, such as a SecurityException when the phone-state
		// permission is missing, becomes a FingerprintException.
		try {
			deviceId = m.getDeviceId();
		} catch (Exception e) {
			if (AppConstants.DEBUG)
				Log.e("IMEIPinDerivationMethod", "error in getSeed: ", e);
			throw new FingerprintException(e);
		}
		// shouldCreate is not consulted here; the fingerprint value is always fetched or created.
		String seed = deviceId + DeviceFingerprint.getOrCreateValue(context, pinSuffix);
		return seed.getBytes();
	}
}
