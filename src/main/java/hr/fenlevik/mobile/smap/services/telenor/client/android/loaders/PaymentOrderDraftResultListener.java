/*
 * Receives the PaymentOrderDraftCrossborderTransferNewTN result that PaymentOrderDraftLoader casts
 * and delivers.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderDraftCrossborderTransferNewTN;

public interface PaymentOrderDraftResultListener {
	void onResult(PaymentOrderDraftCrossborderTransferNewTN result);
}
