/*
 * Callback that AmendmentRequestsLoader looks up on each result to receive the loaded amendment
 * request list.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositAmendmentRequestListTN;

public interface AmendmentRequestsResultHandler {
	void handleResult(DepositAmendmentRequestListTN result);
}
