/*
 * Runs activation in a fixed order on one channel: platform data, device ID, secret, payload, the
 * Check1Handle response, parsing, Check2Handle verification, key storage and a final save.
 * checkCanceled tests a flag that cancel() may set from another thread under the same lock. A
 * cancel therefore takes effect only at the next check, never in the middle of a step. The slot is
 * deleted on a cancel once the token store is known, and when storeKey or finish fails.
 */
package hr.telleza.android.token.activation;

import android.content.Context;

import hr.telleza.android.security.CryptoUtils;
import hr.telleza.android.token2.Token;
import hr.telleza.android.auth.protocol.PlatformInfoProvider;
import hr.telleza.android.auth.protocol.PlatformParam;
import hr.telleza.android.auth.protocol.ServiceLocator;
import hr.telleza.android.auth.protocol.TokenConfig;
import hr.telleza.android.token.TokenChannel;
import hr.telleza.android.token.TokenException;
import hr.telleza.android.tokenstore.TokenStore;
import hr.telleza.android.utils.ByteSerializable;

import java.util.UUID;

/**
 * Izvrsava korake aktivacije tokena; aktivacija se moze prekinuti s cancel().
 */
public final class ProtocolRunner {

	// spremiste tokena, postavlja se tijekom aktivacije
	private TokenStore listener;

	// slot u kojem se drzi token
	private int slot = 0;

	// postavlja ga cancel(); aktivacija se prekida kod sljedece provjere
	private boolean canceled = false;

	// ako je aktivacija prekinuta, brise token iz slota i baca iznimku
	private void checkCanceled() throws TokenException {
		synchronized (this) {
			if (canceled) {
				if (this.listener != null) {
					this.listener.deleteToken(slot);
				}
				throw new TokenException(-1, "Canceled");
			}
		}
	}

	/**
	 * pin must have at least 8 characters or substring throws. A 12-character pin gives its first
	 * 8 to createDeviceId and its last 4 to Check1Handle as key input.
	 */
	public final ProtocolResult execute(Context context, TokenChannel session,
			int slot, String pin, ByteSerializable keyInfo, String firstPart,
			String secondPart, TokenConfig config) throws TokenException {
		// Stored in a field so checkCanceled can delete this slot.
		this.slot = slot;
		PlatformInfoProvider pip = (PlatformInfoProvider) ServiceLocator.findService(
		    context, PlatformInfoProvider.class);
		if (pip != null) {
			PlatformParam.writeTo(session, pip);
		}
		// On a fresh runner the token store is not known until getListener() below, so cancels up
		// to then only throw.
		checkCanceled();
		// prvih 8 znakova koristi se za identifikator uredaja, ostatak za check1
		final String serial = session.createDeviceId(pin.substring(0, 8));
		session.setDeviceId(serial);
		checkCanceled();
		// An existing secret is kept; only a missing one is set to an encoded random key.
		if (session.getSecret() == null) {
			session.setSecret(session.encodeToString(CryptoUtils.randomKeys()[0]));
		}
		checkCanceled();
		// The same UUID is the label for check1 and the sessionId that Check2Callback later passes
		// as its label.
		final String dataType = UUID.randomUUID().toString();
		final byte[] salt = session.buildPayload(firstPart, secondPart);
		final Check1Handle check1 = new Check1Handle(keyInfo, context, pin.substring(8),
				dataType);
		final byte[] r1 = check1.computeCheck1(salt);
		checkCanceled();
		final Object[] opts = session.parseResponse(r1);
		listener = session.getListener();
		final Check2Handle check2 = new Check2Handle(keyInfo, context,
				session.getProvider(), slot, listener, dataType);
		final Token responseToken = check2.verifyCheck2(opts);
		checkCanceled();
		try {
			session.storeKey(session.getToken(), responseToken);
			session.finish();
		} catch (Exception e) {
			// A storeKey or finish failure removes the saved token from the slot. A TokenException
			// keeps its code; anything else becomes 1011.
			listener.deleteToken(slot);
			if (e instanceof TokenException) {
				throw (TokenException) e;
			}
			throw new TokenException(1011, e.toString());
		}
		try {
			// A failure of this last save is reported as 1011 without deleting the slot.
			listener.saveToken(responseToken, slot, false);
		} catch (Exception ex) {
			throw new TokenException(1011, ex.toString());
		}
		// A cancel arriving after the save still deletes the slot and discards the result.
		checkCanceled();
		return new ProtocolResult(serial, responseToken);
	}

	public final void cancel() {
		synchronized (this) {
			this.canceled = true;
		}
	}
}
