package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Gets the String that PaymentOrderLoader2 casts from the loader result.
 */
public interface PaymentOrderResultListener {
	/**
	 * Invoked when payment order is completed.
	 *
	 * @param paymentResult payment result sent from endpoint
	 */
	void onResult9(  String paymentResult);
}
