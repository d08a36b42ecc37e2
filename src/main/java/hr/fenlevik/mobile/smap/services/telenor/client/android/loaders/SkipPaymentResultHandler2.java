package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Callback for SkipPaymentLoader2, invoked when the skip request completes without error.
 */
public interface SkipPaymentResultHandler2 {

	/**
	 * No result is parsed.
	 */
	public void onSuccess();
}
