package hr.telleza.android.pinderivation;

/**
 * Thrown when the device-bound seed that a PIN is derived with cannot be read, written or made.
 */
public final class FingerprintException extends Exception {
	
	public FingerprintException(String message) {
		super(message);
	}
	
	public FingerprintException(Throwable cause) {
		super(cause);
	}
	
	public FingerprintException(String message, Throwable cause) {
		super(message, cause);
	}
}
