package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Gets the String that PaymentLoader casts from the loader result.
 */
public interface PaymentResultListener {
	/**
	 * Invoked when payment is completed successfully.
	 *
	 * @param
	 * paymentResult transaction result 
	 */
	void onResult(  String paymentResult);
}
