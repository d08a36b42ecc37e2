/*
 * Callback that CrossborderDraftLoader2 gives the loaded
 * PaymentOrderDraftCrossborderTransferNewTN, when findInstance finds one.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderDraftCrossborderTransferNewTN;

public interface CrossborderDraftResultHandler {

	void handleResult(PaymentOrderDraftCrossborderTransferNewTN trnsfer);
}
