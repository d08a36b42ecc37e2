package hr.telleza.android.jimba.telenor.common;

/**
 * Listener for PIN submitted.
 */
public interface PinEnteredListener {
	/**
	 * Called with the submitted PIN. The keypad dismisses itself right after this returns.
	 */
	void onPinEntered(String pin);
}
