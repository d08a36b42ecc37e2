/*
 * Callback that SkipPaymentLoader calls, with no data, when validation succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface SkipPaymentResultHandler {
	public void onSkipPaymentValidated();
}
