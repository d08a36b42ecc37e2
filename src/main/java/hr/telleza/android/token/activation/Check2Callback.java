/*
 * Adapter handed to Token.unlock during activation. Whatever action and label it is called with,
 * it forwards to the wrapped callback with UNLOCK and the handle's sessionId as the label, keeping
 * keyInfo and size unchanged.
 */
package hr.telleza.android.token.activation;

import hr.telleza.android.security.PinAction;
import hr.telleza.android.security.PinCallback;
import hr.telleza.android.utils.ByteSerializable;

final class Check2Callback implements PinCallback {

	final Check2Handle handle;

	final PinCallback keyGenerator;

	Check2Callback(Check2Handle handle, PinCallback keyGenerator) {
		super();
		this.handle = handle;
		this.keyGenerator = keyGenerator;
	}

	@Override
	public final byte[] run(PinAction action, ByteSerializable keyInfo,
			String label, int size) {
		return this.keyGenerator.run(PinAction.UNLOCK, keyInfo,
				this.handle.sessionId, size);
	}
}
