package hr.telleza.android.instantpaymentsdk;

public final class ResultUtils {

	private ResultUtils() {
	}

	/**
	 * The marker argument is ignored; this only delegates to the private constructor.
	 */
	public ResultUtils(final c.c.b.a_2 marker) {
		this();
	}

}
