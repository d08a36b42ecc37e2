/*
 * Protocol field names; each constant's name() is used as a KeyValueStore key.
 */
package hr.telleza.android.auth.protocol;

public enum ProtocolField {
	downloadID,
	sessionID,
	challenge,
	response,
	mac,
	maclen,
	macts,
	otp,
	hmac,
	shmac,

}
