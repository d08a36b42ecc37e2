package hr.telleza.android.jimba.telenor.validation;

/**
 * Groups error codes that share one meaning. Each check accepts more than one code.
 */
public final class ErrorCodes {

    public static boolean isTokenExpired(int errorCode) {
        return errorCode == 7 || errorCode == 100000007;
    }

    public static boolean isAccountLocked(int errorCode) {
        return errorCode == 9 || errorCode == 100000002;
    }

	public static boolean isServerError(int errorCode) {
		// Any code from 500 to 599 counts, plus -2 and 1501.
		return (errorCode >= 500 && errorCode <= 599) || errorCode == -2 || errorCode == 1501; 
	}

	/** The login was refused: an expired token or a locked account. */
	public static boolean isAuthenticationError(Integer errorCode) {
		return errorCode != null && (isTokenExpired(errorCode) || isAccountLocked(errorCode));
	}

	/**
	 * Biometric confirmation refused. No code for it appears in the app or the bank's answers, so
	 * no code matches.
	 */
	public static boolean isBiometryError(Integer errorCode) {
		return false;
	}

	/**
	 * The password must be changed first. No code for it appears in the app or the bank's answers,
	 * so no code matches.
	 */
	public static boolean isPasswordChangeRequired(Integer errorCode) {
		return false;
	}
}
