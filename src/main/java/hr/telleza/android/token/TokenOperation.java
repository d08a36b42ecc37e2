/*
 * Operation names; activateToken.toString() selects the channel TokenAuthLoader opens.
 */
package hr.telleza.android.token;

public enum TokenOperation {
	activateToken, changePin, getTime
}
