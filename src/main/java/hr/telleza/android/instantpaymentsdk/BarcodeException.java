/*
 * Checked exception that carries an integer error code; the scan callback uses -1 for unexpected
 * failures.
 */
package hr.telleza.android.instantpaymentsdk;

public final class BarcodeException extends Exception {

	public static final ScannerUtils DEFAULT_INSTANCE = new ScannerUtils(null);

	private int errorCode;

	public BarcodeException(final int errorCode) {
		this.errorCode = errorCode;
	}

}
