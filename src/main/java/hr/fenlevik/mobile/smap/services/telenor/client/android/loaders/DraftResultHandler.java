/*
 * Callback that TransferDraftLoader gives the PaymentOrderDraftCreditTransferTN loaded for a
 * credit-transfer draft.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderDraftCreditTransferTN;

public interface DraftResultHandler {
	
	void handleResult (PaymentOrderDraftCreditTransferTN result);
}
