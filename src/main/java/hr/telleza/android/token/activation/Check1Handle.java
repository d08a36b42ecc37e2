/*
 * Computes the first activation response from the encrypted request the channel builds. It
 * decrypts the request with a key derived from the PIN part and splits the plaintext into two
 * keys. It then joins 16 bytes from the PinCallback with the second key and encrypts that with the
 * first. AppConstants.VERSION_CODE 1 selects AES with deriveShortKey; any other value selects 3DES
 * with deriveKey. Each intermediate key array is zeroed right after its last use, so no key stays
 * in memory longer than the step that needs it.
 */
package hr.telleza.android.token.activation;

import android.content.Context;
import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.security.CryptoUtils;
import hr.telleza.android.security.PinAction;
import hr.telleza.android.security.PinCallback;
import hr.telleza.android.auth.protocol.ServiceLocator;
import hr.telleza.android.token.TokenException;
import hr.telleza.android.utils.ByteArray;
import hr.telleza.android.utils.ByteSerializable;

import java.util.Arrays;

final class Check1Handle {

	private ByteSerializable keyInfo;

	private Context context;

	private String pin;

	private String label;

	Check1Handle(ByteSerializable keyInfo, Context context, String pin,
			String label) {
		super();
		this.keyInfo = keyInfo;
		this.context = context;
		this.pin = pin;
		this.label = label;
	}

	final byte[] computeCheck1(byte[] encRequest) throws TokenException {
		PinCallback pinCallback = (PinCallback) ServiceLocator.findService(context, PinCallback.class);
		// Without a callback nothing can be derived, so it fails with code -1 before any
		// decryption.
		if (pinCallback == null) {
			throw new TokenException(-1, "calling context or application "
					+ "must implement hr.telleza.android.crypto.TokenKeyGenerator");
		}
		try {
			final byte[] keyTransport, retRaw;
			if (AppConstants.VERSION_CODE == 1) {
				final byte[] mbKey = CryptoUtils.deriveShortKey(pin);
				final byte[] keyTransportR1 = CryptoUtils
						.decryptAes(mbKey, encRequest);
				Arrays.fill(mbKey, (byte) 0);
				final byte[][] r1Keys = new byte[][] {
						ByteArray.copyOfRange(keyTransportR1, 0, 16),
						ByteArray.copyOfRange(keyTransportR1, 16, 16) };
				Arrays.fill(keyTransportR1, (byte) 0);
				// The callback is asked for 16 bytes under LOCK, using the label, which
				// ProtocolRunner supplies as a random UUID.
				final byte[] keyContext = pinCallback.run(PinAction.LOCK,
						keyInfo, label, 16);
				final byte[] pK2 = ByteArray.concat(keyContext, r1Keys[1]);
				Arrays.fill(keyContext, (byte) 0);
				Arrays.fill(r1Keys[1], (byte) 0);
				final byte[] r1Resp = CryptoUtils.encryptAes(r1Keys[0], pK2);
				Arrays.fill(pK2, (byte) 0);
				Arrays.fill(r1Keys[0], (byte) 0);
				retRaw = r1Resp;
			} else {
				final byte[] tKey = CryptoUtils.deriveKey(pin);
				final byte[] deviceKeys = CryptoUtils.decrypt3Des(tKey,
						encRequest);
				Arrays.fill(tKey, (byte) 0);
				final byte[][] k3k4 = new byte[][] {
						ByteArray.copyOfRange(deviceKeys, 0, 16),
						ByteArray.copyOfRange(deviceKeys, 16, 16) };
				Arrays.fill(deviceKeys, (byte) 0);
				final byte[] k1 = pinCallback.run(PinAction.LOCK, keyInfo,
						label, 16);
				final byte[] pK2 = ByteArray.concat(k1, k3k4[1]);
				Arrays.fill(k1, (byte) 0);
				Arrays.fill(k3k4[1], (byte) 0);
				final byte[] keyTransport3DES = CryptoUtils.encrypt3Des(
						k3k4[0], pK2);
				Arrays.fill(pK2, (byte) 0);
				Arrays.fill(k3k4[0], (byte) 0);
				keyTransport = keyTransport3DES;
				retRaw = keyTransport;
			}
			return retRaw;
		} catch (Exception e) {
			if (AppConstants.DEBUG) {
				Log.e("Check1Handle", "check1 error", e);
			}
			// Any failure inside, including a TokenException from the callback, is logged only in
			// debug builds. It is then replaced by code 1005 with a null message, so the cause is
			// not passed on.
			throw new TokenException(1005, null);
		}
	}
}
