/*
 * Outcome of one activation as built by TokenAuthLoader. On success it holds a token and device ID
 * with a null error; on failure it holds a TokenException with both others null.
 */
package hr.telleza.android.token;

import hr.telleza.android.token2.Token;

public final class TokenResult {

	/**
	 * aktivirani token
	 */
	private final Token session;

	/**
	 * identifikator uredaja dobiven pri aktivaciji
	 */
	private final String id;

	/**
	 * iznimka
	 */
	private final TokenException error;

	public TokenResult(Token session, String id, TokenException exception) {
		super();
		this.session = session;
		this.id = id;
		this.error = exception;
	}

	public final Token getSession() {
		return session;
	}

	public final String getId() {
		return id;
	}

	public final TokenException getError() {
		return error;
	}
}
