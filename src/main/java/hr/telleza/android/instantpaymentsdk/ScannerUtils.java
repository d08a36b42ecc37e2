package hr.telleza.android.instantpaymentsdk;

public final class ScannerUtils {

	private ScannerUtils() {
	}

	/**
	 * The marker argument is ignored; this only delegates to the private constructor.
	 */
	public ScannerUtils(final c.c.b.a_2 marker) {
		this();
	}

}
