/*
 * Verifies the second activation step. It reads a token from the parsed server response and
 * unlocks it through Check2Callback. It then locks the token again with the plain PinCallback,
 * saves it to the slot and unlocks it once more, so the caller receives an unlocked token.
 */
package hr.telleza.android.token.activation;

import android.content.Context;
import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.security.PinCallback;
import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenReader;
import hr.telleza.android.token2.TokenReaderImpl;
import hr.telleza.android.auth.protocol.ServiceLocator;
import hr.telleza.android.token.TokenException;
import hr.telleza.android.tokenstore.TokenStore;
import hr.telleza.android.utils.ByteSerializable;

final class Check2Handle {

	private ByteSerializable keyInfo;

	private Context context;

	private TokenReader handler;

	private int sessionSlot;

	private TokenStore listener;

	String sessionId;

	Check2Handle(ByteSerializable keyInfo, Context context, TokenReader handler,
			int sessionSlot, TokenStore listener, String sessionId) {
		super();
		this.keyInfo = keyInfo;
		this.context = context;
		// A null reader falls back to a new TokenReaderImpl.
		this.handler = (handler == null) ? new TokenReaderImpl() : handler;
		this.sessionSlot = sessionSlot;
		this.listener = listener;
		this.sessionId = sessionId;
	}

	final Token verifyCheck2(Object[] opts) throws TokenException {
		PinCallback pinCallback = (PinCallback) ServiceLocator.findService(context, PinCallback.class);
		final Token token;
		try {
			token = this.handler.readTokenFromArray(opts);
			if (AppConstants.DEBUG) {
				Log.d("Check2Handle", token.toString());
			}
			token.unlock(keyInfo, new Check2Callback(this, pinCallback));
		} catch (Exception ex) {
			if (AppConstants.DEBUG) {
				Log.e("Check2Handle", ex.getMessage(), ex);
			}
			// Read or unlock failures map to code 1005 and keep the original message.
			throw new TokenException(1005, ex.getMessage());
		}
		try {
			// Runs only after the first unlock succeeded. The token is saved with the flag true,
			// then false. Any failure here, including in the final unlock, maps to code 1011.
			token.lock(keyInfo, pinCallback);
			this.listener.saveToken(token, this.sessionSlot, true);
			this.listener.saveToken(token, this.sessionSlot, false);
			token.unlock(keyInfo, pinCallback);
		} catch (Exception ex) {
			if (AppConstants.DEBUG) {
				Log.e("Check2Handle", ex.getMessage(), ex);
			}
			throw new TokenException(1011, ex.getMessage());
		}
		return token;
	}
}
