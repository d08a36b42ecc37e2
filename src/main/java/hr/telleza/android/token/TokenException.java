/*
 * Unchecked exception carrying a numeric code. The one-argument constructor uses 1000, getMessage
 * returns the stored message, and toString appends " (code) message" to the default text.
 */
package hr.telleza.android.token;

public final class TokenException extends RuntimeException {

	private int code;

	private String message;

	public TokenException(String message) {
		this(1000, message);
	}

	public TokenException(int code, String message) {
		super();
		this.code = code;
		this.message = message;
	}

	public final int getCode() {
		return this.code;
	}

	@Override
	public final String getMessage() {
		return message;
	}

	@Override
	public final String toString() {
	    return super.toString() + " (" + code + ") " + message;
	}

}
