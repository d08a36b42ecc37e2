/*
 * Has a private constructor plus a public overload taking a marker, which delegates to it.
 */
package hr.telleza.android.instantpaymentsdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScannerUtils {

	private ScannerUtils() {
	}

	public ScannerUtils(final DefaultConstructorMarker marker) {
		this();
	}

}
