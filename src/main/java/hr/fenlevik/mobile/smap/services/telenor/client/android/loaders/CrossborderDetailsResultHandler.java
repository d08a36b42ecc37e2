/*
 * Callback that receives the PaymentOrderCrossborderTransferTN that CrossborderTransferLoader
 * loaded.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderCrossborderTransferTN;

public interface CrossborderDetailsResultHandler {

	void handleResult(PaymentOrderCrossborderTransferTN trnsfer);
}
