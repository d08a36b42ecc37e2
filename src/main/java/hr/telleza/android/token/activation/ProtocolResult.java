/*
 * Pairs the device serial from activation with the resulting token; package-visible fields let
 * TokenAuthLoader read them.
 */
package hr.telleza.android.token.activation;

import hr.telleza.android.token2.Token;

public final class ProtocolResult {

	final Token session;

	final String id;

	ProtocolResult(String serial, Token session) {
		super();
		this.id = serial;
		this.session = session;
	}
}
