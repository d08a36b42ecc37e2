/*
 * Operation names; setup.name() selects the channel TokenAuthProtocolHandler opens to create a
 * session.
 */
package hr.telleza.android.auth.protocol;

public enum ServiceMethod {
	setup, getChallenge
}
