/*
 * Keeps one final reference to a CapToken, set at construction.
 */
package hr.telleza.android.captoken;

final class TokenHolder {
	final CapToken token;

	TokenHolder(final CapToken token) {
		this.token = token;
	}
}
