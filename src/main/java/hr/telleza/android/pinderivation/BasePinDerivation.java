/*
 * Derives key bytes from a PIN with PBKDF2 over HMAC-SHA256, using the serialized PIN as the key
 * and a seed that each subclass supplies through getSeed as the salt. derive refuses to run on the
 * main thread and asks for the seed with creation allowed only for LOCK. It zeroes the PIN bytes
 * on both the success and failure paths.
 */
package hr.telleza.android.pinderivation;

import android.os.Looper;
import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.security.Pbkdf2;
import hr.telleza.android.security.PinAction;
import hr.telleza.android.utils.ByteSerializable;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class BasePinDerivation implements PinDerivation {
	protected static String tag = "PINDerivation";
	/**
	 * Stays 1000 because neither constructor changes it, so the main-thread check in derive always
	 * applies.
	 */
	private int iterations = 1000;

	public BasePinDerivation() {
		this(1000);
	}

	// The argument is ignored; the iteration count stays at its default.
	private BasePinDerivation(int iterations) {
	}

	protected abstract byte[] getSeed(String pinSuffix, boolean shouldCreate) throws FingerprintException;

	@Override
	public byte[] derive(PinAction action, ByteSerializable pin, String derivationSuffix, int wantedSize) throws FingerprintException {
		if (AppConstants.DEBUG) Log.w(tag, "keySize: " + wantedSize);
		if (Looper.getMainLooper().getThread() == Thread.currentThread() &&
				iterations > 30) {
			throw new FingerprintException("Cannot run this function on UI thread");
		}
		// shouldCreate is true only for LOCK, which lets the subclass create a seed then; every
		// other action passes false.
		final byte[] seed = getSeed(derivationSuffix, action == PinAction.LOCK);
		if (AppConstants.DEBUG) Log.d(tag, "seed length: " + seed.length);
		final byte[] pinBytes = ByteSerializable.serialize(pin);
		final byte[] derivedBytes;
		try {
			final int iterationsLocal = iterations;
			final String PRF_ALGO = "HmacSHA256";
			final Mac mac = Mac.getInstance(PRF_ALGO);
			mac.init(new SecretKeySpec(pinBytes, PRF_ALGO));
			derivedBytes = new byte[wantedSize];
			Pbkdf2.pbkdf2Fill(mac, seed, iterationsLocal, derivedBytes, wantedSize);
		} catch (GeneralSecurityException e) {
			Arrays.fill(pinBytes, (byte) 0);
			String error = String.format("Device dos not support '%s' !!!", "HmacSHA256");
			throw new FingerprintException(error, e);
		}
		Arrays.fill(pinBytes, (byte) 0);
		return derivedBytes;
	}
}
