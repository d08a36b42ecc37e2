/*
 * Callback that receives the P2PPaymentDataTN prepared by P2PPaymentTask.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.P2PPaymentDataTN;

public interface P2PPaymentResultHandler {

	void handleResult(P2PPaymentDataTN result);
}
